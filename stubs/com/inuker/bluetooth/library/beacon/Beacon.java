/*
 * Stand-in for the BLE library the app imports (com.inuker.bluetooth.library), which no registry
 * here serves; written from the app's calls alone.
 * The advertising record of a found device (null for a classic device); the app only builds it.
 */
package com.inuker.bluetooth.library.beacon;

public class Beacon {
    private final byte[] scanRecord;

    public Beacon(byte[] scanRecord) {
        this.scanRecord = scanRecord == null ? new byte[0] : scanRecord.clone();
    }
}
