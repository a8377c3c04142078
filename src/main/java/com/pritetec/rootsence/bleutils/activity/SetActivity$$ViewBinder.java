/*
 * Connects SetActivity's annotated fields and its onClick method to the views of a layout. bind
 * looks up each required view in source, casts it to the field's type and assigns it to target.
 * Every clickable view also gets a DebouncingOnClickListener that forwards to target.onClick,
 * where the view id decides the action. The six language rows get only a listener and are never
 * stored in a field. unbind clears the twelve fields but leaves the listeners on the views.
 */
package com.pritetec.rootsence.bleutils.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetec.rootsence.bleutils.R;

/**
 * Typed on T extends SetActivity so that subclasses of SetActivity can use the same binder.
 */
public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and method for that error.
        view = finder.findRequiredView(source, R.id.set_fiv_service, "field 'setFivService' and method 'onClick'");
        // castView converts the found view to the field's declared type, here FilterImageView,
        // using the same id and description for its error message.
        target.setFivService = finder.castView(view, R.id.set_fiv_service, "field 'setFivService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // DebouncingOnClickListener ignores a click that arrives before the re-enable
                // posted after the previous debounced click, so rapid taps cannot call onClick
                // twice.
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.set_fiv_connect, "field 'setFivConnect' and method 'onClick'");
        target.setFivConnect = finder.castView(view, R.id.set_fiv_connect, "field 'setFivConnect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Text views only display values, so they are looked up, cast and assigned in one step
        // with no listener.
        target.setTvView = finder.castView(finder.findRequiredView(source, R.id.set_tv_view, "field 'setTvView'"), R.id.set_tv_view, "field 'setTvView'");
        view = finder.findRequiredView(source, R.id.set_fl_view, "field 'setFlView' and method 'onClick'");
        target.setFlView = finder.castView(view, R.id.set_fl_view, "field 'setFlView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.setTvUtf = finder.castView(finder.findRequiredView(source, R.id.set_tv_utf, "field 'setTvUtf'"), R.id.set_tv_utf, "field 'setTvUtf'");
        view = finder.findRequiredView(source, R.id.set_fl_utf, "field 'setFlUtf' and method 'onClick'");
        target.setFlUtf = finder.castView(view, R.id.set_fl_utf, "field 'setFlUtf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.setTvLine = finder.castView(finder.findRequiredView(source, R.id.set_tv_line, "field 'setTvLine'"), R.id.set_tv_line, "field 'setTvLine'");
        view = finder.findRequiredView(source, R.id.set_fl_line, "field 'setFlLine' and method 'onClick'");
        target.setFlLine = finder.castView(view, R.id.set_fl_line, "field 'setFlLine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.setTvMsg = finder.castView(finder.findRequiredView(source, R.id.set_tv_msg, "field 'setTvMsg'"), R.id.set_tv_msg, "field 'setTvMsg'");
        view = finder.findRequiredView(source, R.id.set_fl_msg, "field 'setFlMsg' and method 'onClick'");
        target.setFlMsg = finder.castView(view, R.id.set_fl_msg, "field 'setFlMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The send and receive hex toggles are wired like the other fields; onClick separates them
        // by id.
        view = finder.findRequiredView(source, R.id.set_fiv_send16, "field 'setFivSend16' and method 'onClick'");
        target.setFivSend16 = finder.castView(view, R.id.set_fiv_send16, "field 'setFivSend16'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.set_fl_receive16, "field 'setFlReceive16' and method 'onClick'");
        target.setFlReceive16 = finder.castView(view, R.id.set_fl_receive16, "field 'setFlReceive16'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.set_ll_lanset1, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // No field keeps the language rows; onClick identifies each row by its id and reads
            // its tag to get the language index.
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.set_ll_lanset2, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.set_ll_lanset3, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.set_ll_lanset4, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.set_ll_lanset5, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.set_ll_lanset6, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are nulled; listLan, which SetActivity fills itself, and the click
        // listeners on the views are left in place.
        target.setFivService = null;
        target.setFivConnect = null;
        target.setTvView = null;
        target.setFlView = null;
        target.setTvUtf = null;
        target.setFlUtf = null;
        target.setTvLine = null;
        target.setFlLine = null;
        target.setTvMsg = null;
        target.setFlMsg = null;
        target.setFivSend16 = null;
        target.setFlReceive16 = null;
    }
}
