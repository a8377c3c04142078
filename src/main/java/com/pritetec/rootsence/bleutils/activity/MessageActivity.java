/*
 * Shows the stored preset messages in a list and lets the user add new ones. The RecyclerView
 * field is filled by the ButterKnife binder in initWeight before the adapter is attached. The add
 * button opens a MsgDialog; each message it returns is saved through DBSingle, and onRefresh then
 * reloads the full list from the database into the adapter.
 */
package com.pritetec.rootsence.bleutils.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.adapter.TextAdapter;
import com.pritetec.rootsence.bleutils.base.BaseTitleActivity;
import com.pritetec.rootsence.bleutils.db.DBSingle;
import com.pritetec.rootsence.bleutils.dialog.MsgDialog;
import com.pritetec.rootsence.bleutils.listener.OnLimiClickListener;

import java.util.List;

public class MessageActivity extends BaseTitleActivity {

    @Bind(R.id.msg_rv_data) RecyclerView msgRvData;
    private TextAdapter adapter;

    @Override
    public int getResourId() {
        return R.layout.activity_message;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.preset);
    }

    @Override
    public void initWeight() {
        // Must come before msgRvData is used below, since the field stays unset until binding.
        ButterKnife.bind(this);
        tvBack.setText(getString(R.string.item1));
        imgOther.setVisibility(View.VISIBLE);
        imgOther.setImageResource(R.mipmap.add);
        msgRvData.setLayoutManager(new LinearLayoutManager(this));
        adapter=new TextAdapter(this);
        msgRvData.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        imgOther.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View view) {
                displayMsg();
            }
        });
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The listener is set after show(). Each message from the dialog is saved first, and the list
     * is then reread, so the new row appears.
     */
    private void displayMsg() {
        MsgDialog dialog = new MsgDialog(this);
        dialog.show();
        dialog.setOnMessageListener(new MsgDialog.OnMessageListener() {
            @Override
            public void onMsg(String msg) {
                DBSingle.getInstance().saveMsg(msg);
                onRefresh();
            }
        });
    }

    /**
     * Replaces the adapter's whole data set with the current database contents rather than
     * appending.
     */
    private void onRefresh() {
        List<String> list=DBSingle.getInstance().queryMsg();
        adapter.setListData(list);
        adapter.notifyDataSetChanged();
    }
}
