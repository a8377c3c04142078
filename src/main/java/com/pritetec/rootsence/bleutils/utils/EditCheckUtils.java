/*
 * Validates a text input before use, warning the user by toast when it is blank.
 */
package com.pritetec.rootsence.bleutils.utils;

import android.text.TextUtils;

import com.pritetec.rootsence.bleutils.R;

public class EditCheckUtils {
    /**
     * 查看界面
     *
     * @param value 输入框值
     * @return 输入框不为空时返回true
     */
    public static boolean isEditMsg(String value) {
        boolean b = true;
        if (TextUtils.isEmpty(value)) {
            b = false;
            ToastUtils.showToast(AppUtils.getString(R.string.edit_null));
        }
        return b;
    }

    /**
     * 命令界面
     *
     * @param value 输入框值
     * @return 输入框不为空时返回true
     */
    public static boolean isEditSend(String value) {
        boolean b = true;
        if (TextUtils.isEmpty(value)) {
            b = false;
            ToastUtils.showToast(AppUtils.getString(R.string.edit_null));
        }
        return b;
    }
}
