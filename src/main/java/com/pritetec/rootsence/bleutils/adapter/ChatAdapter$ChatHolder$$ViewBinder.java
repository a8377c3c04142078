/*
 * Fills ChatHolder's four view fields from a root view and clears them again. bind looks each id
 * up with findRequiredView, which requires the view to exist, and castView then assigns it to the
 * typed field. unbind sets every field back to null so the holder no longer refers to those views.
 */
package com.pritetec.rootsence.bleutils.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;

public class ChatAdapter$ChatHolder$$ViewBinder<T extends com.pritetec.rootsence.bleutils.adapter.ChatAdapter.ChatHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_tv_left, "field 'chatTvLeft'");
    target.chatTvLeft = finder.castView(view, R.id.chat_tv_left, "field 'chatTvLeft'");
    view = finder.findRequiredView(source, R.id.chat_fl_left, "field 'chatFlLeft'");
    target.chatFlLeft = finder.castView(view, R.id.chat_fl_left, "field 'chatFlLeft'");
    view = finder.findRequiredView(source, R.id.chat_tv_right, "field 'chatTvRight'");
    target.chatTvRight = finder.castView(view, R.id.chat_tv_right, "field 'chatTvRight'");
    view = finder.findRequiredView(source, R.id.chat_fl_right, "field 'chatFlRight'");
    target.chatFlRight = finder.castView(view, R.id.chat_fl_right, "field 'chatFlRight'");
  }

  /**
   * After this call, the holder must be bound again before its fields are used.
   */
  @Override public void unbind(T target) {
    target.chatTvLeft = null;
    target.chatFlLeft = null;
    target.chatTvRight = null;
    target.chatFlRight = null;
  }
}
