/*
 * Shows one album's images in a grid and lets the user toggle up to a maximum number of them. A
 * tap flips the item's isSelected flag and adds or removes the item in a map keyed by image id.
 * New selections are refused once the map reaches the limit, and the confirm button label shows
 * the selected count against that limit. Confirming returns the map's values as an ArrayList under
 * "image_list" in the launching intent, and GalleryActivity passes that list on.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryImgSelectedActivity
        extends BaseActivity
        implements View.OnClickListener,AdapterView.OnItemClickListener {

    private Button confirmButton;
    private GridView gridView;
    private ImageGridAdapter adapter;

    //数据
    private String bucketName;
    private List<ImageItem> items;
    /**
     * Keyed by imageId so a deselection removes exactly that entry; HashMap keeps no order, so the
     * returned images need not follow the grid order.
     */
    private HashMap<String, ImageItem> selectedItems = new HashMap<>();
    private int maxCount;

    @Override
    public void initViews() {
        //最大图片数量
        maxCount = getIntent().getIntExtra("can_add_image_size", 9);

        //工具栏
        bucketName = getIntent().getStringExtra("buck_name");
        // Fallback toolbar title for when no album name was passed.
        if (TextUtils.isEmpty(bucketName)){
            bucketName = "请选择";
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(toolbar, bucketName);

        //图片数据
        items = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
        // A missing extra gives an empty grid instead of a null list in the adapter and in
        // onItemClick.
        if (items == null){
            items = new ArrayList<>();
        }

        //图片列表
        gridView = (GridView) findViewById(R.id.photo_grid);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(this);
        adapter = new ImageGridAdapter(items);
        gridView.setAdapter(adapter);

        //确定按钮
        confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        // The label starts at zero selected, e.g. 0/9 with the default limit, and is rebuilt after
        // each accepted tap.
        confirmButton.setText("完成" + "(" + selectedItems.size() + "/" + maxCount + ")");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm_button){
            //把数据返回给调用者
            Intent returnIntent = getIntent();
            // A fresh ArrayList is used because GalleryActivity casts the extra back to
            // ArrayList<ImageItem>; the map's values view is not a list.
            returnIntent.putExtra("image_list", new ArrayList(selectedItems.values()));
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_img_selected);
        initData();
        initViews();
    }

    private void initData(){

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        //获取被点击的图片选项
        ImageItem item = items.get(position);

        // isSelected lives on the item object shared with the grid adapter, so the redraw after
        // notifyDataSetChanged shows the new state.
        if (item.isSelected) {

            //如果是已选中状态，则变为未选择状态
            item.isSelected = false;
            selectedItems.remove(item.imageId);
        }
        else {
            //未选中 --> 选中
            //判断是否超过最大选择数
            if (selectedItems.size() >= maxCount){
                showMessage("最多选择" + maxCount + "张图片");
                return;
            }
            item.isSelected = true;
            selectedItems.put(item.imageId, item);
        }

        confirmButton.setText("完成" + "(" + selectedItems.size() + "/" + maxCount + ")");
        adapter.notifyDataSetChanged();
    }
}
