/*
 * Fills a SearchListAdapter row holder's avatar and name fields from the ivAvatar and tvName views
 * inside the given row view; reset sets both back to null.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class SearchListAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, SearchListAdapter.ViewHolder target, Object source) {
        target.avatar = (ImageView) finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
        target.name = (TextView) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    }

    public static void reset(SearchListAdapter.ViewHolder target) {
        target.avatar = null;
        target.name = null;
    }
}
