/*
 * Stand-in for the BLE library the app imports (com.inuker.bluetooth.library), which no registry
 * here serves; written from the app's calls alone.
 * Hears a device's link state: 16 when the link comes up, 32 when it drops.
 */
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
