/*
 * Job 9: the key pad, with its tap rules and the key editor's confirm, cancel and clean.
 */
package com.pritetec.rootsence.bleutils;

import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritetec.rootsence.bleutils.activity.BleLinkActivity;
import com.pritetec.rootsence.bleutils.activity.MainActivity;
import com.pritetec.rootsence.bleutils.utils.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts the app fresh, sets keys through the long-press editor, links the simulated
 * peripheral with link(), and checks the bytes written on the GATT.
 */
public class KeyPadTest extends AppTest {

    /**
     * Only laid-out children exist in the RecyclerView, so the index must be a row on screen. The
     * frame returned takes taps and long taps and carries the colour filter.
     */
    private static View key(MainActivity main, int index) {
        return ((RecyclerView) main.findViewById(R.id.keybroad_rv)).getChildAt(index).findViewById(R.id.keybroad_fl_bg);
    }

    private static String keyText(MainActivity main, int index) {
        return ((TextView) key(main, index).findViewById(R.id.keybroad_tv_msg)).getText().toString();
    }

    /**
     * The dialog's four fields are the message and status of the off state and of the on state.
     * Nothing is confirmed here; the caller clicks confirm, cancel or clean.
     */
    private static Dialog editKey(MainActivity main, int index, String offMsg, String offStatus, String onMsg, String onStatus) {
        key(main, index).performLongClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_off_msg)).setText(offMsg);
        ((EditText) dialog.findViewById(R.id.edit_off_status)).setText(offStatus);
        ((EditText) dialog.findViewById(R.id.edit_on_msg)).setText(onMsg);
        ((EditText) dialog.findViewById(R.id.edit_on_status)).setText(onStatus);
        return dialog;
    }

    @Test
    public void keyShowsOneCommandSendsItsStatusAndFlips() throws Exception {
        MainActivity main = startApp();
        assertEquals(12, ((RecyclerView) main.findViewById(R.id.keybroad_rv)).getAdapter().getItemCount());
        // Key 0 shows "A" and sends "0" in the off state, and shows "B" and sends "1" in the on
        // state.
        Dialog dialog = editKey(main, 0, "A", "0", "B", "1");
        // The third swatch must appear as Colors[2], tinted over the key background with MULTIPLY.
        click(dialog.findViewById(R.id.edit_imgcolor_item3));
        click(dialog.findViewById(R.id.edit_tv_confirm));
        assertFalse(dialog.isShowing());
        assertEquals("A", keyText(main, 0));
        assertEquals(new PorterDuffColorFilter(AppUtils.Colors[2], PorterDuff.Mode.MULTIPLY),
                key(main, 0).getBackground().getColorFilter());

        BluetoothGatt gatt = link();
        // A tap sends the status of the state the key is in, then flips the key: the first tap
        // writes "0" and shows "B", the second writes "1" and shows "A" again.
        click(key(main, 0));
        assertArrayEquals("0".getBytes(), shadowOf(gatt).getLatestWrittenBytes());
        assertEquals("B", keyText(main, 0));
        click(key(main, 0));
        assertArrayEquals("1".getBytes(), shadowOf(gatt).getLatestWrittenBytes());
        assertEquals("A", keyText(main, 0));

        // startApp builds a new main screen in the same application, which still shows "A", so a
        // confirmed key outlives the activity.
        MainActivity restarted = startApp();
        assertEquals("A", keyText(restarted, 0));
    }

    @Test
    public void keyTypesSendTextOrHex() throws Exception {
        MainActivity main = startApp();
        // Both states carry the same typed "41", so only the type chosen for each state makes the
        // two writes differ.
        Dialog dialog = editKey(main, 4, "A", "41", "B", "41");
        click(dialog.findViewById(R.id.edit_tv_select2));
        click(dialog.findViewById(R.id.edit_fiv_select3));
        // After these two taps the second type icon is selected and the first is not.
        assertTrue(dialog.findViewById(R.id.edit_fiv_select2).isSelected());
        assertFalse(dialog.findViewById(R.id.edit_fiv_select1).isSelected());
        click(dialog.findViewById(R.id.edit_tv_confirm));
        BluetoothGatt gatt = link();
        click(key(main, 4));
        // With that setting the off status "41" goes out as the single byte 0x41, and the on
        // status as the two characters '4' and '1' (0x34, 0x31).
        assertArrayEquals(new byte[]{0x41}, shadowOf(gatt).getLatestWrittenBytes());
        click(key(main, 4));
        assertArrayEquals(new byte[]{0x34, 0x31}, shadowOf(gatt).getLatestWrittenBytes());
    }

    @Test
    public void unsetKeyIgnoresTapsAndASetKeyWithoutLinkOpensTheLinkScreen() {
        MainActivity main = startApp();
        // Key 1 has no command yet, so a tap starts no screen.
        click(key(main, 1));
        assertNull(nextStarted());
        // Only the off message and status are set. Once confirmed, a tap with no link opens
        // BleLinkActivity and writes nothing.
        click(editKey(main, 1, "A", "0", "", "").findViewById(R.id.edit_tv_confirm));
        click(key(main, 1));
        assertEquals(BleLinkActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cancelKeepsTheKeyAndCleanEmptiesIt() {
        MainActivity main = startApp();
        Dialog dialog = editKey(main, 2, "A", "0", "B", "1");
        // Cancel closes the dialog without saving, so the key still shows nothing.
        click(dialog.findViewById(R.id.edit_tv_cancel));
        assertFalse(dialog.isShowing());
        assertEquals("", keyText(main, 2));

        click(editKey(main, 2, "A", "0", "B", "1").findViewById(R.id.edit_tv_confirm));
        assertEquals("A", keyText(main, 2));
        dialog = editKey(main, 2, "A", "0", "B", "1");
        // Clean empties the fields and the key's text but leaves the dialog open.
        click(dialog.findViewById(R.id.edit_tv_clean));
        assertTrue(dialog.isShowing());
        assertEquals("", ((EditText) dialog.findViewById(R.id.edit_off_msg)).getText().toString());
        assertEquals("", keyText(main, 2));
    }
}
