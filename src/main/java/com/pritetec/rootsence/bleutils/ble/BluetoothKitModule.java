/*
 * Drives one BLE connection through a single BluetoothClient. It scans and reports each found
 * device to a listener, then connects by MAC address. On success it stores the device, passes the
 * GATT profile to setTag and subscribes to notifications on Service_UUID/Chat_UUID. Each
 * notification is posted on RxBus as a type-1 ChatBean, as hex or plain text depending on a
 * preference. A status listener, registered per address, clears the connection on disconnect and
 * reconnects to the last device; writes go out without response on the same characteristic.
 */
package com.pritetec.rootsence.bleutils.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.pritetec.rootsence.bleutils.chat.ChatBean;
import com.pritetec.rootsence.bleutils.rxbus.RxBus;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;
import com.pritetec.rootsence.bleutils.utils.ConvertUtils;
import com.pritetec.rootsence.bleutils.utils.MLog;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.io.IOException;
import java.util.UUID;

public class BluetoothKitModule extends BaseModule {

    /**
     * Set only by a successful connect and cleared on disconnect, so it is what getConnectStatus
     * and getConnectDevice report.
     */
    BluetoothDevice connectDevice;
    Context context;
    BluetoothClient bluetoothClient;
    /**
     * Kept after a disconnect, unlike connectDevice, so the status listener knows which device to
     * reconnect to.
     */
    BluetoothDevice lastDevice;

    public BluetoothKitModule(Context context) {
        MLog.e("启用BluetoothKit");
        this.context = context;
        bluetoothClient = new BluetoothClient(context);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isSupportBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returns false both when the device has no adapter and when the adapter is switched off.
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    @Override
    public void openBluetooth(Activity activity) {
        // 请求开启蓝牙
        Intent bluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // 设置可设备可见性
        bluetooth.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
        // Started with startActivity, so the user's answer is not returned to the caller; call
        // isSupportBluetooth again afterwards to learn the result.
        activity.startActivity(bluetooth);
    }

    @Override
    public void onSearchDevice(final OnSearchListener onSearchListener) {
        // Scans in sequence: BLE for 3000 ms three times, then classic for 5000 ms, then BLE once
        // more for 2000 ms.
        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(3000, 3).searchBluetoothClassicDevice(5000).searchBluetoothLeDevice(2000).build();
        bluetoothClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                Beacon beacon = new Beacon(device.scanRecord);
                // Only the BluetoothDevice is forwarded; start, stop and cancel events never reach
                // the listener.
                if (onSearchListener != null)
                    onSearchListener.OnSearchClick(device.device);
            }

            @Override
            public void onSearchStopped() {
            }

            @Override
            public void onSearchCanceled() {
            }
        });
    }

    @Override
    public void onStopSearch() {
        bluetoothClient.stopSearch();
    }

    @Override
    public void onConnect(final BluetoothDevice device, final OnConnectListener onConnectListener) throws IOException {
        if (connectDevice != null) {
            // Removes the status listener from the previous device first, so a later disconnect
            // there no longer triggers a reconnect.
            bluetoothClient.unregisterConnectStatusListener(connectDevice.getAddress(), mBleConnectStatusListener);
        }
        // A null device, as when a reconnect runs before any connect succeeded, makes this method
        // do nothing.
        if (bluetoothClient != null && device != null && device.getAddress() != null) {
            bluetoothClient.connect(device.getAddress(), new BleConnectResponse() {
                @Override
                public void onResponse(int code, BleGattProfile data) {
                    // Code 0 means success; any other code, -1 or a timeout or cancel, is a
                    // failure.
                    if (code == 0) {
                        MLog.e("成功");
                        connectDevice = device;
                        lastDevice = device;
                        setTag(data);
                        // Notifications are enabled on every successful connect, including
                        // automatic reconnects; no listener is passed because received data goes
                        // out on RxBus.
                        onNotify(device, null);
                        if (onConnectListener != null)
                            onConnectListener.onSuccess();
                    } else {
                        MLog.e("失败");
                        if (onConnectListener != null)
                            onConnectListener.onFail();
                    }
                }
            });
            // Registered right after the connect request and before its response, so status
            // changes for this address are seen from the start.
            bluetoothClient.registerConnectStatusListener(device.getAddress(), mBleConnectStatusListener);
        }
    }

    @Override
    public int getConnectStatus() {
        return connectDevice == null ? 0 : 1;
    }

    @Override
    public void send(int type, BluetoothDevice device, byte[] bytes, final OnSendListener listener) {
        MLog.i("发送数据: " + ConvertUtils.bytes2HexString(bytes));
        // Writes to the given device's address, not to connectDevice; the listener gets onSuccess
        // only for code 0.
        bluetoothClient.writeNoRsp(device.getAddress(), Service_UUID, Chat_UUID, bytes, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                if (code == 0) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
        });
    }

    @Override
    public void onNotify(BluetoothDevice device, final OnNotifyListener listener) {
        // Cancels any earlier subscription on the characteristic before subscribing again, since
        // each connect calls this method; the results of both calls are ignored.
        bluetoothClient.unnotify(device.getAddress(), Service_UUID, Chat_UUID, new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {

            }
        });
        bluetoothClient.notify(device.getAddress(), Service_UUID, Chat_UUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // The preference is read for every packet, so a change applies from the next
                // notification. With it off, bytes 0x41 0x42 become the string AB through the
                // platform default charset.
                if (AppSetPreferences.getInstance().isReceive16()) {
                    RxBus.getInstance().post(new ChatBean(1, ConvertUtils.bytes2HexString(value)));
                } else {
                    RxBus.getInstance().post(new ChatBean(1, new String(value)));
                }
            }

            @Override
            public void onResponse(int code) {

            }
        });
    }

    @Override
    public BluetoothDevice getConnectDevice() {
        return connectDevice;
    }

    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            MLog.e("mBleConnectStatusListener:  " + status);
            if (status == 16) {
                // connected: nothing to do
            } else if (status == 32) {
                // disconnected: reconnect to the last device
                try {
                    // Clearing connectDevice first makes getConnectStatus report 0 while the
                    // reconnect, which passes no listener, is under way.
                    connectDevice = null;
                    // Subscribers receive the plain string "isConnect" as the signal that the link
                    // dropped.
                    RxBus.getInstance().post("isConnect");
                    onConnect(lastDevice, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private BleWriteResponse writeResponse = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {

        }
    };

}
