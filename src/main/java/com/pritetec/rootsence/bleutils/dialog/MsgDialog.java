/*
 * Single-field prompt: the user types a message, and the determine button passes the trimmed text
 * to OnMessageListener and closes the dialog, but only when EditCheckUtils.isEditMsg accepts it
 * and a listener is set.
 */
package com.pritetec.rootsence.bleutils.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.base.BaseDialog;
import com.pritetec.rootsence.bleutils.utils.EditCheckUtils;

public class MsgDialog extends BaseDialog {

    @Bind(R.id.msg)
    EditText msg;
    @Bind(R.id.determine)
    TextView determine;


    private OnMessageListener onMessageListener;


    @Override
    public int getResId() {
        return R.layout.dialog_msg;
    }

    public MsgDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.determine)
    public void onClick() {
        String sMsg =  msg.getText().toString().trim();
        // If the check fails or no listener is set, the dialog simply stays open and the text is
        // not reported.
        if(EditCheckUtils.isEditMsg(sMsg) && onMessageListener!=null){
            onMessageListener.onMsg(sMsg);
            this.dismiss();
        }
    }

    public void setOnMessageListener(OnMessageListener onMessageListener) {
        this.onMessageListener = onMessageListener;
    }

    /**
     * Receives the already trimmed text that passed the check.
     */
    public interface OnMessageListener {
        void onMsg(String msg);
    }



}
