/*
 * Fills TerminalFragment's three @Bind fields. Each id is looked up in source as a required view
 * and cast to the field's type; the quoted field name is used in the error if the view is absent.
 * unbind sets the same three fields back to null, and ButterKnife.unbind in onDestroyView relies
 * on that.
 */
package com.pritetec.rootsence.bleutils.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;

public class TerminalFragment$$ViewBinder<T extends TerminalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.terminal_rv_chat, "field 'terminalRvChat'");
    target.terminalRvChat = finder.castView(view, R.id.terminal_rv_chat, "field 'terminalRvChat'");
    view = finder.findRequiredView(source, R.id.terminal_ed_msg, "field 'terminalEdMsg'");
    target.terminalEdMsg = finder.castView(view, R.id.terminal_ed_msg, "field 'terminalEdMsg'");
    view = finder.findRequiredView(source, R.id.terminal_tv_send, "field 'terminalTvSend'");
    target.terminalTvSend = finder.castView(view, R.id.terminal_tv_send, "field 'terminalTvSend'");
  }

  @Override public void unbind(T target) {
    target.terminalRvChat = null;
    target.terminalEdMsg = null;
    target.terminalTvSend = null;
  }
}
