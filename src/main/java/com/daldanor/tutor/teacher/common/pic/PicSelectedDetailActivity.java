/*
 * Pages through a list of picked pictures at full size and lets the user delete them, returning
 * the list that remains. The list arrives under "pic_result" with a start position, as built by
 * newIntent. One PhotoView is created per picture, and both lists go to PicSelectedDetailAdapter,
 * so pictures and photoViews must stay index-aligned; deleteCurrent therefore removes the same
 * index from each. Going back, tapping toolbar navigation or deleting the last picture writes the
 * current list back under "pic_result" with RESULT_OK.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.module.alumni.PictureItem;
import com.daldanor.tutor.teacher.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

public class PicSelectedDetailActivity extends BaseActivity implements View.OnClickListener{

    TextView pageIndicator;
    HackyViewPager viewPager;
    Toolbar toolbar;

    PicSelectedDetailAdapter adapter;

    //数据
    List<PhotoView> photoViews;
    ArrayList<PictureItem> pictures;

    public static Intent newIntent(Context context, ArrayList<PictureItem> pictures, int position){
        Intent intent = new Intent(context, PicSelectedDetailActivity.class);
        // Read back in initViews under the same key; back() also returns the edited list under
        // this key, so callers read one key both ways.
        intent.putExtra("pic_result", pictures);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_selected_detail);
        ButterKnife.inject(this);
        initViews();
    }

    //返回数据
    private void back(){
        Intent intent = getIntent();
        intent.putExtra("pic_result", pictures);
        setResult(RESULT_OK, intent);
        finish();
    }

    //删除当前显示的图片
    private void deleteCurrent(){

        // With two or more pictures the current one is removed and the screen stays open; e.g.
        // three pictures on page 2 leave two, and the indicator total drops to 2.
        if (pictures.size() > 1){
            int index = viewPager.getCurrentItem();
            pictures.remove(index);
            photoViews.remove(index);
            adapter.notifyDataSetChanged();
            updateIndicator();
        }
        else if (pictures.size() == 1){
            int index = viewPager.getCurrentItem();
            pictures.remove(index);
            photoViews.remove(index);
            back();
        }
    }

    private ConfirmDialog deleteDialog;
    private void showDeleteDialog(){
        // The dialog is built once and reused; its listener deletes whichever page is current when
        // the user confirms.
        if (deleteDialog == null){
            deleteDialog = new ConfirmDialog(this);
            deleteDialog.setCancelText("取消");
            deleteDialog.setConfirmText("确定");
            deleteDialog.setMessage("确认删除?");
            deleteDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteCurrent();
                }
            });
        }
        deleteDialog.show();
    }

    //更新当前所显示的图片序号
    private void updateIndicator(){
        // Shows a 1-based page number, e.g. index 0 of 4 shows 1/4; an empty list shows 0/0.
        String current = String.valueOf(viewPager.getCurrentItem() + 1);
        if (pictures.size() == 0){
            current = String.valueOf(0);
        }
        pageIndicator.setText(current + "/" + pictures.size());
    }

    @Override
    public void initViews() {
        //图片数据
        pictures = (ArrayList<PictureItem>) getIntent().getSerializableExtra("pic_result");
        int position = getIntent().getIntExtra("position", 0);

        //工具栏
        toolbar.setTitle("返回");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this);
        // Called before the pager has an adapter, so it first shows page 1 of the total; the later
        // jump to the start position fires onPageSelected and corrects it.
        updateIndicator();

        //查看大图
        photoViews = new ArrayList<>();
        // One view per picture keeps index i in photoViews matched to index i in pictures.
        for (int i = 0; i < pictures.size(); i++){
            PhotoView photoView = new PhotoView(this);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoViews.add(photoView);
        }
        adapter = new PicSelectedDetailAdapter(pictures, photoViews);
        viewPager.setAdapter(adapter);
        // The listener is attached before setCurrentItem, so moving to the start position updates
        // the indicator.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Keeps up to three pages on each side of the current one alive, so nearby pictures are
        // not reloaded while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        //先设置返回结果，再结束界面
        back();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        back();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pic_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete){
            showDeleteDialog();
        }
        return true;
    }

    class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            updateIndicator();
        }
    }
}
