/*
 * Stand-in for the BLE library the app imports (com.inuker.bluetooth.library), which no registry
 * here serves; written from the app's calls alone.
 * Answer to enabling notifications (0 or -1), then every value the characteristic notifies.
 */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
