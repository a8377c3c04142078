/*
 * Connects MsgDialog to its layout: it stores the message EditText and the determine label on the
 * target and routes taps on determine to the no-argument onClick. unbind clears both fields again.
 */
package com.pritetec.rootsence.bleutils.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetec.rootsence.bleutils.R;

public class MsgDialog$$ViewBinder<T extends MsgDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg, "field 'msg'");
    target.msg = finder.castView(view, R.id.msg, "field 'msg'");
    // Missing or wrongly typed views fail here with the quoted description instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.determine, "field 'determine' and method 'onClick'");
    target.determine = finder.castView(view, R.id.determine, "field 'determine'");
    // Debouncing drops a repeated tap that arrives before the first is handled, so the message is
    // sent once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.msg = null;
    target.determine = null;
  }
}
