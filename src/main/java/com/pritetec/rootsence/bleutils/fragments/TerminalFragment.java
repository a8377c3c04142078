/*
 * Lists the terminal entries held by ChatSingle and sends typed text over the current BLE
 * connection. initWeight binds the views and loads the list. initListener reloads the list on
 * every "Refresh" string from the RxBus and wires the send button. onResume reloads saved messages
 * from DBSingle; the button offers them in a picker when the input box is empty. If no device is
 * connected, the button opens BleLinkActivity.
 */
package com.pritetec.rootsence.bleutils.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.activity.BleLinkActivity;
import com.pritetec.rootsence.bleutils.adapter.ChatAdapter;
import com.pritetec.rootsence.bleutils.base.BaseRxFragment;
import com.pritetec.rootsence.bleutils.ble.BaseModule;
import com.pritetec.rootsence.bleutils.ble.BleController;
import com.pritetec.rootsence.bleutils.chat.ChatBean;
import com.pritetec.rootsence.bleutils.chat.ChatSingle;
import com.pritetec.rootsence.bleutils.db.DBSingle;
import com.pritetec.rootsence.bleutils.dialog.SendMsgDialog;
import com.pritetec.rootsence.bleutils.listener.OnLimiClickListener;
import com.pritetec.rootsence.bleutils.rxbus.RxBus;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;
import com.pritetec.rootsence.bleutils.utils.EditCheckUtils;

import java.util.List;

import rx.functions.Action1;

public class TerminalFragment extends BaseRxFragment {
    /**
     * These views are set by ButterKnife.bind in initWeight and set to null by ButterKnife.unbind
     * in onDestroyView.
     */
    @Bind(R.id.terminal_rv_chat)
    RecyclerView terminalRvChat;
    @Bind(R.id.terminal_ed_msg)
    EditText terminalEdMsg;
    @Bind(R.id.terminal_tv_send)
    TextView terminalTvSend;
    private ChatAdapter chatAdapter;
    /**
     * Refreshed from DBSingle on every onResume; the send handler checks its size before opening
     * the picker.
     */
    private List<String> listMsg;

    @Override
    public int getResourId() {
        return R.layout.fragment_terminal;
    }

    @Override
    public void initWeight(View view) {
        // Must run before the lines below, which use terminalRvChat.
        ButterKnife.bind(this, view);
        terminalRvChat.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatAdapter = new ChatAdapter(getActivity(), 1);
        terminalRvChat.setAdapter(chatAdapter);
        // Shows existing terminal entries before the first Refresh event.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        listMsg = DBSingle.getInstance().queryMsg();
    }

    @Override
    public void initListener() {
        // The subscription goes to BaseRxFragment through OnSubscribe; only the exact string
        // "Refresh" reloads the list.
        OnSubscribe(RxBus.getInstance().toObserverableByMain(String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals("Refresh")) {
                    onRefresh();
                }
            }
        }));

        terminalTvSend.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View view) {
                // Without a connected device the link screen opens and the typed text is left in
                // the box.
                if (BleController.getInstance().module.getConnectDevice() == null) {
                    startActivity(new Intent(getActivity(), BleLinkActivity.class));
                } else {
                    String sendMsg = terminalEdMsg.getText().toString();
                    // An empty box plus at least one saved message opens the picker. An empty box
                    // with none saved falls through to EditCheckUtils.isEditSend.
                    if (TextUtils.isEmpty(sendMsg) && listMsg.size() > 0) {
                        displayMsg();
                    } else if (EditCheckUtils.isEditSend(sendMsg)) {
                        // Type 1 is passed when the isSend16 preference is true, otherwise 0.
                        int sendType = AppSetPreferences.getInstance().isSend16() ? 1 : 0;//发送数据类型
                        // The empty callbacks mean send results are not reported on this screen.
                        BleController.getInstance().onSend(1, sendType, sendMsg, new BaseModule.OnSendListener() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                        // The input is cleared as soon as onSend is called, whatever the outcome.
                        terminalEdMsg.setText("");
                    }
                }
            }
        });


        // A touch on the list hides the soft keyboard. Returning false lets the RecyclerView still
        // handle the touch and scroll.
        terminalRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager imm = (InputMethodManager)getActivity(). getSystemService(Context.INPUT_METHOD_SERVICE);
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // hideSoftInputFromWindow needs the focused view's window token, so both the
                    // view and its token are checked first.
                    if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view hierarchy is torn down.
        ButterKnife.unbind(this);
    }

    /**
     * Reloads from getTerminalData rather than the chat data and does not scroll to the newest
     * entry.
     */
    private void onRefresh() {
        List<ChatBean> chatBeanList = ChatSingle.getInstance().getTerminalData();
        chatAdapter.setListData(chatBeanList);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * The picked message is written into the input box only; sending still takes another press of
     * the send button.
     */
    private void displayMsg() {
        SendMsgDialog sendMsgDialog = new SendMsgDialog(getActivity(), listMsg);
        sendMsgDialog.show();
        sendMsgDialog.setOnSendMessageListener(new SendMsgDialog.OnSendMessageListener() {
            @Override
            public void onSend(String msg) {
                terminalEdMsg.setText(msg);
            }
        });
    }
}
