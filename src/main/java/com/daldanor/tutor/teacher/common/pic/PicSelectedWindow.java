/*
 * A bottom popup that offers either taking a photo or picking images, shown over the Activity
 * passed as the context. Showing it dims the host window to half alpha, and the dismiss listener
 * restores full alpha. Any button click dismisses it first. The photo button then starts the
 * camera with request code 1, writing to temp.jpg in the image cache directory. The gallery
 * button, depending on pickMode, starts the system picker with code 2 or GalleryActivity with the
 * maximum count under code 3. The host Activity receives these results in its own
 * onActivityResult, and the context must be an Activity because it is cast to one.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.CacheFileHandler;
import com.daldanor.tutor.teacher.base.TeacherApplication;

import java.io.File;

public class PicSelectedWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    /**
     * Stays 1 until setMaxCount is called; it is passed to GalleryActivity as can_add_image_size.
     */
    private int maxCount = 1;
    /**
     * A value of 1 selects the system picker; any other value, including this default of 2, opens
     * the multi-select gallery.
     */
    private int pickMode = 2;
    /**
     * The name is fixed, so each new photo overwrites the previous temp.jpg.
     */
    private File tempFile;

    public PicSelectedWindow(Context context){
        super(context);
        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_upload_head_icon, null);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews(contentView);
        setContentView(contentView);
    }

    //拍照
    private void takePhoto(){
        String state = Environment.getExternalStorageState(); //判断是否插入了SD卡
        // Without mounted external storage, only a message is shown and no camera starts.
        if(!state.equals(Environment.MEDIA_MOUNTED)){
            TeacherApplication.showMessage("请插入您的SD卡!");
        }
        else{
                File appDir = new File(CacheFileHandler.getInstance().getImageCacheDir());

                //不存在则创建
                if (!appDir.exists()){
                    // mkdir creates only the last directory, so the parent of the cache directory
                    // must already exist for the photo to be saved.
                    appDir.mkdir();
                }

                tempFile = new File(appDir.getAbsolutePath()
                        + File.separator + "temp.jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the full image to tempFile, and the
                // result intent may carry no image data.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile)); // 指定调用相机拍照后照片的储存路径
                ((Activity) context).startActivityForResult(intent, 1);
        }
    }

    //选择图片
    private void chooseImage(){
        //模式1：调用系统图库，其他：进入自定义相册多选
        if (pickMode == 1){
            Intent intent = new Intent(Intent.ACTION_PICK,null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
            ((Activity) context).startActivityForResult(intent, 2);
        }
        else {
            Intent intent = new Intent(context, GalleryActivity.class);
            intent.putExtra("can_add_image_size", maxCount);
            ((Activity) context).startActivityForResult(intent, 3);
        }
    }

    private void initViews(View contentView){

        //添加监听器
        contentView.findViewById(R.id.photo).setOnClickListener(this);
        contentView.findViewById(R.id.gallery).setOnClickListener(this);
        contentView.findViewById(R.id.popup_cancel_btn).setOnClickListener(this);

        //点击窗口外部返回消失
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable is set so that taps outside the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());

        //动画样式
        setAnimationStyle(R.style.pic_popup_window_anim);

        //监听窗口消失
        setOnDismissListener(new PopupDismissListener());
    }

    //设置窗口的透明度（背景变灰色）
    public void setWindowAlpha(float alpha){
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    //设置窗口图片选择模式
    public void setPickMode(int pickMode){
        this.pickMode = pickMode;
    }

    //显示在底部
    public void showAtBottom(View parentView){
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    //设置最大图片数量，最多9张
    public void setMaxCount(int maxCount){
        // Caps the limit at 9, e.g. 12 becomes 9 and 5 stays 5; zero and negative values pass
        // through unchanged.
        if (maxCount > 9){
            this.maxCount = 9;
        }
        else {
            this.maxCount = maxCount;
        }
    }

    @Override
    public void onClick(View view) {

        //消失
        dismiss();
        if (view.getId() == R.id.photo){
            takePhoto();
        }
        else if (view.getId() == R.id.gallery){
            chooseImage();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming is done in this override so that every way of showing the popup, including
        // showAtBottom, greys the background.
        setWindowAlpha(0.5f);
    }

    //取消窗口，恢复背景颜色
    class PopupDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }
}
