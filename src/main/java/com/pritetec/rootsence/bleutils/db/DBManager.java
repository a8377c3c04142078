/*
 * Holds the table names and create statements for the database. Every statement uses "if not
 * exists", so running one again leaves an existing table and its rows in place.
 */
package com.pritetec.rootsence.bleutils.db;

public class DBManager {

    public static final String EDIT_TAB = "edit_data";
    public static final String createEditData = "create table if not exists " + EDIT_TAB +
            "(_id integer primary key autoincrement," +
            "number int," +
            "off_msg text," +
            "off_status text," +
            "off_type int," +
            "on_msg text," +
            "on_status text," +
            "on_type int," +
            "color int," +
            "is_type int)";

    /**
     * Prefix of saved-chat table names; queryAllTable picks every table whose name contains it.
     */
    public static final String CHAT = "BLE";
    public static final String CHAT_LIST = "chat_list";
    public static final String createChatList = "create table if not exists " + CHAT_LIST +
            "(_id integer primary key autoincrement," +
            "tabname text," +
            "time text)";

    public static final String MSG = "msg";
    public static final String createMsg = "create table if not exists " + MSG +
            "(_id integer primary key autoincrement," +
            "content text)";

    /**
     * Builds the same two-column layout for any name, so every saved chat table can be read back
     * by queryChat.
     */
    public static final String createChat(String tabName) {
        return "create table if not exists " + tabName +
                "(_id integer primary key autoincrement," +
                "chatType int," +
                "bytes text)";
    }
}
