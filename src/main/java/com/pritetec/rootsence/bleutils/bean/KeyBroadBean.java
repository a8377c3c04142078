/*
 * Settings record for one key: number, on and off messages, statuses and types, color and key
 * type.
 */
package com.pritetec.rootsence.bleutils.bean;

public class KeyBroadBean {
    public int _id = 0;
    public int number = 0;
    public String off_msg = "";
    public String off_status = "";
    public int off_type = 0;
    public String on_msg = "";
    public String on_status = "";
    public int on_type = 0;
    public int color = 0;
    public int is_type = 0;//按键类型

}
