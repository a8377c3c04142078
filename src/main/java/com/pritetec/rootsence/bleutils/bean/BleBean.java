/*
 * Carrier for one BLE event: raw bytes, text description and an error flag.
 */
package com.pritetec.rootsence.bleutils.bean;

public class BleBean {
    public byte[] bytes;  //广播行为的内容
    public String describe;
    public boolean isError;
}
