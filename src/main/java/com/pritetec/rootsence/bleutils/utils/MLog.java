/*
 * Writes logs tagged with the app name plus a category word, prefixing each message with the
 * caller's class, method and line. Every public method calls getLocation directly, which fixes the
 * stack depth it reads.
 */
package com.pritetec.rootsence.bleutils.utils;

import android.text.TextUtils;
import android.util.Log;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.base.BaseApplication;

public class MLog {

    /**
     * 测试
     *
     * @param msg
     */
    public static void e(String msg) {
        Log.e(BaseApplication.getInstance().getString(R.string.app_name) + "测试", getLocation() + msg);
    }

    /**
     * 数据
     *
     * @param msg
     */
    public static void i(String msg) {
        Log.e(BaseApplication.getInstance().getString(R.string.app_name) + "数据", getLocation() + msg);
    }

    /**
     * 操作
     *
     * @param msg
     */
    public static void o(String msg) {
        Log.e(BaseApplication.getInstance().getString(R.string.app_name) + "操作", getLocation() + msg);
    }

    /**
     * Anonymous classes have an empty simple name, so the search moves to the enclosing class; an
     * anonymous listener declared in class Foo logs as Foo. Null gives an empty string.
     */
    private static String getClassName(Class<?> clazz) {
        if (clazz != null) {
            if (TextUtils.isEmpty(clazz.getSimpleName())) {
                return getClassName(clazz.getEnclosingClass());
            }
            return clazz.getSimpleName();
        }
        return "";
    }

    private static String getLocation() {
        String className = "[找不到类名]: ";
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();// 获取当前线程的调用栈
        // Index 4 skips the stack-walk frames, getLocation and the e/i/o wrapper, landing on the
        // code that called the logger.
        StackTraceElement callerStack = trace[4];
        // 获取类名、方法名和行号
        try {
            Class aClass = Class.forName(callerStack.getClassName());
            className = "[" + getClassName(aClass) + ":"
                    + callerStack.getMethodName() + ":"
                    + callerStack.getLineNumber() + "]: ";
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return className;
    }

}
