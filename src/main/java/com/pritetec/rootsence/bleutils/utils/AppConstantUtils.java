/*
 * Compile-time switches: isShowLog is on, isWatcher is off.
 */
package com.pritetec.rootsence.bleutils.utils;

public class AppConstantUtils {


    /**
     * 日志开关
     */
    public static final boolean isShowLog = true;

    /**
     * 监听开关
     */
    public static final boolean isWatcher = false;

}
