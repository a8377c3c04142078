/*
 * Shows a three-column grid of 12 configurable keys and sends a key's stored status over BLE when
 * it is tapped. initData fills the list with 12 empty KeyBroadBean slots and asks DBSingle for
 * saved keys. The results come back through the OnDBSearchListener set in initListener, which puts
 * each bean in the slot given by its number and redraws the grid. A successful send toggles the
 * key's is_type, saves the key and queries again. A long press opens EditOrderDialog, whose result
 * follows the same save-and-query path.
 */
package com.pritetec.rootsence.bleutils.fragments;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.activity.BleLinkActivity;
import com.pritetec.rootsence.bleutils.adapter.KeyBroadAdapter;
import com.pritetec.rootsence.bleutils.base.BaseRxFragment;
import com.pritetec.rootsence.bleutils.bean.KeyBroadBean;
import com.pritetec.rootsence.bleutils.ble.BaseModule;
import com.pritetec.rootsence.bleutils.ble.BleController;
import com.pritetec.rootsence.bleutils.db.DBSingle;
import com.pritetec.rootsence.bleutils.dialog.EditOrderDialog;
import com.pritetec.rootsence.bleutils.listener.OnEditOrderListener;
import com.pritetec.rootsence.bleutils.listener.OnRecyleItemListener;

import java.util.ArrayList;

public class KeyBroadFragment extends BaseRxFragment {

    private RecyclerView recyclerView;
    private KeyBroadAdapter adapter;
    /**
     * Holds exactly 12 entries after initData, indexed by key position; database results overwrite
     * entries with set, so the size never changes.
     */
    private ArrayList<KeyBroadBean> listBeans;

    @Override
    public int getResourId() {
        return R.layout.fragment_key_broad;
    }

    @Override
    public void initWeight(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.keybroad_rv);
        // Three columns turn the 12 slots into four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new KeyBroadAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnRecyleItemListener(new OnRecyleItemListener() {
            @Override
            public void onItemClick(int positon) {
                //发送数据
                final KeyBroadBean bean = listBeans.get(positon);
                // A key with is_type 0, or with neither status string set, ignores taps, so
                // unconfigured slots do nothing.
                if (bean.is_type == 0 || (TextUtils.isEmpty(bean.off_status) && TextUtils.isEmpty(bean.on_status))) {
                    return;
                }
                // Taps are also ignored when neither message text is set.
                if (TextUtils.isEmpty(bean.off_msg) && TextUtils.isEmpty(bean.on_msg)) {
                    return;
                }
                // With no connected device the link screen opens and nothing is sent.
                if (BleController.getInstance().module.getConnectDevice() == null) {
                    startActivity(new Intent(getActivity(), BleLinkActivity.class));
                } else {
                    String status;
                    int sendType;
                    // A key showing its off command (is_type 1) sends the off status with its
                    // type, falling back to the on status and type when off_status is empty.
                    if (bean.is_type == 1) {
                        status = bean.off_status;
                        sendType = bean.off_type;
                        if (TextUtils.isEmpty(status)) {
                            status = bean.on_status;
                            sendType = bean.on_type;
                        }
                    } else {
                        // A key showing its on command (is_type 2) sends the on status with its
                        // type. If on_status is empty it falls back to the off status and type,
                        // so a key with only one status set still sends it.
                        status = bean.on_status;
                        sendType = bean.on_type;
                        if (TextUtils.isEmpty(status)) {
                            status = bean.off_status;
                            sendType = bean.off_type;
                        }
                    }
                    BleController.getInstance().onSend(0, sendType, status, new BaseModule.OnSendListener() {
                        @Override
                        public void onSuccess() {
                            // State 1 becomes 2 and 2 becomes 1, so each successful tap toggles
                            // the key; any other value is saved unchanged.
                            if (bean.is_type == 1) {
                                bean.is_type = 2;
                            } else if (bean.is_type == 2) {
                                bean.is_type = 1;
                            }
                            // The bean is saved, then queryEditOrder(1) runs the search again. Its
                            // result reaches onSearch, which redraws the grid.
                            DBSingle.getInstance().insertKeyBroadData(bean);
                            DBSingle.getInstance().queryEditOrder(1);
                        }

                        @Override
                        public void onFail() {
                        }
                    });
                }
            }

            @Override
            public void onItemLongClick(int positon) {
                // A long press edits the key at that grid position.
                displayEditOrder(positon);
            }
        });

        //对数据库搜索数据返回的处理
        DBSingle.getInstance().setOnDBSearchListener(new DBSingle.OnDBSearchListener() {
            @Override
            public void onSearch(ArrayList<KeyBroadBean> listBeans) {
                // Each returned bean replaces the slot at its number, so number must be 0 to 11 or
                // set throws. Slots missing from the result keep their current bean.
                for (int i = 0; i < listBeans.size(); i++) {
                    KeyBroadBean keyBroadBean = listBeans.get(i);
                    KeyBroadFragment.this.listBeans.set(keyBroadBean.number, keyBroadBean);
                }
                adapter.setListData(KeyBroadFragment.this.listBeans);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        listBeans = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            listBeans.add(new KeyBroadBean());
        }
        // Shows the 12 empty slots at once, before the database search answers.
        adapter.setListData(listBeans);
        adapter.notifyDataSetChanged();

        //初始数据数据库搜索
        DBSingle.getInstance().queryEditOrder(0);

    }

    private void displayEditOrder(int positon) {
        // The dialog receives the position and the bean currently in that slot.
        EditOrderDialog editDialog = new EditOrderDialog(getActivity(), positon, listBeans.get(positon));
        editDialog.show();
        editDialog.setOnEditOrderListener(new OnEditOrderListener() {

            @Override
            public void OnEditClick(int position, KeyBroadBean editBean) {
                editBean.is_type = 1;   //默认都显示开始指令
                // Saving and querying again redraws the grid through onSearch, the same path used
                // after a successful send.
                DBSingle.getInstance().insertKeyBroadData(editBean);
                DBSingle.getInstance().queryEditOrder(1);
            }
        });
    }
}
