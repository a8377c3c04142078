/*
 * Screen sizes, the key pad's colours, string lookup and the current time, read through the
 * application instance.
 */
package com.pritetec.rootsence.bleutils.utils;

import android.content.res.Resources;

import com.pritetec.rootsence.bleutils.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * 按键颜色，顺序同ColorEnum
     */
    public static final int[] Colors = new int[ColorEnum.values().length];

    static {
        // Colors[i] is the colour of the ColorEnum constant with ordinal i, so a colour index maps
        // straight to a constant; for example, the editor's third swatch gives Colors[2].
        for (int i = 0; i < Colors.length; i++) {
            Colors[i] = ColorEnum.values()[i].getColor();
        }
    }

    /**
     * 状态栏高度(px)，没有状态栏时为0
     */
    public static int getStatusBarHeight() {
        Resources resources = BaseApplication.getInstance().getResources();
        // getIdentifier returns 0 when the platform has no dimen of that name, which is why only a
        // positive id is read.
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getWindowsWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 三列键盘中一个按键的高度，与宽度相同
     */
    public static int getKeyBroadHeight() {
        // Integer division gives a 1080 px wide screen 360 px keys, and a 1081 px screen also
        // gives 360, because the remainder is dropped.
        return getWindowsWidth() / 3;
    }

    public static String getString(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }

    /**
     * 按格式返回当前时间
     */
    public static String getNewTime(String pattern) {
        // Locale.ENGLISH keeps month and day names in English whatever language the app is set to;
        // a new formatter is built on each call.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }
}
