/*
 * Shows the stored chat records for the name passed in the "name" intent extra. initWeight binds
 * the RecyclerView and attaches a ChatAdapter. initData then writes the name into tvName and loads
 * the rows returned by DBSingle.queryChat for that name into the adapter. The title string is left
 * empty, and the name label serves as the heading.
 */
package com.pritetec.rootsence.bleutils.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.adapter.ChatAdapter;
import com.pritetec.rootsence.bleutils.base.BaseTitleActivity;
import com.pritetec.rootsence.bleutils.chat.ChatBean;
import com.pritetec.rootsence.bleutils.db.DBSingle;

import java.util.List;

public class DetailsRecordActivity extends BaseTitleActivity {

    @Bind(R.id.record_rv_data)
    RecyclerView recordRvData;

    private String name;
    private ChatAdapter adapter;

    @Override
    public int getResourId() {
        return R.layout.activity_record_details;
    }

    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void initWeight() {
        super.initWeight();
        ButterKnife.bind(this);
        recordRvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(this, 1);
        recordRvData.setAdapter(adapter);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // HistoryRecordActivity sets this extra from the tapped row. The same value is both
        // displayed and used as the query key.
        name = getIntent().getStringExtra("name");
        tvName.setText(name);

        List<ChatBean> list = DBSingle.getInstance().queryChat(name);
        adapter.setListData(list);
        adapter.notifyDataSetChanged();
    }
}
