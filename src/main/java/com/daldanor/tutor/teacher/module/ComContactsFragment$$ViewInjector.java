/*
 * Binds the contacts fragment's radio button, radio group, three expandable lists and three
 * refresh layouts from its root view, and nulls all eight fields on reset. ComContactsFragment
 * calls inject after inflating in onCreateView and reset in onDestroyView. For that reason its
 * network callbacks check the refresh layouts and handlerList for null before touching them.
 */
package com.daldanor.tutor.teacher.module;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ComContactsFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ComContactsFragment target, Object source) {
        View view;
        // Each lookup fails if the id is missing, so all eight views must be present in the
        // fragment's layout; the quoted names appear only in that failure message.
        view = finder.findRequiredView(source, 2131493027, "field 'rbByClass'");
        target.byClassRadio = (RadioButton) view;
        view = finder.findRequiredView(source, 2131493026, "field 'rgStudentCategory'");
        target.categoryGroup = (RadioGroup) view;
        view = finder.findRequiredView(source, 2131492994, "field 'expandList'");
        target.classList = (ExpandableListView) view;
        view = finder.findRequiredView(source, 2131493344, "field 'expandHandlerList'");
        target.handlerList = (ExpandableListView) view;
        view = finder.findRequiredView(source, 2131493036, "field 'expandListFocus'");
        target.focusList = (ExpandableListView) view;
        view = finder.findRequiredView(source, 2131492993, "field 'refresh'");
        target.classRefresh = (SwipyRefreshLayout) view;
        view = finder.findRequiredView(source, 2131493343, "field 'refresh2'");
        target.handlerRefresh = (SwipyRefreshLayout) view;
        view = finder.findRequiredView(source, 2131493345, "field 'refresh3'");
        target.focusRefresh = (SwipyRefreshLayout) view;
    }

    /**
     * Clearing the fields lets the destroyed view hierarchy be released while the fragment
     * instance lives on; code that runs after this sees null views.
     */
    public static void reset(ComContactsFragment target) {
        target.byClassRadio = null;
        target.categoryGroup = null;
        target.classList = null;
        target.handlerList = null;
        target.focusList = null;
        target.classRefresh = null;
        target.handlerRefresh = null;
        target.focusRefresh = null;
    }
}
