package com.daldanor.tutor.teacher.module.main;

import android.app.Activity;

/**
 * One entry of the home grid: its icon, its name, its unread count and the screen it opens.
 */
public class HomeMenuWrapper {

    private int iconRes;
    private String name;
    private int unreadCount;
    private Class<? extends Activity> target;

    public HomeMenuWrapper(int iconRes, String name, Class<? extends Activity> target) {
        this.iconRes = iconRes;
        this.name = name;
        this.target = target;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Class<? extends Activity> getTarget() {
        return target;
    }
}
