/*
 * Binds album entries to list rows for GalleryActivity, reusing recycled row views through a
 * holder kept in the view tag. Each row shows the album's first image as its cover. Glide loads
 * the cover from the thumbnail file, or from the source file when the thumbnail path is empty. The
 * row also shows the album name and its count. The adapter keeps the caller's list reference, so
 * changes to that list appear after notifyDataSetChanged.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldanor.tutor.teacher.R;

import java.io.File;
import java.util.List;

public class ImageGalleryAdapter extends BaseAdapter{

    //数据
    private List<ImageBucket> buckets;

    public ImageGalleryAdapter(List<ImageBucket> buckets){
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, since size() is called on it
        // directly.
        return buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated and its child views looked up only once; recycled rows get their
        // holder back from the tag and skip findViewById.
        if (convertView == null){
            convertView = View.inflate(viewGroup.getContext(), R.layout.gallery_list_item, null);
            holder = new ViewHolder();
            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        //数据绑定
        ImageBucket bucket = buckets.get(position);

        // A null or empty image list clears the cover, so a recycled row does not keep another
        // album's picture.
        if (bucket.imageList != null && bucket.imageList.size() > 0){

            //缩略图
            String thumbnailPath = bucket.imageList.get(0).thumbnailPath;
            String sourcePath = bucket.imageList.get(0).sourcePath;

            if(!TextUtils.isEmpty(thumbnailPath)){
                Glide.with(viewGroup.getContext()).load(new File(thumbnailPath)).into(holder.thumbnailView);
            }else {
                Glide.with(viewGroup.getContext()).load(new File(sourcePath)).into(holder.thumbnailView);
            }
        }
        else {
            holder.thumbnailView.setImageBitmap(null);
        }

        //文件夹名称
        holder.titleView.setText(bucket.bucketName);

        //文件夹中图片数目
        holder.countView.setText(bucket.count + "张");

        return convertView;
    }

    static class ViewHolder{
        private ImageView thumbnailView;
        private TextView titleView;
        private TextView countView;
    }
}
