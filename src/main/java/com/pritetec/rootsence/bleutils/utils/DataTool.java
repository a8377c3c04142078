/*
 * Parses typed hex into bytes.
 */
package com.pritetec.rootsence.bleutils.utils;

public class DataTool {

    /**
     * 16进制字符串转字节，忽略空白，如 "41 42" 得 {0x41, 0x42}。不是成对16进制数字的输入得空数组
     */
    public static byte[] bytesFromHexString(String hex) {
        // All whitespace is removed first, so "4 1" parses the same as "41", and "41 42" as
        // "4142".
        String digits = hex.replaceAll("\\s", "");
        // An odd number of digits gives an empty array; for example, "414" gives {}. Empty input
        // also gives an empty array.
        if (digits.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            // Character.digit returns -1 for any character that is not hex, and one such character
            // empties the whole result; for example, "4G" gives {}.
            if (high < 0 || low < 0) {
                return new byte[0];
            }
            // For "4a", high is 4 and low is 10, so 74 (0x4A). Values above 127 wrap to negative
            // bytes: "FF" gives -1.
            bytes[i] = (byte) (high * 16 + low);
        }
        return bytes;
    }
}
