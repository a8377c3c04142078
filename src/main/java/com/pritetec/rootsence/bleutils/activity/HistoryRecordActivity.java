/*
 * Lists the names returned by DBSingle.queryAllTable and opens DetailsRecordActivity for the
 * tapped one, passing it as the "name" extra. initData calls onRefresh, which replaces the
 * adapter's data with a fresh query and redraws. onRefresh is public, so it can be called again to
 * reload after records change.
 */
package com.pritetec.rootsence.bleutils.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.adapter.TextAdapter;
import com.pritetec.rootsence.bleutils.base.BaseTitleActivity;
import com.pritetec.rootsence.bleutils.db.DBSingle;
import com.pritetec.rootsence.bleutils.listener.OnRecyleItemListener;

import java.util.List;

public class HistoryRecordActivity extends BaseTitleActivity {

    private RecyclerView rvHistory;
    private TextAdapter adapter;

    @Override
    public int getResourId() {
        return R.layout.activity_history_record;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.history);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        rvHistory = (RecyclerView) findViewById(R.id.history_rv);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TextAdapter(this);
        rvHistory.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnRecyleItemListener(new OnRecyleItemListener() {
            @Override
            public void onItemClick(int positon) {
                // The adapter holds the String list from onRefresh, so the row item is the key
                // DetailsRecordActivity queries with.
                startActivity(new Intent(HistoryRecordActivity.this,
                        DetailsRecordActivity.class).putExtra("name", adapter.getData(positon)));
            }

            @Override
            public void onItemLongClick(int positon) {

            }
        });

    }

    @Override
    public void initData() {
        onRefresh();
    }

    /**
     * Re-queries every time and replaces the whole list, with no diffing against the previous
     * contents.
     */
    public void onRefresh() {
        List<String> list = DBSingle.getInstance().queryAllTable();
        adapter.setListData(list);
        adapter.notifyDataSetChanged();
    }


}
