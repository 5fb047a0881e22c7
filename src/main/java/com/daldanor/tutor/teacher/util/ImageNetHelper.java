package com.daldanor.tutor.teacher.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldanor.tutor.teacher.R;

/**
 * Loads a picture from the network into a view, with the small head as placeholder.
 */
public class ImageNetHelper {

    public static void displayImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.small_head).into(imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.small_head)
                .error(R.drawable.small_head).into(imageView);
    }
}
