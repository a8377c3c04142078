/*
 * Wires EditOrderDialog to its layout. bind looks up each @Bind id in source, casts it to the
 * field's type and stores it on the target. The eight option views and the confirm, cancel and
 * clean labels also get click listeners that all route to the one onClick(View), where the view id
 * picks the branch. unbind nulls the same fields again.
 */
package com.pritetec.rootsence.bleutils.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetec.rootsence.bleutils.R;

public class EditOrderDialog$$ViewBinder<T extends EditOrderDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given description when the layout lacks the
    // id, so a missing view shows up at bind time and not later as a null field.
    view = finder.findRequiredView(source, R.id.edit_off_msg, "field 'editOffMsg'");
    // castView checks the view against the field's type and reports the same description if the
    // layout uses a different widget.
    target.editOffMsg = finder.castView(view, R.id.edit_off_msg, "field 'editOffMsg'");
    view = finder.findRequiredView(source, R.id.edit_off_status, "field 'editOffStatus'");
    target.editOffStatus = finder.castView(view, R.id.edit_off_status, "field 'editOffStatus'");
    view = finder.findRequiredView(source, R.id.edit_fiv_select1, "field 'editFivSelect1' and method 'onClick'");
    target.editFivSelect1 = finder.castView(view, R.id.edit_fiv_select1, "field 'editFivSelect1'");
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // being handled, so a quick double tap, for example on confirm, runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // The clicked view is passed through because the dialog's onClick switches on its id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tv_select1, "field 'editTvSelect1' and method 'onClick'");
    target.editTvSelect1 = finder.castView(view, R.id.edit_tv_select1, "field 'editTvSelect1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_fiv_select2, "field 'editFivSelect2' and method 'onClick'");
    target.editFivSelect2 = finder.castView(view, R.id.edit_fiv_select2, "field 'editFivSelect2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tv_select2, "field 'editTvSelect2' and method 'onClick'");
    target.editTvSelect2 = finder.castView(view, R.id.edit_tv_select2, "field 'editTvSelect2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The text fields get no listener; their contents are read only when confirm is pressed.
    view = finder.findRequiredView(source, R.id.edit_on_msg, "field 'editOnMsg'");
    target.editOnMsg = finder.castView(view, R.id.edit_on_msg, "field 'editOnMsg'");
    view = finder.findRequiredView(source, R.id.edit_on_status, "field 'editOnStatus'");
    target.editOnStatus = finder.castView(view, R.id.edit_on_status, "field 'editOnStatus'");
    view = finder.findRequiredView(source, R.id.edit_fiv_select3, "field 'editFivSelect3' and method 'onClick'");
    target.editFivSelect3 = finder.castView(view, R.id.edit_fiv_select3, "field 'editFivSelect3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tv_select3, "field 'editTvSelect3' and method 'onClick'");
    target.editTvSelect3 = finder.castView(view, R.id.edit_tv_select3, "field 'editTvSelect3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_fiv_select4, "field 'editFivSelect4' and method 'onClick'");
    target.editFivSelect4 = finder.castView(view, R.id.edit_fiv_select4, "field 'editFivSelect4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tv_select4, "field 'editTvSelect4' and method 'onClick'");
    target.editTvSelect4 = finder.castView(view, R.id.edit_tv_select4, "field 'editTvSelect4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Confirm, cancel and clean share the same onClick as the option views and are told apart only
    // by id.
    view = finder.findRequiredView(source, R.id.edit_tv_confirm, "field 'editTvConfirm' and method 'onClick'");
    target.editTvConfirm = finder.castView(view, R.id.edit_tv_confirm, "field 'editTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tv_cancel, "field 'editTvCancel' and method 'onClick'");
    target.editTvCancel = finder.castView(view, R.id.edit_tv_cancel, "field 'editTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tv_clean, "field 'editTvClean' and method 'onClick'");
    target.editTvClean = finder.castView(view, R.id.edit_tv_clean, "field 'editTvClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared and the click listeners stay on the views, so code in the dialog
   * that reads these fields must not run after unbind. imgColor is untouched because it is not
   * filled through binding.
   */
  @Override public void unbind(T target) {
    target.editOffMsg = null;
    target.editOffStatus = null;
    target.editFivSelect1 = null;
    target.editTvSelect1 = null;
    target.editFivSelect2 = null;
    target.editTvSelect2 = null;
    target.editOnMsg = null;
    target.editOnStatus = null;
    target.editFivSelect3 = null;
    target.editTvSelect3 = null;
    target.editFivSelect4 = null;
    target.editTvSelect4 = null;
    target.editTvConfirm = null;
    target.editTvCancel = null;
    target.editTvClean = null;
  }
}
