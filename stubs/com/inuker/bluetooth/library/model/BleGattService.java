/*
 * Stand-in for the BLE library the app imports (com.inuker.bluetooth.library), which no registry
 * here serves; written from the app's calls alone.
 * A service of a linked device with its characteristics.
 */
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleGattService {
    private final UUID uuid;
    private final List<BleGattCharacter> characters = new ArrayList<>();

    BleGattService(BluetoothGattService service) {
        uuid = service.getUuid();
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            characters.add(new BleGattCharacter(characteristic));
        }
    }

    public UUID getUUID() {
        return uuid;
    }

    public List<BleGattCharacter> getCharacters() {
        return characters;
    }
}
