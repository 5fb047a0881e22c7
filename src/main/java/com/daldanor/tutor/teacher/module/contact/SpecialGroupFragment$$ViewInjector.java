/*
 * Binds the views of SpecialGroupFragment's layout into its fields and connects the two buttons'
 * clicks to fragment methods. reset clears those fields again. inject looks up each view by id
 * through the ButterKnife Finder, and findRequiredView fails when the view is absent. The
 * description string it is given names the field and the method for that error message. reset only
 * nulls the fields, so the click listeners stay attached to the views themselves.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SpecialGroupFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SpecialGroupFragment target, Object source) {
        target.expandList = (ExpandableListView) finder.findRequiredView(source, R.id.expand_list, "field 'expandList'");
        target.refreshLayout = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        View view;
        // One lookup serves two purposes: the same view fills btnConnect and receives the listener
        // that calls btnCommunicate.
        view = finder.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'btnCommunicate'");
        target.btnConnect = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.btnCommunicate();
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'btnSend'");
        target.btnSend = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.btnSend();
                    }
                });
        target.layoutOptions = (LinearLayout) finder.findRequiredView(source, R.id.layout_options, "field 'layoutOptions'");
    }

    /**
     * After this, the fragment's null checks on these fields tell its late callbacks that the
     * views are gone.
     */
    public static void reset(SpecialGroupFragment target) {
        target.expandList = null;
        target.refreshLayout = null;
        target.btnConnect = null;
        target.btnSend = null;
        target.layoutOptions = null;
    }
}
