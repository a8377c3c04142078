/*
 * Stand-in for the wheel picker library the app imports (com.wx.wheelview), which no registry here
 * serves; written from the app's calls alone. A single-choice list: it shows the items it is
 * given with the first one chosen, and reports the row the user picks.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView extends ListView {

    /**
     * The look of the wheel; the list has one look, the platform's, for every skin.
     */
    public enum Skin {
        Holo
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object o);
    }

    private ArrayWheelAdapter wheelAdapter;
    private OnWheelItemSelectedListener onWheelItemSelectedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onWheelItemSelectedListener != null) {
                    onWheelItemSelectedListener.onItemSelected(position, getItemAtPosition(position));
                }
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setSkin(Skin skin) {
    }

    public void setWheelData(List<?> data) {
        wheelAdapter.clear();
        wheelAdapter.addAll(data);
        if (!data.isEmpty()) {
            setItemChecked(0, true);
        }
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        onWheelItemSelectedListener = listener;
    }
}
