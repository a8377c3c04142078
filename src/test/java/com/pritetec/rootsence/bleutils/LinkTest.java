/*
 * Jobs 5, 6, 12, 16: auto-link, the link screen, device details, link lost; with the search and
 * connect rules they rest on.
 */
package com.pritetec.rootsence.bleutils;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.pritetec.rootsence.bleutils.activity.BleLinkActivity;
import com.pritetec.rootsence.bleutils.activity.DetailDeviceActivity;
import com.pritetec.rootsence.bleutils.activity.MainActivity;
import com.pritetec.rootsence.bleutils.ble.BleController;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test drives the real link screen or main screen against the simulated peripheral and checks
 * the saved MAC, the titles and the number of GATT links opened.
 */
public class LinkTest extends AppTest {

    /**
     * Queues a scan result for the peripheral, with no scan record and RSSI -50, so the next LE
     * scan reports it.
     */
    private void peripheralAdvertises() {
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(MAC), null, -50, 0));
    }

    /**
     * granted decides whether coarse location is granted before the title's back text is tapped.
     * That tap opens the link screen, which asks for the permission when it is missing.
     */
    private BleLinkActivity openLinkScreen(boolean granted) {
        MainActivity main = startApp();
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        click(main, R.id.title_tv_back);
        return startNext(BleLinkActivity.class);
    }

    @Test
    public void autoLinkFindsAndLinksTheSavedDevice() {
        // With a saved MAC and the peripheral advertising, start alone finds and connects it;
        // peripheralAccepts completes that GATT, and the title then shows the device name.
        AppSetPreferences.getInstance().saveMac(MAC);
        peripheralAdvertises();
        MainActivity main = startApp();
        peripheralAccepts();
        assertEquals(NAME, text(main, R.id.title_tv_name));
    }

    @Test
    public void linkScreenListsScannedDevicesAndLinksTheTappedOne() {
        peripheralAdvertises();
        BleLinkActivity link = openLinkScreen(true);
        RecyclerView list = (RecyclerView) link.findViewById(R.id.link_rv_list);
        // The list holds a "Nearby devices" header row and then one row per device, showing its
        // name.
        assertEquals(Arrays.asList("Nearby devices", NAME), rowTexts(list));

        // Child 0 is the header and child 1 is the device row.
        click(list.getChildAt(1));
        peripheralAccepts();
        idle();
        assertEquals(NAME, text(link, R.id.title_tv_back));
        assertEquals(MAC, AppSetPreferences.getInstance().getMac());
        // After linking, a "Connected" section with the device appears above the nearby section,
        // so the device is listed twice.
        assertEquals(Arrays.asList("Connected", NAME, "Nearby devices", NAME), rowTexts(list));
    }

    @Test
    public void scanTappedWhileLinkingStillSavesTheTappedDevice() {
        BleLinkActivity link = openLinkScreen(true);
        // Idling 9000 ms brings the search to its classic discovery stage, as
        // searchRunsLeScansThenClassicDiscovery checks, so the ACTION_FOUND broadcast is taken
        // from that stage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(MAC)));
        idle();
        click(((RecyclerView) link.findViewById(R.id.link_rv_list)).getChildAt(1));
        // title_tv_other is tapped while the link is still pending. Once the peripheral accepts,
        // the tapped device must still be saved and named.
        click(link, R.id.title_tv_other);
        peripheralAccepts();
        assertEquals(MAC, AppSetPreferences.getInstance().getMac());
        assertEquals(NAME, text(link, R.id.title_tv_back));
    }

    @Test
    public void refusedLocationPermissionClosesTheLinkScreen() {
        BleLinkActivity link = openLinkScreen(false);
        // Without the permission the screen requests coarse location; a denial delivered under
        // request code 101 must finish the screen.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(link).getLastRequestedPermission().requestedPermissions[0]);
        link.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(link.isFinishing());
    }

    @Test
    public void searchRunsLeScansThenClassicDiscovery() {
        BleLinkActivity link = openLinkScreen(true);
        BluetoothDevice classic = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        // After 9 s the adapter is running classic discovery.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertTrue(adapter.isDiscovering());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, classic));
        idle();
        // A device found by classic discovery that has no name is listed by its address.
        assertEquals(Arrays.asList("Nearby devices", classic.getAddress()), rowTexts((RecyclerView) link.findViewById(R.id.link_rv_list)));
        // At 14 s classic discovery has stopped and LE scans are active again; at 16 s no scans
        // remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse(adapter.isDiscovering());
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().size() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());
    }

    @Test
    public void failedLinkLeavesTheAppUnlinkedWithoutRetrying() {
        peripheralAdvertises();
        BleLinkActivity link = openLinkScreen(true);
        click(((RecyclerView) link.findViewById(R.id.link_rv_list)).getChildAt(1));
        // Status 133 with STATE_DISCONNECTED stands for a failed connect. Afterwards there is no
        // linked device, the saved MAC is "", the title shows "Not linked" and only one GATT
        // exists, so nothing retried.
        shadowOf(adapter.getRemoteDevice(MAC)).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        assertNull(BleController.getInstance().module.getConnectDevice());
        assertEquals("", AppSetPreferences.getInstance().getMac());
        assertEquals("Not linked", text(link, R.id.title_tv_back));
        assertEquals(1, shadowOf(adapter.getRemoteDevice(MAC)).getBluetoothGatts().size());
    }

    @Test
    public void deviceDetailsListTheLinkedServices() throws Exception {
        MainActivity main = startApp();
        link();
        click(openMenu(main).getContentView().findViewById(R.id.menu_item_tab2));
        DetailDeviceActivity details = startNext(DetailDeviceActivity.class);
        // The rows follow the service built in peripheralAccepts: short UUIDs, then the READ,
        // WRITE_NO_RESPONSE and NOTIFY properties as words, each followed by a space, which leaves
        // a trailing space.
        assertEquals(Arrays.asList("Service UUID: FFE0", "Characteristic UUID: FFE1", "Read Write Notify "),
                rowTexts((RecyclerView) details.findViewById(R.id.detail_rv_data)));
    }

    @Test
    public void lostLinkShowsNotLinkedAndLinksAgain() throws Exception {
        MainActivity main = startApp();
        BluetoothGatt gatt = link();
        // After a lost link the title shows "Not linked" and the device is cleared, and a second
        // GATT has been opened, so the app reconnects by itself. peripheralAccepts completes the
        // newest GATT.
        shadowOf(gatt).notifyDisconnection(MAC);
        idle();
        assertEquals("Not linked", text(main, R.id.title_tv_name));
        assertNull(BleController.getInstance().module.getConnectDevice());
        assertEquals(2, shadowOf(adapter.getRemoteDevice(MAC)).getBluetoothGatts().size());
        peripheralAccepts();
        assertNotNull(BleController.getInstance().module.getConnectDevice());
    }
}
