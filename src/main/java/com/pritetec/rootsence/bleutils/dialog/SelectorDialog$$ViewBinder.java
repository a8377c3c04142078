/*
 * Connects SelectorDialog to its layout: it stores the cancel, determine, title and wheel views on
 * the target, and sends taps on cancel and determine to the shared onClick(View), which tells them
 * apart by id. unbind clears all four fields.
 */
package com.pritetec.rootsence.bleutils.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetec.rootsence.bleutils.R;

public class SelectorDialog$$ViewBinder<T extends SelectorDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the id is missing, and castView
    // does the same if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // Debouncing drops a second tap that arrives before the first is handled, so a double tap on
    // determine reports the choice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.determine, "field 'determine' and method 'onClick'");
    target.determine = finder.castView(view, R.id.determine, "field 'determine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Title and wheel get no listener; the wheel reports selections through the callback set up in
    // the dialog's onCreate.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.wheelview, "field 'wheelview'");
    target.wheelview = finder.castView(view, R.id.wheelview, "field 'wheelview'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.determine = null;
    target.title = null;
    target.wheelview = null;
  }
}
