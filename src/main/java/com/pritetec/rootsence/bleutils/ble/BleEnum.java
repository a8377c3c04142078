/*
 * Chooses which BaseModule BleController builds: Official or Kit.
 */
package com.pritetec.rootsence.bleutils.ble;

public enum BleEnum {
    Official,
    Kit;
}
