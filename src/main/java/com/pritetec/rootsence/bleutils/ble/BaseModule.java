/*
 * Common contract for the Bluetooth back ends that BleController chooses between. Implementations
 * must report support, enable the adapter, connect, send and subscribe to notifications. Search,
 * paired devices and status have do-nothing defaults. Callers can also keep arbitrary extra data
 * and an isWsp flag here, independent of the connection.
 */
package com.pritetec.rootsence.bleutils.ble;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public abstract class BaseModule {
    public boolean isWsp = false;
    public Object tagData;
    /**
     * Fixed UUIDs offered to implementations; nothing in this class reads them.
     */
    public static final UUID Service_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID Chat_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    /**
     * 是否支持蓝牙
     */
    public abstract boolean isSupportBluetooth();

    /**
     * 开启蓝牙
     */
    public abstract void openBluetooth(Activity activity);

    /**
     * 获取已配对设备
     */
    public List<BluetoothDevice> getPairDevice() {
        // The default has no paired list, so callers must accept null when a module does not
        // override this.
        return null;
    }

    /**
     * 搜索蓝牙设备
     */
    public void onSearchDevice(OnSearchListener onSearchListener) {
    }

    /**
     * 停止搜索蓝牙设备
     */
    public void onStopSearch() {
    }

    /**
     * 连接设备
     */
    public abstract void onConnect(BluetoothDevice bluetoothDevice, OnConnectListener onConnectListener) throws IOException;


    /**
     * 连接状态
     */
    public int getConnectStatus() {
        // The default status is 0 for modules that do not track connection state.
        return 0;
    }

    /**
     * 携带任何无关Ble连接的数据
     */
    public void setTag(Object o) {
        tagData = o;
    }

    public Object getTag() {
        return tagData;
    }

    public void setIsWsp(boolean o) {
        isWsp = o;
    }

    public boolean getIsWsp() {
        return isWsp;
    }

    /**
     * 获得已连接的设备
     */
    public abstract BluetoothDevice getConnectDevice();

    /**
     * 销毁时关闭所有连接
     */
    public abstract void onDestroy();

    /**
     * 发送数据
     */
    public abstract void send(int type, BluetoothDevice bluetoothDevice, byte[] msg, OnSendListener onSendListener);

    /**
     * 接收通知
     */
    public abstract void onNotify(BluetoothDevice bluetoothDevice, OnNotifyListener listener);

    /**
     * Set by onSearchDevice implementations and invoked for each found-device report.
     */
    public OnSearchListener onSearchListener;

    public interface OnSearchListener {
        void OnSearchClick(BluetoothDevice bluetoothDevice);
    }

    public interface OnConnectListener {
        void onSuccess();

        void onFail();
    }

    public interface OnSendListener {
        void onSuccess();

        void onFail();
    }

    public interface OnNotifyListener {
        void onNotify(byte[] result);
    }


}
