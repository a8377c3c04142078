/*
 * Connects a DetailDeviceActivity's detailRvData field to the required detail_rv_data view for
 * ButterKnife, casting it into the field on bind and clearing it on unbind.
 */
package com.pritetec.rootsence.bleutils.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;

public class DetailDeviceActivity$$ViewBinder<T extends DetailDeviceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.detail_rv_data, "field 'detailRvData'");
        target.detailRvData = finder.castView(view, R.id.detail_rv_data, "field 'detailRvData'");
    }

    @Override
    public void unbind(T target) {
        target.detailRvData = null;
    }
}
