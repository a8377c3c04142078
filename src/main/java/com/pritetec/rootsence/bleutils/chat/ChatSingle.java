/*
 * Keeps the session's chat entries in one shared in-memory list. It posts the string "Refresh" on
 * RxBus after every add and every clear so that listening views can redraw.
 */
package com.pritetec.rootsence.bleutils.chat;

import com.pritetec.rootsence.bleutils.rxbus.RxBus;
import com.pritetec.rootsence.bleutils.utils.MLog;

import java.util.ArrayList;
import java.util.List;

public class ChatSingle {

    private List<ChatBean> chatBeans = new ArrayList<>();
    public static ChatSingle instance;

    public static ChatSingle getInstance() {
        if (instance == null) {
            synchronized (ChatSingle.class) {
                if (instance == null) {
                    instance = new ChatSingle();
                }
            }
        }
        return instance;
    }

    public void addChat(int chatType, String bytes) {
        addChat(new ChatBean(chatType, bytes));
    }


    public void addChat(ChatBean bean) {
        MLog.e("添加数据进集合: " + bean.bytes);
        chatBeans.add(bean);
        RxBus.getInstance().post("Refresh");
    }

    public List<ChatBean> getChatData() {
        // Returns the live list itself, so callers see later additions and any change they make
        // alters the store.
        return chatBeans;
    }

    /**
     * Builds a new list holding only type-1 entries, the type BluetoothKitModule gives received
     * notifications.
     */
    public List<ChatBean> getTerminalData() {
        List<ChatBean> terminalData = new ArrayList<>();
        for (int i = 0; i < chatBeans.size(); i++) {
            if (chatBeans.get(i).chatType == 1)
                terminalData.add(chatBeans.get(i));
        }
        return terminalData;
    }

    public void onClear() {
        chatBeans.clear();
        RxBus.getInstance().post("Refresh");
    }
}
