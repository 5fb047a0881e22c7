/*
 * Binds SearchListActivity's search field and result list to views found in the given source. It
 * also wires the search button to trySearch and the back button to back. reset clears the two view
 * fields afterward.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class SearchListActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these views fails here rather
     * than leaving a field null.
     */
    public static void inject(ButterKnife.Finder finder, final SearchListActivity target, Object source) {
        target.editSearch = (EditText) finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
        target.listView = (ListView) finder.findRequiredView(source, 2131493157, "field 'listView'");
        // A click on the search button goes through trySearch, which rejects a blank keyword
        // before any request is made.
        finder.findRequiredView(source, R.id.btn_search_list, "method 'searchList'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.trySearch();
                    }
                }
        );
        finder.findRequiredView(source, R.id.toolbar_back, "method 'back'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.back();
                    }
                }
        );
    }

    /**
     * Only the two stored view fields are nulled; the click listeners stay attached to their
     * views.
     */
    public static void reset(SearchListActivity target) {
        target.editSearch = null;
        target.listView = null;
    }
}
