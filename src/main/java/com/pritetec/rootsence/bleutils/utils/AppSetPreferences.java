/*
 * Stores the app's settings in the private SharedPreferences file App_Set through one shared
 * instance. Each save method writes one key with the shared editor and commits synchronously, and
 * each getter reads the same key with a fixed default, so a value read before its first save comes
 * from that default.
 */
package com.pritetec.rootsence.bleutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.base.BaseApplication;

public class AppSetPreferences {
    private SharedPreferences preferences;// 首选项工具
    private SharedPreferences.Editor editor;
    private static AppSetPreferences instance;

    /**
     * Double-checked lazy creation of the shared instance, reading the application context from
     * BaseApplication.
     */
    public static AppSetPreferences getInstance() {
        if (instance == null) {
            synchronized (AppSetPreferences.class) {
                if (instance == null) {
                    instance = new AppSetPreferences();
                }
            }
        }
        return instance;

    }

    /**
     * One editor is kept for the life of the object and reused by every save.
     */
    public AppSetPreferences() {
        // 选择获取首选项文件为"App_Set",权限为私有
        preferences = BaseApplication.getInstance().getSharedPreferences(
                "App_Set", Context.MODE_PRIVATE);

        // 从首选项中获取编辑器
        editor = preferences.edit();
    }

    /**
     * 保存服务开关状态
     */
    public void saveService(boolean b) {
        // commit writes to disk before returning, on the calling thread.
        editor.putBoolean("service", b).commit();
    }

    /**
     * 获取服务开关状态
     */
    public boolean isService() {
        // Defaults to true when never saved.
        return preferences.getBoolean("service", true);
    }


    /**
     * 保存连接开关状态
     */
    public void saveConnect(boolean b) {
        editor.putBoolean("connect", b).commit();
    }

    /**
     * 获取连接开关状态
     */
    public boolean isConnect() {
        // Also defaults to true.
        return preferences.getBoolean("connect", true);
    }

    /**
     * 保存查看界面选择
     */
    public void saveView(String b) {
        editor.putString("view", b).commit();
    }

    /**
     * 获取查看界面选择
     */
    public String getView() {
        // Default is the localized terminal string, so it follows the current app language.
        return preferences.getString("view", BaseApplication.getInstance().getString(R.string.terminal));
    }

    /**
     * 保存UTF转化类型
     */
    public void saveUTFType(String utf) {
        editor.putString("utf",utf).commit();
    }
    /**
     * 获取UTF转化类型
     */
    public String getUTFType() {
        // Default charset name is UTF-8.
        return preferences.getString("utf","UTF-8");
    }

    /**
     * 保存查看界面换行选择
     */
    public void saveLine(String b) {
        editor.putString("line", b).commit();
    }

    /**
     * 获取查看界面换行选择
     */
    public String getLine() {
        // Default line ending choice is CR+LF.
        return preferences.getString("line", "CR+LF");
    }

    /**
     * 保存连接设备的mac
     */
    public void saveMac(String b) {
        editor.putString("mac", b).commit();
    }

    /**
     * 获取连接设备的mac
     */
    public String getMac() {
        // Returns an empty string when no device has been saved.
        return preferences.getString("mac", "");
    }

    /**
     * 保存send_16开关状态
     */
    public void saveSend16(boolean b) {
        editor.putBoolean("send_16", b).commit();
    }

    /**
     * 获取send_16开关状态
     */
    public boolean isSend16() {
        // Defaults to false, as does receive_16.
        return preferences.getBoolean("send_16", false);
    }

    /**
     * 保存receive_16开关状态
     */
    public void saveReceive16(boolean b) {
        editor.putBoolean("receive_16", b).commit();
    }

    /**
     * 获取receive_16开关状态
     */
    public boolean isReceive16() {
        return preferences.getBoolean("receive_16", false);
    }

    /**
     * 保存语言类型
     */
    public void saveLanSet(int b) {
        editor.putInt("lan_set", b).commit();
    }

    /**
     * 获取语言类型
     */
    public int getLanSet() {
        // Default 0 equals AppLocale.ENGLISH.
        return preferences.getInt("lan_set", 0);
    }
}
