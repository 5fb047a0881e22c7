/*
 * Shows one student's consume records in a list that loads one page at a time, with swipe refresh
 * at the top and bottom. createIntent stores the student under "student_info", and onCreate reads
 * it back. Every fetch goes through loadConsumeList using the shared pageIndex. A successful
 * response advances the page and either replaces or extends consumeInfos, which backs the adapter.
 * Each onResume posts a reload of page 1, so the list is rebuilt whenever the screen returns to
 * the front.
 */
package com.daldanor.tutor.teacher.module.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ConsumeListRes;

import java.util.ArrayList;
import java.util.List;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class ConsumeDetailActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {
    public static Intent createIntent(Activity context, StudentInfo studentInfo) {
        Intent intent = new Intent(context, ConsumeDetailActivity.class);

        intent.putExtra("student_info", studentInfo);
        return intent;
    }

    Toolbar toolbar;
    ListView listConsumeDetail;
    SwipyRefreshLayout refresh;

    private StudentInfo studentInfo;
    private ConsumeDetailAdapter adapter;
    List<ConsumeInfo> consumeInfos = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 before a first-page load and incremented only after a
     * successful response. For example, after pages 1 and 2 succeed it is 3, so a bottom pull asks
     * for page 3.
     */
    private int pageIndex = 1;

    // mode 0 replaces the list with the first page, mode 1 appends the next page
    private void loadConsumeList(final int mode) {
        // Both callbacks stop the spinner. After a failure or an unsuccessful result, consumeInfos
        // and pageIndex are left unchanged, so the next pull requests the same page again.
        HttpApi.loadConsumeList(String.valueOf(studentInfo.getId()), String.valueOf(pageIndex), new ResponseListener<ConsumeListRes>() {
            @Override
            public void onSuccess(ConsumeListRes res) {
                refresh.setRefreshing(false);
                if (res.isSuccess()) {
                    if (mode == 0) {
                        // The list is cleared only once the reply arrives, so the old rows stay
                        // visible while a top refresh is in flight.
                        consumeInfos.clear();
                    }
                    pageIndex++;

                    consumeInfos.addAll(res.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String err) {
                refresh.setRefreshing(false);
                showToast(err);
            }
        });
    }

    private void initData() {

    }

    @Override
    public void initViews() {
        setupToolbar(toolbar, "消费明细");
        refresh.setOnRefreshListener(this);
        // The adapter is given consumeInfos, the list that loadConsumeList clears and fills before
        // calling notifyDataSetChanged.
        adapter = new ConsumeDetailAdapter(consumeInfos);
        listConsumeDetail.setAdapter(adapter);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // A bottom pull appends the page held in pageIndex. A top pull first rewinds to page 1 and
        // then replaces the whole list.
        if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.BOTTOM) {
            loadConsumeList(1);
        } else if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
            pageIndex = 1;
            loadConsumeList(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_detail);
        ButterKnife.inject(this);

        // This must run before anything reaches loadConsumeList, which reads studentInfo's id for
        // every request.
        studentInfo = (StudentInfo) getIntent().getSerializableExtra("student_info");
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posting runs the block later on the UI thread, after the current pass. The spinner is
        // switched on there before page 1 is requested in replace mode.
        refresh.post(new Runnable() {

            @Override
            public void run() {
                refresh.setRefreshing(true);
                pageIndex = 1;
                loadConsumeList(0);
            }
        });
    }
}
