/*
 * Holds the mutable Version code, one of ELEGOO or FEMTO, ELEGOO initially.
 */
package com.pritetec.rootsence.bleutils.utils;

public class VersionUtils {
    /**
     * 版本信息
     */
    public static final int ELEGOO=101;
    /**
     * 版本信息
     */
    public static final int FEMTO=102;

    /**
     * 当前版本信息
     */
    public static int Version=ELEGOO;
}
