/*
 * Connects SendMsgDialog to its layout by storing the RecyclerView on the target, failing with the
 * quoted description if it is missing or of the wrong type. unbind clears it again.
 */
package com.pritetec.rootsence.bleutils.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;

public class SendMsgDialog$$ViewBinder<T extends SendMsgDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_rv_data, "field 'msgRvData'");
    target.msgRvData = finder.castView(view, R.id.msg_rv_data, "field 'msgRvData'");
  }

  @Override public void unbind(T target) {
    target.msgRvData = null;
  }
}
