/*
 * Lists the currently connected BLE device and nearby devices found by scanning, and connects to a
 * device when its row is tapped. Before scanning, initData and the scan button request coarse
 * location permission on API 23 and above. Each scan result is appended to the shared datas list,
 * which the adapter renders. The list mixes String section headers with BluetoothDevice rows: the
 * connect_yes header and the connected device come first if one exists, then the device_around
 * header and the discovered devices. After a successful connect, the MAC is saved and isConnect
 * refreshes the back label and the connected slot.
 */
package com.pritetec.rootsence.bleutils.activity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.adapter.BleLinkAdapter;
import com.pritetec.rootsence.bleutils.base.BaseTitleActivity;
import com.pritetec.rootsence.bleutils.ble.BaseModule;
import com.pritetec.rootsence.bleutils.ble.BleController;
import com.pritetec.rootsence.bleutils.listener.OnLimiClickListener;
import com.pritetec.rootsence.bleutils.listener.OnRecyleItemListener;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;
import com.pritetec.rootsence.bleutils.utils.MLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BleLinkActivity extends BaseTitleActivity {

    private RecyclerView reDevice;
    private BleLinkAdapter adapter;

    /**
     * The adapter is given this same list instance, so changes made here followed by
     * notifyDataSetChanged show up on screen.
     */
    private List<Object> datas;


    @Override
    public int getResourId() {
        return R.layout.activity_ble_link;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.ble_link);
    }

    @Override
    public void initWeight() {
        tvOther.setVisibility(View.VISIBLE);
        tvOther.setText(getString(R.string.scan));

        reDevice = (RecyclerView) findViewById(R.id.link_rv_list);
        reDevice.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        adapter = new BleLinkAdapter(getApplicationContext());
        reDevice.setAdapter(adapter);

        datas = new ArrayList<>();
        adapter.setListData(datas);

    }

    @Override
    public void initListener() {
        // Tapping scan goes through the permission check again; once permission is granted, it
        // rebuilds the list and starts a fresh scan.
        tvOther.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View view) {
                checkBluetoothPermission();
            }
        });

        adapter.setOnRecyleItemListener(new OnRecyleItemListener() {
            @Override
            public void onItemClick(final int positon) {

                // Only device rows connect; taps on header strings are ignored.
                if (datas.get(positon) instanceof BluetoothDevice) {
                    // Kept here, since a scan started before the link succeeds rebuilds datas.
                    final BluetoothDevice device = (BluetoothDevice) datas.get(positon);
                    try {
                        // Any running scan is stopped before connecting.
                        BleController.getInstance().module.onStopSearch();
                        BleController.getInstance().module.onConnect(device, new BaseModule.OnConnectListener() {
                            @Override
                            public void onSuccess() {
                                // Stores the tapped device's MAC in preferences, then updates the
                                // label and the connected entry at the top of the list.
                                AppSetPreferences.getInstance().saveMac(device.getAddress());
                                BleLinkActivity.this.isConnect();
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onItemLongClick(int positon) {

            }
        });

    }

    @Override
    public void initData() {
        BleController.getInstance().module.getConnectDevice();
        checkBluetoothPermission();
        // Runs after the permission check. If the scan was started synchronously with a connected
        // device, datas is [connect_yes, device, device_around], and isConnect just replaces index
        // 1. With no connected device, datas is [device_around] and stays unchanged.
        isConnect();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops scanning when the screen goes away, so results stop arriving.
        BleController.getInstance().module.onStopSearch();
    }

    private void onSearchBle() {
        // The list is rebuilt from scratch on each scan, dropping previously found devices.
        datas.clear();

        BluetoothDevice currentDevice = BleController.getInstance().module.getConnectDevice();
        if (currentDevice != null) {
            datas.add(getString(R.string.connect_yes));
            datas.add(currentDevice);
        }

        datas.add(getString(R.string.device_around));

        // Any earlier scan is stopped, so only one search callback is active at a time.
        BleController.getInstance().module.onStopSearch();
        BleController.getInstance().module.onSearchDevice(new BaseModule.OnSearchListener() {
            @Override
            public void OnSearchClick(BluetoothDevice device) {
                // BluetoothDevice equality compares addresses, so a device reported repeatedly
                // during the scan is added only once.
                if (!datas.contains(device)) {
                    MLog.e("添加" + device.getAddress());
                    datas.add(device);
                    adapter.setListData(datas);
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }


    /**
     * Sets the back label to the connected device's name, falling back to its address when the
     * name is empty, or to the not-connected text. It then puts the device at the top of the list.
     * Only lists of two or more items whose first item is a String are touched. Example:
     * [device_around, A, B] with connected D becomes [connect_yes, D, device_around, A, B].
     * [connect_yes, X, device_around] has X replaced by D.
     */
    private void isConnect() {
        MLog.e("连接状态----==");

        BluetoothDevice currentDevice = BleController.getInstance().module.getConnectDevice();
        if (currentDevice == null) {
            tvBack.setText(getString(R.string.ble_link_not));
        } else {
            MLog.e("连接" + currentDevice.getAddress());
            if (TextUtils.isEmpty(currentDevice.getName())) {
                tvBack.setText(currentDevice.getAddress());
            } else {
                tvBack.setText(currentDevice.getName());
            }
            if (datas.size() >= 2) {
                if (datas.get(0) instanceof String) {
                    if (datas.get(0).equals(getString(R.string.connect_yes))) {
                        datas.remove(1);
                        datas.add(1, currentDevice);
                    } else {
                        datas.add(0, currentDevice);
                        datas.add(0, getString(R.string.connect_yes));
                    }
                    adapter.setListData(datas);
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    private void checkBluetoothPermission() {
        // Runtime permission checks only apply from API 23, so older versions scan right away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onSearchBle();
        } else {
            //校验是否已具有模糊定位权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // The answer arrives in onRequestPermissionsResult with this request code and is
                // handled by doNext.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
            } else {
                onSearchBle();
            }

        }
    }

    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 101;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Dispatches on the request code. A grant starts the scan, while any other outcome, including
     * an empty result, closes this screen.
     */
    private void doNext(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION: {
                // an interrupted request delivers an empty result array
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onSearchBle();
                } else {

                    finish();
                }
            }
        }
    }


}
