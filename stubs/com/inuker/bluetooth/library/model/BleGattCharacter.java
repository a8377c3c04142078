/*
 * Stand-in for the BLE library the app imports (com.inuker.bluetooth.library), which no registry
 * here serves; written from the app's calls alone.
 * A characteristic of a linked device: its UUID and the platform's property bits.
 */
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

public class BleGattCharacter {
    private final UUID uuid;
    private final int property;

    BleGattCharacter(BluetoothGattCharacteristic characteristic) {
        uuid = characteristic.getUuid();
        property = characteristic.getProperties();
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getProperty() {
        return property;
    }
}
