/*
 * Jobs 7, 8: receiving and sending in terminal and chat, with the text / hex / charset rules and
 * the send button's branches.
 */
package com.pritetec.rootsence.bleutils;

import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pritetec.rootsence.bleutils.activity.BleLinkActivity;
import com.pritetec.rootsence.bleutils.activity.MainActivity;
import com.pritetec.rootsence.bleutils.db.DBSingle;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagingTest extends AppTest {

    /**
     * Sets the text directly through setText rather than typing keys; the view found under boxId
     * must be an EditText or the cast fails.
     */
    private static void type(MainActivity main, int boxId, String text) {
        ((EditText) main.findViewById(boxId)).setText(text);
    }

    @Test
    public void notificationsShowInTerminalAndChatAsTextOrHex() throws Exception {
        MainActivity main = startApp();
        BluetoothGatt gatt = link();
        // The first notification arrives while received data is still shown as text, so it appears
        // as "hi"; receive-hex is switched on only after it, so the bytes of "AB" (0x41, 0x42)
        // appear as "41 42".
        peripheralNotifies(gatt, "hi".getBytes());
        AppSetPreferences.getInstance().saveReceive16(true);
        peripheralNotifies(gatt, "AB".getBytes());
        // The terminal list and the chat list must hold the same rows in the same order.
        assertEquals(Arrays.asList("hi", "41 42"), chatTexts(main, R.id.terminal_rv_chat));
        assertEquals(Arrays.asList("hi", "41 42"), chatTexts(main, R.id.chat_rv_chat));
    }

    @Test
    public void chatSendsTypedTextToTheDevice() throws Exception {
        MainActivity main = startApp();
        BluetoothGatt gatt = link();
        // Receive-hex is never switched on here, yet the chat row for the sent text is expected in
        // hex: "hi" goes out as UTF-8 bytes 0x68 0x69 and is shown as "68 69".
        type(main, R.id.chat_ed_msg, "hi");
        click(main, R.id.chat_tv_send);
        assertArrayEquals("hi".getBytes("UTF-8"), shadowOf(gatt).getLatestWrittenBytes());
        assertEquals(Arrays.asList("68 69"), chatTexts(main, R.id.chat_rv_chat));
        // The input box is expected to be empty once the send succeeds.
        assertEquals("", text(main, R.id.chat_ed_msg));
    }

    @Test
    public void sendHexAndCharsetDecideTheBytes() throws Exception {
        MainActivity main = startApp();
        BluetoothGatt gatt = link();
        // With send-hex on, the text "41 42" is read as hex pairs, so the bytes written are 0x41
        // and 0x42 rather than the five characters' codes.
        AppSetPreferences.getInstance().saveSend16(true);
        type(main, R.id.terminal_ed_msg, "41 42");
        click(main, R.id.terminal_tv_send);
        assertArrayEquals(new byte[]{0x41, 0x42}, shadowOf(gatt).getLatestWrittenBytes());
        // A message sent from the terminal is also expected as a row in the chat list.
        assertEquals("41 42", chatTexts(main, R.id.chat_rv_chat).get(0));

        // "zz" is not hex: the test expects a write of zero bytes rather than no write, and it
        // still adds a chat row.
        type(main, R.id.terminal_ed_msg, "zz");
        click(main, R.id.terminal_tv_send);
        assertArrayEquals(new byte[0], shadowOf(gatt).getLatestWrittenBytes());

        AppSetPreferences.getInstance().saveSend16(false);
        // Java's "UTF-16" encoding writes a big-endian byte order mark before the data, so "A"
        // becomes FE FF 00 41.
        AppSetPreferences.getInstance().saveUTFType("UTF-16");
        type(main, R.id.terminal_ed_msg, "A");
        click(main, R.id.terminal_tv_send);
        assertArrayEquals(new byte[]{(byte) 0xFE, (byte) 0xFF, 0x00, 0x41}, shadowOf(gatt).getLatestWrittenBytes());

        // A charset the platform lacks sends nothing and shows nothing.
        AppSetPreferences.getInstance().saveUTFType("UTF-64");
        type(main, R.id.terminal_ed_msg, "B");
        click(main, R.id.terminal_tv_send);
        // The latest write is still the one for "A", so nothing was written for "B".
        assertArrayEquals(new byte[]{(byte) 0xFE, (byte) 0xFF, 0x00, 0x41}, shadowOf(gatt).getLatestWrittenBytes());
        // The three rows come from "41 42", the empty write of "zz", and "A"; "B" added none.
        assertEquals(3, chatTexts(main, R.id.chat_rv_chat).size());
    }

    @Test
    public void sendWithoutLinkOpensTheLinkScreen() {
        // link() is never called here, so there is no device to write to.
        MainActivity main = startApp();
        type(main, R.id.chat_ed_msg, "hi");
        click(main, R.id.chat_tv_send);
        // With no link, send starts BleLinkActivity instead of writing, and the typed text stays
        // in the box.
        assertEquals(BleLinkActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("hi", text(main, R.id.chat_ed_msg));
    }

    @Test
    public void emptyBoxWithoutPresetsWarns() throws Exception {
        MainActivity main = startApp();
        link();
        // The box is empty and no preset message is saved, so only a toast appears and no dialog
        // opens.
        click(main, R.id.chat_tv_send);
        assertEquals("The input is empty", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyBoxOpensThePresetPickerWhichFillsTheBox() throws Exception {
        // One saved preset turns the empty-box send into a picker dialog instead of the toast.
        DBSingle.getInstance().saveMsg("AT+VERSION");
        MainActivity main = startApp();
        link();
        click(main, R.id.chat_tv_send);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Clicking the first row closes the picker and copies the preset into the box without
        // sending it, so the chat list stays empty.
        click(((RecyclerView) picker.findViewById(R.id.msg_rv_data)).getChildAt(0));
        assertFalse(picker.isShowing());
        assertEquals("AT+VERSION", text(main, R.id.chat_ed_msg));
        assertTrue(chatTexts(main, R.id.chat_rv_chat).isEmpty());
    }
}
