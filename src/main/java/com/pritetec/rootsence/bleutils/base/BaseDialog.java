/*
 * Base dialog that inflates a subclass layout and binds its views with ButterKnife. Each time it
 * is shown, it places the window by gravity and sets its width as a fraction of the screen. Clicks
 * go through one shared listener that calls both onLimiClick overloads, so subclasses override
 * whichever form suits them.
 */
package com.pritetec.rootsence.bleutils.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.listener.OnLimiClickListener;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResId());
        ButterKnife.bind(this);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            // Unbinding only while showing keeps a repeated dismiss from unbinding twice.
            ButterKnife.unbind(this);
            super.dismiss();
        }
    }


    @Override
    public void show() {
        // Sizing runs after super.show, since the first show creates the dialog and sets its
        // content view. Binding again restores the views that an earlier dismiss unbound.
        super.show();
        ButterKnife.bind(this);
        initDialog();
    }

    public void initDialog() {
        initDialog(Gravity.CENTER, 0.9);

    }

    /**
     * 初始化，默认在屏幕中 大小为屏幕0.9,可对调高宽  位置 透明度等
     */
    public void initDialog(int position, double width) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(position);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        // Only the width changes: a 1080 px wide display with 0.9 gives a 972 px window, and the
        // height keeps its earlier value.
        lp.width = (int) (d.getWidth() * width);
        dialogWindow.setAttributes(lp);
    }
    public abstract int getResId();

    public void onLimiClick(View v) {

    }
    public void onLimiClick(int viewId) {

    }

    public OnLimiClickListener onLimiClickListener = new OnLimiClickListener() {
        @Override
        public void onLimiClick(View v) {
            BaseDialog.this.onLimiClick(v);
            BaseDialog.this.onLimiClick(v.getId());
        }
    };
}
