/*
 * Stand-in for the wheel picker library the app imports (com.wx.wheelview), which no registry here
 * serves; written from the app's calls alone. Shows each item's text as a row that can be chosen.
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class ArrayWheelAdapter extends ArrayAdapter<Object> {

    public ArrayWheelAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_single_choice);
    }
}
