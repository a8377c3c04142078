/*
 * Shows short toasts through one shared Toast built on the application context, so a new message
 * replaces the visible text instead of queueing behind it; a broadcast variant hands the text to
 * whatever receiver listens for ToastMsg.
 */
package com.pritetec.rootsence.bleutils.utils;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.pritetec.rootsence.bleutils.base.BaseApplication;

public class ToastUtils {
    public static final String ToastMsg = "this is app toast key";
    public static volatile Toast mToast;

    /**
     * 普通
     *
     * @param msg
     */
    public static synchronized void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        } else {
            synchronized (mToast) {
                mToast.setText(msg);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
        }
        mToast.show();
    }

    /**
     * 通过广播
     *
     * @param msg
     */
    public static synchronized void showToastByBroad(String msg) {
        Intent mIntent = new Intent(ToastMsg);
        mIntent.putExtra("ToastUtils", msg);
        BaseApplication.getInstance().sendBroadcast(mIntent);
    }

    /**
     * 普通
     *
     * @param msg
     */
    public static synchronized void showToastByHand(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        } else {
            synchronized (mToast) {
                mToast.setText(msg);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
        }
        mToast.show();
    }

    public void showLog() {
        Log.e("lyd", "log-----------------");
    }
}
