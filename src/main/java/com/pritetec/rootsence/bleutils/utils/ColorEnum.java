/*
 * Ten fixed colors numbered 1 to 10, each parsed from a hex string into an ARGB int when the enum
 * is first loaded.
 */
package com.pritetec.rootsence.bleutils.utils;

import android.graphics.Color;

public enum ColorEnum {
    Color_1(1,Color.parseColor("#ECA9AF")),//粉色
    Color_2(2,Color.parseColor("#5BD887")),//绿色
    Color_3(3,Color.parseColor("#595FD5")),//蓝色
    Color_4(4,Color.parseColor("#E26EA7")),//洋红色
    Color_5(5,Color.parseColor("#B263DE")),//紫色
    Color_6(6,Color.parseColor("#E38045")),//橙色
    Color_7(7,Color.parseColor("#EC6C70")),//红色
    Color_8(8,Color.parseColor("#AC60DB")),//紫蓝色
    Color_9(9,Color.parseColor("#CDC55F")),//黄色
    Color_10(10,Color.parseColor("#5BCFDD"));//天蓝色


    /**
     * index is one-based, not the ordinal: Color_1 has ordinal 0 and index 1.
     */
    private int index;
    private int color;

    ColorEnum(int index, int color) {
        this.index = index;
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
