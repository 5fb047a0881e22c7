/*
 * Lets the user pick a student from a contacts fragment and then opens the consume statistics
 * screen for that student. A toolbar search action opens the search list instead. onCreate injects
 * the views before initViews, because initViews needs the toolbar to set the title and then adds
 * the fragment.
 */
package com.daldanor.tutor.teacher.module.consume;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.module.ComContactsFragment;
import com.daldanor.tutor.teacher.module.contact.SearchListActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;

public class ConsumeInquiryActivity extends BaseActivity {


    Toolbar toolbar;

    ComContactsFragment contactsFragment;

    @Override
    public void initViews() {
        setupToolbar(toolbar, "消费查询");

        contactsFragment = new ComContactsFragment();
        // Each tapped student is passed to ConsumeStatisticsActivity.createIntent, which stores it
        // under the extra key that screen reads in its own onCreate.
        contactsFragment.setOnItemClickListener(new ComContactsFragment.OnItemClickListener() {
            @Override
            public void onItemClick(StudentInfo stu) {
                Intent intent = ConsumeStatisticsActivity.createIntent(ConsumeInquiryActivity.this, stu);
                startActivity(intent);
            }
        });
        // The listener is set before the fragment is added, so a tap on its first item already
        // reaches the statistics screen.
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout, contactsFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_inquiry);
        ButterKnife.inject(this);

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_consume_inquiry, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The value 1 is handed unchanged to SearchListActivity.createIntent.
            startActivity(SearchListActivity.createIntent(this, 1));
        }
        // The result from super is returned for every item, whether or not it was the search
        // action.
        return super.onOptionsItemSelected(item);
    }
}
