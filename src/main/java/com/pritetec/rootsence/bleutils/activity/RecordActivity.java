/*
 * Record screen with two actions: one opens HistoryRecordActivity to browse saved records, the
 * other saves the chat data currently held by ChatSingle through DBSingle. Neither action keeps
 * any state in this activity.
 */
package com.pritetec.rootsence.bleutils.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.base.BaseTitleActivity;
import com.pritetec.rootsence.bleutils.chat.ChatSingle;
import com.pritetec.rootsence.bleutils.db.DBSingle;
import com.pritetec.rootsence.bleutils.listener.OnLimiClickListener;

public class RecordActivity extends BaseTitleActivity {
    private TextView tvSee, tvSave;

    @Override
    public int getResourId() {
        return R.layout.activity_record;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.record);
    }

    @Override
    public void initWeight() {
        // The superclass setup runs first, then the two action views are looked up, since
        // initListener attaches handlers to them.
        super.initWeight();
        tvSee = (TextView) findViewById(R.id.record_tv_see);
        tvSave = (TextView) findViewById(R.id.record_tv_save);
    }

    @Override
    public void initListener() {
        tvSee.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View view) {
                startActivity(new Intent(RecordActivity.this, HistoryRecordActivity.class));
            }
        });
        tvSave.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View view) {
                // Saves whatever chat data ChatSingle holds at the moment of the tap; each tap
                // calls saveChat again.
                DBSingle.getInstance().saveChat(ChatSingle.getInstance().getChatData());
            }
        });
    }

    @Override
    public void initData() {

    }
}
