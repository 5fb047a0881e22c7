/*
 * Stores the signed-in teacher's profile and the splash image URL in shared preferences through
 * static helpers. saveUserInfo first pushes the nickname and avatar into the chat helper, then
 * writes the profile fields through one editor with a single commit. The getters read those keys
 * back with fallbacks: -1 for ids, an empty string for text and 1 for sex. These are the same
 * values clearUserInfo writes, so a cleared profile reads like one never saved. Key strings must
 * stay identical between the writer, the readers and the clearer.
 */
package com.daldanor.tutor.teacher.common.api;

import android.content.SharedPreferences;

import com.easemob.easeui.domain.EaseUser;
import com.daldanor.tutor.teacher.model.UserInfo;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.util.SharePreUtils;

public class SpApi {

    /**
     * Returns an empty string when no URL has been stored yet.
     */
    public static String getSplashUrl() {
        return SharePreUtils.getPreferences().getString("splash_url","");
    }

    public static void setSplashUrl(String url) {
        // commit() writes synchronously, so the new URL is on disk before this method returns.
        SharePreUtils.getEditor().putString("splash_url",url).commit();
    }

    /**
     * The chat profile gets the photo path with a host prefix, but preferences keep only the bare
     * techer_photo path, so readers of getTecherPhoto must build the full URL themselves.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        //设置用户昵称和头像
        EaseUser easeUser = HxHelper.getInstance().getUserInfo(userInfo.getIm_user_name());
        easeUser.setNick(userInfo.getTecher_name());
        easeUser.setAvatar("http://api.example/" + userInfo.getTecher_photo());

        //设置登陆用户
        HxHelper.getInstance().setCurrentUserNick(userInfo.getTecher_name());
        HxHelper.getInstance().setCurrentUserAvatar("http://api.example/" + userInfo.getTecher_photo());

        // Every put goes into one editor and becomes visible together on commit, so a reader never
        // sees half of an old profile mixed with half of a new one.
        SharedPreferences.Editor editor = SharePreUtils.getEditor();

        editor.putInt("user_id",userInfo.getId());
        editor.putString("account",userInfo.getAccount());
        editor.putString("techer_photo",userInfo.getTecher_photo());
        editor.putString("techer_name",userInfo.getTecher_name());
        editor.putInt("grade_id",userInfo.getGrade_id());
        editor.putString("grade_name",userInfo.getGrade_name());
        editor.putString("grade_type",userInfo.getGrade_type());
        editor.putInt("subject_id",userInfo.getSubject_id());
        editor.putString("subject_name",userInfo.getSubject_name());
        editor.putString("department",userInfo.getDepartment());
        editor.putString("tech_class_id",userInfo.getTech_class_id());
        editor.putString("tech_class",userInfo.getTech_class());
        editor.putString("manage_class_id",userInfo.getManage_class_id());
        editor.putString("manage_class",userInfo.getManage_class());
        editor.putLong("create_time",userInfo.getCreate_time());
        editor.putString("im_user_name",userInfo.getIm_user_name());
        editor.putString("personal_sign",userInfo.getPersonal_sign());
        editor.putInt("school_id",userInfo.getSchool_id());
        editor.putString("role",userInfo.getRole());
        editor.putInt("sex",userInfo.getSex());
        editor.putInt("is_have_leave",userInfo.getIs_have_leave());
        editor.putInt("is_have_teacher_leave",userInfo.getIs_have_teacher_leave());

        editor.commit();
    }

    public static int getUserId() {
        // -1 means no stored user, the same value clearUserInfo writes, so callers can test for -1
        // after logout as well as on first launch.
        return SharePreUtils.getPreferences().getInt("user_id",-1);
    }

    public static String getTecherName() {
        return SharePreUtils.getPreferences().getString("techer_name","");
    }

    public static String getTecherPhoto() {
        return SharePreUtils.getPreferences().getString("techer_photo","");
    }

    public static int getSchoolId() {
        return SharePreUtils.getPreferences().getInt("school_id",-1);
    }

    public static String getSubjectName() {
        return SharePreUtils.getPreferences().getString("subject_name","");
    }

    public static String getManageClass() {
        return SharePreUtils.getPreferences().getString("manage_class","");
    }

    public static String getGradeName() {
        return SharePreUtils.getPreferences().getString("grade_name","");
    }

    public static String getPersonalSign() {
        return SharePreUtils.getPreferences().getString("personal_sign","");
    }

    public static int getSex() {
        // The default of 1 matches the value clearUserInfo writes, so a cleared profile and a
        // fresh install report the same sex.
        return SharePreUtils.getPreferences().getInt("sex",1);
    }

    public static String getImUserName() {
        return SharePreUtils.getPreferences().getString("im_user_name","");
    }

    public static String getAccount() {
        return SharePreUtils.getPreferences().getString("account","");
    }

    /**
     * Overwrites the profile keys with the getters' fallback values instead of removing them, so
     * later reads return the same results as on a first launch.
     */
    public static void clearUserInfo() {

        SharedPreferences.Editor editor = SharePreUtils.getEditor();

        editor.putInt("user_id",-1);
        editor.putString("account","");
        editor.putString("techer_photo","");
        editor.putString("techer_name","");
        editor.putInt("grade_id",-1);
        editor.putString("grade_name","");
        editor.putString("grade_type","");
        editor.putInt("subject_id",-1);
        editor.putString("subject_name","");
        editor.putString("department","");
        editor.putString("tech_class_id","");
        editor.putString("tech_class","");
        editor.putString("manage_class_id","");
        editor.putString("manage_class","");
        editor.putLong("create_time",-1);
        editor.putString("im_user_name","");
        editor.putString("personal_sign","");
        editor.putInt("school_id",-1);
        editor.putString("role","");
        editor.putInt("sex",1);

        editor.commit();
    }
}
