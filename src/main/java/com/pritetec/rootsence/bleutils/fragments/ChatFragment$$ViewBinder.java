/*
 * Connects ChatFragment's three @Bind fields to their views. bind looks up each id in source as a
 * required view and casts it to the field's type; the quoted field name appears in the error if a
 * view is missing. unbind sets the same fields back to null.
 */
package com.pritetec.rootsence.bleutils.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_rv_chat, "field 'chatRvChat'");
    target.chatRvChat = finder.castView(view, R.id.chat_rv_chat, "field 'chatRvChat'");
    view = finder.findRequiredView(source, R.id.chat_ed_msg, "field 'chatEdMsg'");
    target.chatEdMsg = finder.castView(view, R.id.chat_ed_msg, "field 'chatEdMsg'");
    view = finder.findRequiredView(source, R.id.chat_tv_send, "field 'chatTvSend'");
    target.chatTvSend = finder.castView(view, R.id.chat_tv_send, "field 'chatTvSend'");
  }

  @Override public void unbind(T target) {
    target.chatRvChat = null;
    target.chatEdMsg = null;
    target.chatTvSend = null;
  }
}
