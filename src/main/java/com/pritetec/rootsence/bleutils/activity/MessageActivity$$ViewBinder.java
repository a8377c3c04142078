package com.pritetec.rootsence.bleutils.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;

/**
 * Looks up the view with id msg_rv_data and casts it to RecyclerView for
 * MessageActivity.msgRvData. findRequiredView means binding fails when the view is absent. unbind
 * clears the field.
 */
public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_rv_data, "field 'msgRvData'");
    target.msgRvData = finder.castView(view, R.id.msg_rv_data, "field 'msgRvData'");
  }

  @Override public void unbind(T target) {
    target.msgRvData = null;
  }
}
