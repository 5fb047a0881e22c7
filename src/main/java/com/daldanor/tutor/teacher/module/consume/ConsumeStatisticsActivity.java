/*
 * Shows a consume summary for one student. The toolbar is titled with the class and student name,
 * and the date range defaults to the 30 days ending today. A single network request then fills the
 * amount fields. createIntent stores the student under "student", and onCreate reads it before
 * initViews and loadData, since both use it. A menu action opens ConsumeDetailActivity with the
 * same student.
 */
package com.daldanor.tutor.teacher.module.consume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ConsumeDetailRes;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.util.Utils;

import java.util.Date;

public class ConsumeStatisticsActivity extends BaseActivity {
    public static Intent createIntent(Context context, StudentInfo info) {
        Intent intent = new Intent(context, ConsumeStatisticsActivity.class);
        // This key must match the one read in onCreate. ConsumeDetailActivity uses its own key,
        // "student_info", set through its own createIntent.
        intent.putExtra("student", info);
        return intent;
    }

    Toolbar toolbar;

    StudentInfo studentInfo;

    TextView tvStartDate;
    TextView tvEndDate;
    TextView tvBalance;
    TextView tvQueryTimeTotal;
    TextView tvTimeCunkuanTotal;
    TextView tvQuncun;
    TextView tvBuzhu;
    TextView tvKoukuan;
    TextView tvPeridDayAverage;
    TextView tvClassDayAverage;
    TextView tvClassDayAverageHigher;
    TextView tvTotalConsume;
    TextView tvClassBoyAverage;
    TextView tvClassBoyAverageHigher;
    TextView tvClassSexAveargeTip;
    TextView tvClassSexAveargeHigherTip;

    /**
     * Fills the fields from a single response item. Money values pass through Utils.formatAmount,
     * and the balance also gets a currency sign in front. The two comparison labels take one
     * wording when getSex returns 1 and the other wording for any other value.
     */
    private void showDetail(ConsumeDetailRes.ConsumeDetailItem detailItem) {
        tvBalance.setText("￥" + Utils.formatAmount(detailItem.getBalance_fee()));
        // This is the literal 30, the same day span initViews uses to compute the default start
        // date.
        tvQueryTimeTotal.setText("30");
        tvTimeCunkuanTotal.setText(Utils.formatAmount(detailItem.getCun_kuan()));
        tvTotalConsume.setText(Utils.formatAmount(detailItem.getXiao_fei()));

        if (detailItem.getSex() == 1) {
            tvClassSexAveargeTip.setText("同班男生人均");
            tvClassSexAveargeHigherTip.setText("同班男生人均高出");
        } else {
            tvClassSexAveargeTip.setText("同班女生人均");
            tvClassSexAveargeHigherTip.setText("同班女生人均高出");
        }

        tvClassBoyAverage.setText("-");
        tvClassBoyAverageHigher.setText("-");

        tvPeridDayAverage.setText(Utils.formatAmount(detailItem.getXiao_fei_by_day()));
        tvClassDayAverage.setText("-");
        tvClassDayAverageHigher.setText("-");
        tvQuncun.setText(Utils.formatAmount(detailItem.getQuan_cun()));
        tvKoukuan.setText(Utils.formatAmount(detailItem.getKou_kuan()));
        tvBuzhu.setText(Utils.formatAmount(detailItem.getBu_zhu()));
    }

    private void loadData() {
        queryConsumeDetail();
    }

    /**
     * Shows a progress dialog that both callbacks dismiss. An unsuccessful result shows the
     * server's result description, and a failed call shows the error string. In both cases the
     * fields keep their earlier text.
     */
    private void queryConsumeDetail() {
        showProgress("正在查询...");

        // This depends on studentInfo having been read from the intent in onCreate before loadData
        // runs.
        HttpApi.loadConsumeDetail(String.valueOf(studentInfo.getId()), new ResponseListener<ConsumeDetailRes>() {
            @Override
            public void onSuccess(ConsumeDetailRes res) {
                dismissProgress();
                if (res.isSuccess()) {
                    showDetail(res.getData());
                } else {
                    showToast(res.getResult_desc());
                }
            }

            @Override
            public void onFailure(String err) {
                dismissProgress();
                showToast(err);
            }
        });
    }

    @Override
    public void initViews() {
        // The title is the class name and the student name joined by one space, so studentInfo
        // must be set before this runs.
        setupToolbar(toolbar, studentInfo.getClass_name() + " " + studentInfo.getStudent_name());

        tvEndDate.setText(DateUtils.format(new Date(), "yyyy/MM/dd"));
        // The start date is DateUtils.daysFromNow with an offset of -30, in the same yyyy/MM/dd
        // format as the end date, which is today.
        tvStartDate.setText(DateUtils.format(DateUtils.daysFromNow(-30), "yyyy/MM/dd"));
    }

    public void selectStartDate() {

    }

    public void selectEndDate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consume_statistics);
        ButterKnife.inject(this);

        // This is read before initViews and loadData, because both dereference studentInfo.
        studentInfo = (StudentInfo) getIntent().getSerializableExtra("student");
        initViews();
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_consume_statistics, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_consume_detail) {
            // Passes the same StudentInfo on to ConsumeDetailActivity.createIntent, which stores
            // it under that screen's own extra key.
            startActivity(ConsumeDetailActivity.createIntent(this, studentInfo));
        }
        return super.onOptionsItemSelected(item);
    }
}
