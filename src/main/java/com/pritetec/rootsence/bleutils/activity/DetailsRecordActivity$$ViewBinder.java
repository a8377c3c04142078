/*
 * Connects a DetailsRecordActivity's recordRvData field to the required record_rv_data view for
 * ButterKnife, casting it into the field on bind and clearing it on unbind.
 */
package com.pritetec.rootsence.bleutils.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;

public class DetailsRecordActivity$$ViewBinder<T extends DetailsRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.record_rv_data, "field 'recordRvData'");
        target.recordRvData = finder.castView(view, R.id.record_rv_data, "field 'recordRvData'");
    }

    @Override
    public void unbind(T target) {
        target.recordRvData = null;
    }
}
