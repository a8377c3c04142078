/*
 * Single-choice picker: the constructor copies the given strings into a list, onCreate shows them
 * in a Holo-skinned WheelView under the title, and the wheel's selection callback keeps the chosen
 * index. Determine reports list.get(index) to OnSelectorListener and closes; cancel only closes.
 */
package com.pritetec.rootsence.bleutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.base.BaseDialog;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectorDialog extends BaseDialog {


    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.determine)
    TextView determine;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.wheelview)
    WheelView wheelview;


    private String sTitle;
    private List<String> list;
    /**
     * Starts at 0, so confirming before the wheel reports any selection returns the first entry.
     */
    private int index;//当前选择

    private OnSelectorListener onSelectorListener;


    public SelectorDialog(Context context, String title, String... data) {
        super(context);
        this.sTitle = title;
        this.list = new ArrayList<>();
        // Copies the varargs into a list of its own, so later changes to the caller's array do not
        // reach the wheel.
        for (int i = 0; i < data.length; i++) {
            this.list.add(data[i]);
        }

    }

    @Override
    public int getResId() {
        return R.layout.dialog_selector;
    }

    /**
     * Ignores its arguments and always passes center gravity and 0.8 to the base dialog.
     */
    @Override
    public void initDialog(int gravity, double scale) {
        super.initDialog(Gravity.CENTER, 0.8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(sTitle);
        wheelview.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        wheelview.setSkin(WheelView.Skin.Holo);
        wheelview.setWheelData(list);

        wheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The only place index changes; it follows the wheel position, which indexes the
                // same list used at confirm.
                index = position;
            }
        });
    }

    @OnClick({R.id.determine, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.determine:
                // Dismisses whether or not a listener is set.
                if (onSelectorListener != null) onSelectorListener.onSelector(list.get(index));
                this.dismiss();
                break;
            case R.id.cancel:
                this.dismiss();
                break;
        }
    }


    public interface OnSelectorListener {
        void onSelector(String msg);
    }

    public void setOnSelectorListener(OnSelectorListener onSelectorListener) {
        this.onSelectorListener = onSelectorListener;
    }
}
