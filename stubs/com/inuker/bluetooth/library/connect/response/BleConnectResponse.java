/*
 * Stand-in for the BLE library the app imports (com.inuker.bluetooth.library), which no registry
 * here serves; written from the app's calls alone.
 * Answer to a connect: 0 with the device's services, or -1 with null.
 */
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
