/*
 * Binds image items to grid cells for GalleryImgSelectedActivity, showing each image and whether
 * it is picked. Cells are recycled through a holder kept in the view tag. Each bind loads the
 * image with Glide, using the thumbnail file first and the source file when the thumbnail path is
 * empty. The check mark and highlight background are set or cleared from the item's isSelected
 * flag. The activity flips that flag and calls notifyDataSetChanged, so the adapter keeps no
 * selection state of its own.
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

public class ImageGridAdapter extends BaseAdapter {

    //数据
    private List<ImageItem> items;

    public ImageGridAdapter(List<ImageItem> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //缓存复用控件
    @Override
    public View getView(int position, View convertView, final ViewGroup viewGroup) {
        ViewHolder holder;

        if (convertView == null){
            //初始化控件
            convertView = View.inflate(viewGroup.getContext(), R.layout.gallery_grid_item, null);

            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.checkView = (ImageView) convertView.findViewById(R.id.is_selected);
            holder.bgView = (TextView) convertView.findViewById(R.id.bg_image);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        //数据绑定
        ImageItem item = items.get(position);

        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the full-size
        // source file.
        if (!TextUtils.isEmpty(item.thumbnailPath)){
            Glide.with(viewGroup.getContext()).load(new File(item.thumbnailPath)).into(holder.imageView);
        }else {
            Glide.with(viewGroup.getContext()).load(new File(item.sourcePath)).into(holder.imageView);
        }

        // Both branches set all three selection views, so a recycled cell never keeps the previous
        // item's check mark or background.
        if (item.isSelected){
            holder.checkView.setImageDrawable(viewGroup.getContext().getResources().getDrawable(R.drawable.pic_checked));
            holder.checkView.setVisibility(View.VISIBLE);
            holder.bgView.setBackgroundResource(R.drawable.pic_selected_bg);
        }
        else{
            holder.checkView.setImageDrawable(null);
            holder.checkView.setVisibility(View.GONE);
            holder.bgView.setBackgroundResource(R.color.transparent);
        }

        return convertView;
    }

    //缓存复用类
    static class ViewHolder{
        private ImageView imageView;
        private ImageView checkView;
        private TextView bgView;
    }
}
