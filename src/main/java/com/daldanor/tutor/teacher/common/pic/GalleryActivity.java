/*
 * Lists the device's image albums and hands one chosen album to GalleryImgSelectedActivity for
 * multi-selection. The album list comes from ImageFetcher when the views are built. Tapping a row
 * marks that album selected and sends its images, its name and the maximum count onward, then
 * waits for a result under request code 17701. When the selection returns OK, its image list is
 * put into this activity's own launching intent and returned to whoever started the gallery, so
 * that caller receives the picked images directly.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.TeacherApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    //数据
    private ImageGalleryAdapter adapter;
    /**
     * Replaced by the fetched list in initViews; the adapter holds this same list reference, so
     * flag changes made in selectBucket show up after notifyDataSetChanged.
     */
    private List<ImageBucket> buckets = new ArrayList<>();

    //控件
    private ListView listView;

    //最大图片数量
    private int maxImageCount;

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.gallery_list);
        //获取数据
        buckets = ImageFetcher.getInstance(TeacherApplication.getContext()).getImageBuckets(false);

        adapter = new ImageGalleryAdapter(buckets);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        //工具栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText("相册");
    }

    //标记选中的相册
    private void selectBucket(int position){
        int size = buckets.size();
        for (int i = 0; i != size; ++i){
            if (i == position){
                buckets.get(i).selected = true;
            }else {
                buckets.get(i).selected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    //读取最大图片数量
    private void readMaxImageCount(){
        // Defaults to 9 when the launcher passed no limit; it is read right after initViews in
        // onCreate, before any row click can use it.
        maxImageCount = getIntent().getIntExtra("can_add_image_size", 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //选择图片取回数据信息
        if(resultCode == RESULT_OK && requestCode == 17701){
            if (data != null){
                ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra("image_list");

                //把数据返回给调用者
                Intent returnIntent = getIntent();
                returnIntent.putExtra("image_list", imageList);
                setResult(RESULT_OK, returnIntent);

                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        initViews();
        readMaxImageCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        selectBucket(position);

        //跳转到图片选择界面，取回数据
        Intent intent = new Intent(GalleryActivity.this, GalleryImgSelectedActivity.class);
        //某个相册的图片数据集合
        intent.putExtra("image_list", (Serializable) buckets.get(position).imageList);
        //相册名称
        intent.putExtra("buck_name", buckets.get(position).bucketName);
        //最大图片数量
        intent.putExtra("can_add_image_size", maxImageCount);

        // The same request code must be checked in onActivityResult, or the returned selection is
        // ignored.
        startActivityForResult(intent, 17701);
    }
}
