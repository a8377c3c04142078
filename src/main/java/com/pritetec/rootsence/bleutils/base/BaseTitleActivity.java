/*
 * Base activity that builds a shared title bar above each screen's body. onCreate sets the
 * subclass layout, then looks up the title views, which that layout must contain, and wires both
 * back controls to finish. The left label shows the connected BLE device. On API 19 and later the
 * title background is stretched by the status bar height. Subclass hooks run in the order layout,
 * views, listeners, data.
 */
package com.pritetec.rootsence.bleutils.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.ble.BleController;
import com.pritetec.rootsence.bleutils.listener.OnLimiClickListener;
import com.pritetec.rootsence.bleutils.utils.AppUtils;
import com.pritetec.rootsence.bleutils.utils.MLog;
import com.pritetec.rootsence.bleutils.widget.filter.FilterImageView;

/**
 * 统一管理各个Titlebar布局
 */

public abstract class BaseTitleActivity extends BaseRxActivity {
    public FrameLayout flBg;
    public FrameLayout flBody;
    public FilterImageView imgBack;
    public TextView tvBack;
    public TextView tvName;
    public TextView tvOther;
    public FilterImageView imgOther;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first, since initTitleView calls findViewById and would
        // otherwise get null views.
        setContentView(getResourId());
        initTitleView();
        initWeight();
        initListener();
        initData();

    }

    private void initTitleView() {
        flBg = (FrameLayout) findViewById(R.id.title_fl_bg);
        flBody = (FrameLayout) findViewById(R.id.title_fl_body);
        imgBack = (FilterImageView) findViewById(R.id.title_fiv_back);
        tvBack = (TextView) findViewById(R.id.title_tv_back);
        tvName = (TextView) findViewById(R.id.title_tv_name);
        tvOther = (TextView) findViewById(R.id.title_tv_other);
        imgOther = (FilterImageView) findViewById(R.id.title_fiv_other);
        // The title text comes from the subclass before any of its own setup has run.
        tvName.setText(getTitleName());
        imgBack.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                finish();
            }
        });
        tvBack.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                finish();
            }
        });
        // Runs last so that flBg has been found before its height is changed.
        onSetLayoutParams();
    }


    /**
     * Fallback chain for the back label: the not-connected text when there is no device, otherwise
     * the device name, or its address when the name is null or empty.
     */
    public void initWeight(){
        if(BleController.getInstance().module.getConnectDevice()==null){
            tvBack.setText(getString(R.string.ble_link_not));
        }else{
            if(TextUtils.isEmpty(BleController.getInstance().module.getConnectDevice().getName())){
                tvBack.setText(BleController.getInstance().module.getConnectDevice().getAddress());
            }else{
                tvBack.setText(BleController.getInstance().module.getConnectDevice().getName());
            }
        }

    }

    /**
     * API >= 19，默认增加了状态栏高度做有效处理，若不需要，请自行去掉
     */
    private void onSetLayoutParams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = flBg.getLayoutParams();
            // Example: a 24 px status bar and a 48 px title_height give a 72 px title background,
            // so the title content sits below the status bar.
            params.height = AppUtils.getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.title_height);//代码设置状态栏高度 ，使得在4.4以上静态状态栏，沉浸式状态栏为透明
            MLog.e("height: " + params.height);
            flBg.setLayoutParams(params);
        }
    }

    /**
     * 如果不需要显示Title
     */
    public void onHideBody() {
        flBody.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = flBg.getLayoutParams();
            // Keeps only the status bar strip, so the content still clears the status bar while
            // the title is hidden.
            params.height = AppUtils.getStatusBarHeight();//代码设置状态栏高度 ，使得在4.4以上静态状态栏，沉浸式状态栏为透明
            MLog.e("height: " + params.height);
            flBg.setLayoutParams(params);
        }
    }

    public abstract int getResourId();

    public abstract void initListener();

    public abstract void initData();

    public abstract String getTitleName();
}
