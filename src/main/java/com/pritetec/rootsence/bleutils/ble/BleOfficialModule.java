/*
 * BaseModule implementation over the platform BluetoothAdapter, using classic discovery and an
 * RFCOMM socket. Searching registers a receiver for discovery broadcasts and starts discovery.
 * Each found device is collected once into searchDevices, and every report is forwarded to the
 * listener. Connecting first bonds an unbonded device through reflection, then opens the socket.
 * getConnectDevice returns null and only logs the devices seen through an A2DP proxy.
 */
package com.pritetec.rootsence.bleutils.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.pritetec.rootsence.bleutils.utils.MLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BleOfficialModule extends BaseModule {
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private List<BluetoothDevice> searchDevices;
    private BluetoothSocket socket;

    public BleOfficialModule(Context context) {
        this.context = context;
        // getDefaultAdapter returns null on hardware without Bluetooth, which isSupportBluetooth
        // reports.
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 是否支持蓝牙
     */
    @Override
    public boolean isSupportBluetooth() {
        MLog.e("启动-----------");
        return (bluetoothAdapter != null);
    }

    /**
     * 开启蓝牙
     */
    @Override
    public void openBluetooth(Activity activity) {
        Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Adds a 300 second discoverable-duration extra to the enable request.
        enabler.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
        activity.startActivity(enabler);
    }

    @Override
    public List<BluetoothDevice> getPairDevice() {
        // Copies the bonded set into a new list, so callers can reorder it without touching the
        // adapter's set.
        Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
        List<BluetoothDevice> list = new ArrayList<>(devices);
        return list;
    }

    /**
     * 搜索蓝牙设备
     */
    @Override
    public void onSearchDevice(OnSearchListener onSearchListener) {
        // The list is reused across searches but emptied, so the results reflect only the current
        // discovery.
        if (searchDevices == null) {
            searchDevices = new ArrayList<>();
        } else {
            searchDevices.clear();
        }
        if (!sendSearch()) {
            MLog.e("启动蓝牙搜索失败");
        } else {
            MLog.e("启动蓝牙搜索成功");
        }
        // The listener is stored after discovery starts. Receivers without a handler run on the
        // main thread, so when this is called from that thread no report is missed.
        this.onSearchListener = onSearchListener;
    }

    private boolean sendSearch() {
        IntentFilter intentFilter = new IntentFilter();//Intent过滤器
        //注册接受时间的Action
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);//接收到设备
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//配对状态变化
        intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);//扫描状态
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙开关状态

        context.registerReceiver(searchReceiver, intentFilter);//注册广播
        // startDiscovery returns false when discovery cannot begin, for example with Bluetooth
        // switched off.
        return bluetoothAdapter.startDiscovery();
    }

    private BroadcastReceiver searchReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Bond, scan-mode and adapter-state actions are also registered, but only ACTION_FOUND
            // is handled.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 将搜索到的蓝牙设备加入集合当中

                if (!searchDevices.contains(device)) {
                    searchDevices.add(device);
                }
                if (onSearchListener != null) {
                    onSearchListener.OnSearchClick(device);
                }
            }
        }
    };

    @Override
    public void onStopSearch() {
        // Ends the discovery started by onSearchDevice; devices already gathered stay in
        // searchDevices.
        bluetoothAdapter.cancelDiscovery();//关闭搜索
    }

    /**
     * 连接设备
     */
    @Override
    public void onConnect(BluetoothDevice bluetoothDevice, OnConnectListener onConnectListener) throws IOException {
        MLog.e("连接蓝牙" + bluetoothDevice.getName());
        // Fixed service UUID for the RFCOMM socket. The socket is created before bonding, so a
        // failed bond still lets the connect attempt go ahead.
        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        socket = bluetoothDevice.createRfcommSocketToServiceRecord(uuid);
        try {
            // createBond is invoked through reflection; any failure is logged and the code
            // continues to the socket connect.
            if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                Method createBond = BluetoothDevice.class.getMethod("createBond");
                MLog.e("开始配对");
                createBond.invoke(bluetoothDevice);
            }
        } catch (Exception e) {
            MLog.e("无法配对！");
            e.printStackTrace();
        }

        try {
            // connect blocks until the link succeeds or throws. On failure the socket is closed
            // and the listener told; the error is not rethrown.
            socket.connect();
            MLog.e("连接成功!");
            onConnectListener.onSuccess();
        } catch (IOException ioe) {
            MLog.e("连接失败！");
            try {
                socket.close();
            } catch (IOException e) {
            }
            onConnectListener.onFail();
        }
    }

    @Override
    public void onNotify(BluetoothDevice bluetoothDevice, OnNotifyListener listener) {
    }

    @Override
    public BluetoothDevice getConnectDevice() {
        // The device list arrives asynchronously in onServiceConnected, after this method has
        // already returned null, and is only written to the log.
        BluetoothProfile.ServiceListener proxyListener = new BluetoothProfile.ServiceListener() {

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                MLog.e("BluetoothProfile profile: " + profile);
                if (proxy != null) {
                    // Get the device list
                    List<BluetoothDevice> devices = proxy.getConnectedDevices();
                    if (devices != null) {
                        MLog.e("BluetoothDevice size: " + devices.size());

                        for (int i = 0; i < devices.size(); i++) {
                            BluetoothDevice device = devices.get(i);
                            MLog.e("BluetoothDevice : " + device.getName() + "|" + device.getAddress());

                        }
                    }
                    bluetoothAdapter.closeProfileProxy(profile, proxy);
                    return;
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {

            }
        };
        // Requests an A2DP profile proxy; the callback is where the connected devices can be read.
        bluetoothAdapter.getProfileProxy(context, proxyListener, BluetoothProfile.A2DP);
        return null;
    }

    @Override
    public void onDestroy() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void send(int type, BluetoothDevice bluetoothDevice, byte[] msg, OnSendListener onSendListener) {

    }

    private BroadcastReceiver connectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Logs ACL connect and disconnect events with the device name.
            if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                MLog.e(device.getName() + " ACTION_ACL_CONNECTED");
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                MLog.e(device.getName() + " ACTION_ACL_DISCONNECTED");
            }

        }
    };
}
