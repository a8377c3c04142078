/*
 * Shows a list of preset strings in a vertical RecyclerView through TextAdapter. Tapping a row
 * sends that string to OnSendMessageListener and closes the dialog; long presses do nothing. The
 * same list object is read both by the adapter and by the click handler.
 */
package com.pritetec.rootsence.bleutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.adapter.TextAdapter;
import com.pritetec.rootsence.bleutils.base.BaseDialog;
import com.pritetec.rootsence.bleutils.listener.OnRecyleItemListener;

import java.util.List;

public class SendMsgDialog extends BaseDialog {

    @Bind(R.id.msg_rv_data)
    RecyclerView msgRvData;

    private List<String> listStr;

    public OnSendMessageListener onSendMessageListener;


    @Override
    public int getResId() {
        return R.layout.dialog_send_msg;
    }

    /**
     * The list is kept by reference, so row positions from the adapter index the same list at
     * click time.
     */
    public SendMsgDialog(Context context, List<String> listStr) {
        super(context);
        this.listStr = listStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgRvData.setLayoutManager(new LinearLayoutManager(getContext()));
        TextAdapter adapter = new TextAdapter(getContext());
        adapter.setListData(listStr);
        msgRvData.setAdapter(adapter);

        adapter.setOnRecyleItemListener(new OnRecyleItemListener() {
            @Override
            public void onItemClick(int positon) {
                // Dismisses after a tap even when no listener is set, so the choice is then
                // dropped.
                if(onSendMessageListener!=null) onSendMessageListener.onSend(listStr.get(positon));
                SendMsgDialog.this.dismiss();
            }

            @Override
            public void onItemLongClick(int positon) {

            }
        });
    }


    public interface OnSendMessageListener {
        void onSend(String msg);
    }

    public void setOnSendMessageListener(OnSendMessageListener onSendMessageListener) {
        this.onSendMessageListener = onSendMessageListener;
    }

}
