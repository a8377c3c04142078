/*
 * Base of the tests: the app runs on Robolectric as its host, from its own start, with
 * Robolectric's simulated Bluetooth as the BLE peripheral (a device at MAC offering service FFE0
 * with characteristic FFE1 that can be read, written and can notify).
 */
package com.pritetec.rootsence.bleutils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritetec.rootsence.bleutils.activity.MainActivity;
import com.pritetec.rootsence.bleutils.activity.SplashActivity;
import com.pritetec.rootsence.bleutils.base.BaseAdapter;
import com.pritetec.rootsence.bleutils.base.BaseApplication;
import com.pritetec.rootsence.bleutils.ble.BaseModule;
import com.pritetec.rootsence.bleutils.ble.BleController;
import com.pritetec.rootsence.bleutils.chat.ChatBean;
import com.pritetec.rootsence.bleutils.chat.ChatSingle;
import com.pritetec.rootsence.bleutils.db.DBSingle;
import com.pritetec.rootsence.bleutils.listener.OnLimiClickListener;
import com.pritetec.rootsence.bleutils.rxbus.RxBus;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;
import com.pritetec.rootsence.bleutils.utils.ToastUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppTest.TestApplication.class)
public abstract class AppTest {
    static final String MAC = "AA:BB:CC:DD:EE:01";
    static final String NAME = "HC-08";

    BluetoothAdapter adapter;
    BluetoothGattCharacteristic characteristic;

    /**
     * The app's own BaseApplication, once the singletons an earlier test left in this JVM are
     * dropped (on a device each start is a new process).
     */
    public static class TestApplication extends BaseApplication {
        @Override
        public void onCreate() {
            try {
                for (Class<?> type : new Class<?>[]{BleController.class, AppSetPreferences.class, DBSingle.class,
                        RxBus.class, ChatSingle.class}) {
                    Field field = type.getDeclaredField("instance");
                    field.setAccessible(true);
                    field.set(null, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            ToastUtils.mToast = null;
            super.onCreate();
        }
    }

    @Before
    public void bluetoothOn() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(MAC)).setName(NAME);
    }

    /**
     * Runs what is due on the main looper, and the layout passes a little later.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void click(View view) {
        OnLimiClickListener.time = 0;
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Opens the menu of the main screen's title bar.
     */
    static PopupWindow openMenu(MainActivity main) {
        click(main, R.id.title_fiv_other);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts the activity asked for last, which must be of the given class.
     */
    static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The app's start: the launcher SplashActivity, then the MainActivity it opens.
     */
    static MainActivity startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return startNext(MainActivity.class);
    }

    static List<String> chatTexts(Activity activity, int listId) {
        List<String> texts = new ArrayList<>();
        BaseAdapter<?, ?> adapter = (BaseAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            texts.add(((ChatBean) adapter.getData(i)).bytes);
        }
        return texts;
    }

    /**
     * The texts of the rows a list shows.
     */
    static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collectTexts(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Completes the link the app asked for last: the peripheral answers with its service.
     */
    BluetoothGatt peripheralAccepts() {
        List<BluetoothGatt> gatts = shadowOf(adapter.getRemoteDevice(MAC)).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(BaseModule.Service_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(BaseModule.Chat_UUID, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(characteristic);
        shadowOf(gatt).notifyConnection(MAC);
        idle();
        return gatt;
    }

    /**
     * Links the app's BLE module to the peripheral, as the link screen does.
     */
    BluetoothGatt link() throws Exception {
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        BleController.getInstance().module.onConnect(device, null);
        return peripheralAccepts();
    }

    void peripheralNotifies(BluetoothGatt gatt, byte[] value) {
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
        idle();
    }
}
