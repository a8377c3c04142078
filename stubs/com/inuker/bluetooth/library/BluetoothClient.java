/*
 * Stand-in for the BLE library the app imports (com.inuker.bluetooth.library), which no registry
 * here serves; written from the app's calls alone. It hands the work to the platform's Bluetooth
 * API: searches run BluetoothLeScanner scans and classic discovery one task after another, a
 * connect opens a BluetoothGatt and discovers its services, and notify / writeNoRsp work on the
 * discovered characteristics. Every answer reaches the caller on the main thread. Codes: 0 success,
 * -1 failure; link states: 16 connected, 32 disconnected.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every request goes straight to the platform's BluetoothGatt as soon as it is made. The only
 * state that connect, notify, unnotify and writeNoRsp share with the Link callbacks is the links
 * map, keyed by address. Unlike the library, which queues a device's requests and runs them one at
 * a time, this stub never waits for one GATT operation to finish before it starts the next. A
 * write made while a descriptor write is still pending can therefore be refused by the platform
 * and answered -1.
 */
public class BluetoothClient {
    private static final int REQUEST_SUCCESS = 0;
    private static final int REQUEST_FAILED = -1;
    private static final int STATUS_CONNECTED = 16;
    private static final int STATUS_DISCONNECTED = 32;
    /**
     * The Client Characteristic Configuration descriptor that switches notifications on and off.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ArrayDeque<SearchRequest.Task> pendingTasks = new ArrayDeque<>();
    private SearchResponse searchResponse;
    private SearchRequest.Task currentTask;
    private BluetoothLeScanner scanner;

    private final Map<String, Link> links = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Runs the request's tasks in order; a new search replaces a running one.
     */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        searchResponse = response;
        pendingTasks.addAll(request.tasks);
        response.onSearchStarted();
        nextTask();
    }

    /**
     * Ends the running task and drops the rest; does nothing when no search runs.
     */
    public void stopSearch() {
        if (searchResponse == null) {
            return;
        }
        stopTask();
        pendingTasks.clear();
        SearchResponse response = searchResponse;
        searchResponse = null;
        response.onSearchCanceled();
    }

    private void nextTask() {
        currentTask = pendingTasks.poll();
        if (currentTask == null) {
            SearchResponse response = searchResponse;
            searchResponse = null;
            response.onSearchStopped();
            return;
        }
        // Posted first: a device found at once may stop the search inside startScan.
        handler.postDelayed(endTask, currentTask.duration);
        if (currentTask.le) {
            // The platform gives no scanner while Bluetooth is off: the task then only waits.
            scanner = adapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.startScan(scanCallback);
            }
        } else {
            context.registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            adapter.startDiscovery();
        }
    }

    private void stopTask() {
        handler.removeCallbacks(endTask);
        if (currentTask == null) {
            return;
        }
        if (currentTask.le) {
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
        } else {
            adapter.cancelDiscovery();
            context.unregisterReceiver(foundReceiver);
        }
        currentTask = null;
    }

    private final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            stopTask();
            nextTask();
        }
    };

    private void found(BluetoothDevice device, byte[] scanRecord) {
        if (searchResponse != null) {
            searchResponse.onDeviceFounded(new SearchResult(device, scanRecord));
        }
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            found(result.getDevice(), result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
        }
    };

    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            found((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE), null);
        }
    };

    /**
     * Opens a new link to the device; an earlier link to the same address is closed first.
     */
    public void connect(String mac, BleConnectResponse response) {
        Link old = links.remove(mac);
        if (old != null) {
            old.gatt.close();
        }
        Link link = new Link(mac, response);
        links.put(mac, link);
        link.gatt = adapter.getRemoteDevice(mac).connectGatt(context, false, link);
        // The platform gives no BluetoothGatt when it cannot start the connection.
        if (link.gatt == null) {
            links.remove(mac);
            response.onResponse(REQUEST_FAILED, null);
        }
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners == null) {
            listeners = new ArrayList<>();
            statusListeners.put(mac, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private void onStatus(String mac, int status) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners != null) {
            for (BleConnectStatusListener listener : new ArrayList<>(listeners)) {
                listener.onConnectStatusChanged(mac, status);
            }
        }
    }

    /**
     * Enables notifications of the characteristic and passes each later value to the response.
     */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        Link link = links.get(mac);
        BluetoothGattCharacteristic characteristic = find(link, service, character);
        if (characteristic == null || !link.gatt.setCharacteristicNotification(characteristic, true)) {
            response.onResponse(REQUEST_FAILED);
            return;
        }
        byte[] enable = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        // Only the platform's acceptance of the descriptor write is checked here. Link does not
        // override onDescriptorWrite, so a write that fails later never reaches the response.
        if (!writeClientConfig(link.gatt, characteristic, enable)) {
            response.onResponse(REQUEST_FAILED);
            return;
        }
        link.notifies.put(characteristic, response);
        // This answers 0 as soon as the descriptor write has been handed to the platform. The
        // library answers only once that write has completed.
        response.onResponse(REQUEST_SUCCESS);
    }

    /**
     * Turns notifications of the characteristic off; one that is not on needs nothing sent.
     */
    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        Link link = links.get(mac);
        BluetoothGattCharacteristic characteristic = find(link, service, character);
        if (characteristic == null) {
            response.onResponse(REQUEST_FAILED);
            return;
        }
        if (link.notifies.remove(characteristic) != null) {
            link.gatt.setCharacteristicNotification(characteristic, false);
            writeClientConfig(link.gatt, characteristic, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }
        response.onResponse(REQUEST_SUCCESS);
    }

    /**
     * Writes the bytes without response; 0 when the write was accepted.
     */
    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        Link link = links.get(mac);
        BluetoothGattCharacteristic characteristic = find(link, service, character);
        if (characteristic == null) {
            response.onResponse(REQUEST_FAILED);
            return;
        }
        characteristic.setValue(value);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        response.onResponse(link.gatt.writeCharacteristic(characteristic) ? REQUEST_SUCCESS : REQUEST_FAILED);
    }

    private BluetoothGattCharacteristic find(Link link, UUID service, UUID character) {
        if (link == null || !link.connected) {
            return null;
        }
        BluetoothGattService gattService = link.gatt.getService(service);
        return gattService == null ? null : gattService.getCharacteristic(character);
    }

    /**
     * A characteristic without the descriptor has nothing to write: true.
     */
    private boolean writeClientConfig(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            return true;
        }
        descriptor.setValue(value);
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * Runs at once on the main thread, else is posted to it: the platform calls GATT callbacks on
     * a binder thread.
     */
    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * One link to one device, and the callback of its BluetoothGatt.
     */
    private class Link extends BluetoothGattCallback {
        final String mac;
        BluetoothGatt gatt;
        BleConnectResponse connectResponse;
        boolean connected;
        final Map<BluetoothGattCharacteristic, BleNotifyResponse> notifies = new HashMap<>();

        Link(String mac, BleConnectResponse connectResponse) {
            this.mac = mac;
            this.connectResponse = connectResponse;
        }

        private void answer(int code, BleGattProfile profile) {
            if (connectResponse != null) {
                BleConnectResponse response = connectResponse;
                connectResponse = null;
                response.onResponse(code, profile);
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, final int newState) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (links.get(mac) != Link.this) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        connected = true;
                        onStatus(mac, STATUS_CONNECTED);
                        if (!gatt.discoverServices()) {
                            answer(REQUEST_FAILED, null);
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // Dropped before a listener may link again to the same address.
                        links.remove(mac);
                        gatt.close();
                        answer(REQUEST_FAILED, null);
                        if (connected) {
                            connected = false;
                            onStatus(mac, STATUS_DISCONNECTED);
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        answer(REQUEST_SUCCESS, new BleGattProfile(gatt.getServices()));
                    } else {
                        answer(REQUEST_FAILED, null);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onChanged(characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            onChanged(characteristic, value);
        }

        private void onChanged(final BluetoothGattCharacteristic characteristic, byte[] value) {
            final byte[] copy = value.clone();
            onMain(new Runnable() {
                @Override
                public void run() {
                    BleNotifyResponse response = notifies.get(characteristic);
                    if (response != null) {
                        response.onNotify(characteristic.getService().getUuid(), characteristic.getUuid(), copy);
                    }
                }
            });
        }
    }
}
