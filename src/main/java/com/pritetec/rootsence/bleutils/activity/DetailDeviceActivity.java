/*
 * Shows the GATT services and characteristics of the device, read from the BleGattProfile held as
 * the BLE module's tag. initWeight binds the RecyclerView through ButterKnife before initData uses
 * it. initData flattens the profile into one list, with each service followed by its
 * characteristics, and hands that list to DeviceDetailAdapter, which renders the mixed rows.
 */
package com.pritetec.rootsence.bleutils.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.adapter.DeviceDetailAdapter;
import com.pritetec.rootsence.bleutils.base.BaseTitleActivity;
import com.pritetec.rootsence.bleutils.ble.BleController;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;

import java.util.ArrayList;
import java.util.List;

public class DetailDeviceActivity extends BaseTitleActivity {


    @Bind(R.id.detail_rv_data)
    RecyclerView detailRvData;
    private List<Object> list;


    @Override
    public int getResourId() {
        return R.layout.activity_detail_device;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.detail_device);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        // Fills detailRvData from the layout, which must happen before the layout manager is set
        // on the next line.
        ButterKnife.bind(this);

        detailRvData.setLayoutManager(new LinearLayoutManager(this));


    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // The module's tag is cast directly, so it has to hold the connected device's
        // BleGattProfile when this screen opens.
        BleGattProfile profile = (BleGattProfile) BleController.getInstance().module.getTag();

        List<BleGattService> serviceList = profile.getServices();
        // Example: services S1 with characteristics C1 and C2, and S2 with C3, give the list [S1,
        // C1, C2, S2, C3].
        for (int i = 0; i < serviceList.size(); i++) {
            list.add(serviceList.get(i));
            List<BleGattCharacter> characterList = serviceList.get(i).getCharacters();
            for (int j = 0; j < characterList.size(); j++) {
                list.add(characterList.get(j));
            }
        }
        DeviceDetailAdapter detailAdapter = new DeviceDetailAdapter(this);
        detailAdapter.setListData(list);
        detailRvData.setAdapter(detailAdapter);
    }
}
