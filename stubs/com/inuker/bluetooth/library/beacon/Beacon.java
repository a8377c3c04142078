/*
 * Stand-in for the BLE library the app imports (com.inuker.bluetooth.library), which no registry
 * here serves; written from the app's calls alone.
 * The advertising record of a found device (null for a classic device); the app only builds it
 * and reads nothing back, so it keeps nothing.
 */
package com.inuker.bluetooth.library.beacon;

public class Beacon {

    public Beacon(byte[] scanRecord) {
    }
}
