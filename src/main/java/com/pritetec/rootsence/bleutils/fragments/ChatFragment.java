/*
 * Shows the shared chat history in a list and sends typed text over the current BLE connection.
 * initWeight binds the views and fills the list once. initListener reloads that list from
 * ChatSingle whenever the string "Refresh" arrives on the RxBus, and it also wires the send
 * button. onResume reloads saved messages from DBSingle; the send button offers them in a picker
 * when the input box is empty. Sending needs a connected device; without one the button opens
 * BleLinkActivity instead.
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

public class ChatFragment extends BaseRxFragment {

    /**
     * ButterKnife.bind in initWeight sets these views and ButterKnife.unbind in onDestroyView
     * clears them, so they are null outside that span.
     */
    @Bind(R.id.chat_rv_chat)
    RecyclerView chatRvChat;
    @Bind(R.id.chat_ed_msg)
    EditText chatEdMsg;
    @Bind(R.id.chat_tv_send)
    TextView chatTvSend;
    /**
     * Created in initWeight with the second argument 1; onRefresh replaces its data each time.
     */
    ChatAdapter chatAdapter;
    /**
     * Saved messages, reloaded on every onResume; the send handler reads its size.
     */
    private List<String> listMsg;

    @Override
    public int getResourId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void initWeight(View view) {
        // Binding comes first because the next lines use chatRvChat.
        ButterKnife.bind(this, view);
        chatRvChat.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatAdapter = new ChatAdapter(getActivity(), 1);
        chatRvChat.setAdapter(chatAdapter);
        // Loads the existing history at once, so the list is filled before any Refresh event
        // arrives.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        listMsg = DBSingle.getInstance().queryMsg();
    }

    @Override
    public void initListener() {
        // OnSubscribe hands the subscription to BaseRxFragment. Only the exact string "Refresh"
        // triggers a reload; other String events on the bus are ignored.
        OnSubscribe(RxBus.getInstance().toObserverableByMain(String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals("Refresh")) {
                    onRefresh();
                }
            }
        }));
        chatTvSend.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View view) {
                // With no connected device the link screen opens and the typed text stays in the
                // box.
                if (BleController.getInstance().module.getConnectDevice() == null) {
                    startActivity(new Intent(getActivity(), BleLinkActivity.class));
                } else {
                    String sendMsg = chatEdMsg.getText().toString();
                    // Empty input with at least one saved message opens the picker instead of
                    // sending. Empty input with no saved messages falls through to
                    // EditCheckUtils.isEditSend.
                    if (TextUtils.isEmpty(sendMsg) && listMsg.size() > 0) {
                        displayMsg();
                    } else if (EditCheckUtils.isEditSend(sendMsg)) {
                        // The preference picks the data type passed to onSend: 1 when isSend16 is
                        // true, else 0.
                        int sendType = AppSetPreferences.getInstance().isSend16() ? 1 : 0;//发送数据类型
                        // Both callbacks are empty, so the outcome is not shown here; the list
                        // changes only through the Refresh event.
                        BleController.getInstance().onSend(1, sendType, sendMsg, new BaseModule.OnSendListener() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                        // The box is cleared right after onSend is called, not on success, so text
                        // that fails to send is not kept.
                        chatEdMsg.setText("");
                    }
                }
            }
        });

        // Hides the soft keyboard when the list is touched. Returning false leaves the event to
        // the RecyclerView, so scrolling still works.
        chatRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager imm = (InputMethodManager)getActivity(). getSystemService(Context.INPUT_METHOD_SERVICE);
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // A focused view with a window token is needed, since hideSoftInputFromWindow
                    // takes that token.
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
        // Drops the bound views so the fragment keeps no references to the destroyed view
        // hierarchy.
        ButterKnife.unbind(this);
    }


    /**
     * Replaces the whole adapter list with ChatSingle's chat data and scrolls to the newest entry.
     */
    private void onRefresh() {
        List<ChatBean> chatBeanList = ChatSingle.getInstance().getChatData();

        chatAdapter.setListData(chatBeanList);
        chatAdapter.notifyDataSetChanged();

        // The guard avoids scrollToPosition(-1) when the history is empty; with 5 entries it
        // scrolls to position 4.
        if (chatBeanList.size() > 0) {
            chatRvChat.scrollToPosition(chatBeanList.size() - 1);
        }
    }

    /**
     * A message picked in SendMsgDialog is only placed in the input box, not sent, so the user
     * presses send again to transmit it.
     */
    private void displayMsg() {
        SendMsgDialog sendMsgDialog = new SendMsgDialog(getActivity(), listMsg);
        sendMsgDialog.show();
        sendMsgDialog.setOnSendMessageListener(new SendMsgDialog.OnSendMessageListener() {
            @Override
            public void onSend(String msg) {
                chatEdMsg.setText(msg);
            }
        });
    }

}
