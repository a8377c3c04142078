/*
 * Holds one chat entry: a type code and its content as text.
 */
package com.pritetec.rootsence.bleutils.chat;

public class ChatBean {
    public int chatType;
    public String bytes;

    public ChatBean() {
    }

    public ChatBean(int chatType, String bytes) {
        this.chatType = chatType;
        this.bytes = bytes;
    }
}
