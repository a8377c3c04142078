/*
 * Byte conversions for display.
 */
package com.pritetec.rootsence.bleutils.utils;

public class ConvertUtils {

    /**
     * 字节转16进制字符串，大写，每字节两位，空格分隔，如 {0x41, 0x0A} 得 "41 0A"
     */
    public static String bytes2HexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            // Masking with 0xFF turns a negative byte into 0 to 255, so (byte) 0xFF prints "FF"
            // and not a sign-extended value; an empty array gives "".
            builder.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }
}
