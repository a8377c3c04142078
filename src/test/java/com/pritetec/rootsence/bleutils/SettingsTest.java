/*
 * Jobs 10, 11: settings (toggles, pickers, languages) and preset messages, with the selector's
 * confirm / cancel rules and the message dialog's empty entry.
 */
package com.pritetec.rootsence.bleutils;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.pritetec.rootsence.bleutils.activity.MainActivity;
import com.pritetec.rootsence.bleutils.activity.MessageActivity;
import com.pritetec.rootsence.bleutils.activity.SetActivity;
import com.pritetec.rootsence.bleutils.activity.SplashActivity;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    /**
     * The first item of the main menu starts SetActivity, which is returned as built from the next
     * started intent.
     */
    private static SetActivity openSettings(MainActivity main) {
        click(openMenu(main).getContentView().findViewById(R.id.menu_item_tab1));
        return startNext(SetActivity.class);
    }

    /**
     * Opens the picker of a settings row, picks the given row (none when negative) and ends with
     * the given button.
     */
    private static void pick(SetActivity set, int rowId, int position, int buttonId) {
        click(set, rowId);
        // The picker is taken as the latest dialog, so it must be the one the row click just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (position >= 0) {
            ListView wheel = (ListView) dialog.findViewById(R.id.wheelview);
            // The row view passed must be a laid-out child of the list, so position must be a row
            // that is on screen.
            wheel.performItemClick(wheel.getChildAt(position), position, position);
        }
        click(dialog.findViewById(buttonId));
        // Both the confirm and the cancel button must close the picker.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void togglesFlipTheirSetting() {
        SetActivity set = openSettings(startApp());
        // Each of the four toggles flips its view's selected state on each click.
        int[] toggles = {R.id.set_fiv_service, R.id.set_fiv_connect, R.id.set_fiv_send16, R.id.set_fl_receive16};
        for (int id : toggles) {
            boolean before = set.findViewById(id).isSelected();
            click(set, id);
            assertEquals(!before, set.findViewById(id).isSelected());
        }
        AppSetPreferences preferences = AppSetPreferences.getInstance();
        // After one flip each, service and connect read false and the two hex settings read true,
        // so the first two started out true and the last two false.
        assertEquals(Arrays.asList(false, false, true, true),
                Arrays.asList(preferences.isService(), preferences.isConnect(), preferences.isSend16(), preferences.isReceive16()));
    }

    @Test
    public void pickedDefaultViewOpensOnTheNextStart() {
        SetActivity set = openSettings(startApp());
        // Row 1 of the default-view picker is "Chat"; a later startApp must open its ViewPager on
        // page 1.
        pick(set, R.id.set_fl_view, 1, R.id.determine);
        assertEquals("Chat", text(set, R.id.set_tv_view));
        assertEquals(1, ((ViewPager) startApp().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void pickerConfirmsItsFirstEntryUnpickedAndCancelKeepsTheOldValue() {
        SetActivity set = openSettings(startApp());
        pick(set, R.id.set_fl_utf, 1, R.id.determine);
        assertEquals("UTF-16", text(set, R.id.set_tv_utf));
        // Cancel after picking row 2 leaves the stored charset at UTF-16.
        pick(set, R.id.set_fl_utf, 2, R.id.cancel);
        assertEquals("UTF-16", AppSetPreferences.getInstance().getUTFType());
        // Confirming without picking stores the picker's first entry, UTF-8, not the current value
        // UTF-16.
        pick(set, R.id.set_fl_utf, -1, R.id.determine);
        assertEquals("UTF-8", text(set, R.id.set_tv_utf));
    }

    @Test
    public void languageRestartsTheAppInItAndClosesTheOldScreens() {
        MainActivity main = startApp();
        SetActivity set = openSettings(main);
        // The third language row stores language index 2 and restarts the app.
        click(set, R.id.set_ll_lanset3);
        // Both the settings screen and the old main screen finish; the restart runs through
        // SplashActivity, then a new MainActivity.
        assertTrue(set.isFinishing());
        assertTrue(main.isFinishing());
        startNext(SplashActivity.class);
        MainActivity restarted = startNext(MainActivity.class);
        // The new main screen shows German texts, so the language choice took effect on restart.
        assertEquals("Nicht verbunden", text(restarted, R.id.title_tv_name));
        assertEquals("Tastatur", text(restarted, R.id.main_tv_tab3));
        assertEquals(2, AppSetPreferences.getInstance().getLanSet());
    }

    @Test
    public void presetMessagesAreAddedThroughTheDialogAndAnEmptyOneIsRefused() {
        SetActivity set = openSettings(startApp());
        click(set, R.id.set_fl_msg);
        MessageActivity messages = startNext(MessageActivity.class);
        // The title bar's other button opens the dialog for adding a preset.
        click(messages, R.id.title_fiv_other);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty field shows a toast and leaves the dialog open.
        click(dialog.findViewById(R.id.determine));
        assertEquals("The input is empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.msg)).setText("AT+NAME");
        // With text entered, confirm closes the dialog and the list gains exactly that one row.
        click(dialog.findViewById(R.id.determine));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("AT+NAME"), rowTexts((RecyclerView) messages.findViewById(R.id.msg_rv_data)));
    }
}
