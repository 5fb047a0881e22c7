package com.daldanor.tutor.teacher.common.pic;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.daldanor.tutor.teacher.module.alumni.PictureItem;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages of zoomable pictures; photoViews holds one view per picture, index-aligned with pictures.
 */
public class PicSelectedDetailAdapter extends PagerAdapter {

    private ArrayList<PictureItem> pictures;
    private List<PhotoView> photoViews;

    public PicSelectedDetailAdapter(ArrayList<PictureItem> pictures, List<PhotoView> photoViews) {
        this.pictures = pictures;
        this.photoViews = photoViews;
    }

    @Override
    public int getCount() {
        return photoViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = photoViews.get(position);
        container.addView(photoView);
        // No cross-fade: PhotoView does not zoom a transition drawable well.
        Glide.with(container.getContext()).load(pictures.get(position).getPath()).dontAnimate().into(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Every page is rebuilt on notifyDataSetChanged, so a deleted picture's page goes. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
