/*
 * Jobs 1-4, 14, 15: the start, the tabs, the menu, Bluetooth off, clear chat, about.
 */
package com.pritetec.rootsence.bleutils;

import android.bluetooth.BluetoothAdapter;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;

import com.pritetec.rootsence.bleutils.activity.AboutActivity;
import com.pritetec.rootsence.bleutils.activity.MainActivity;
import com.pritetec.rootsence.bleutils.activity.RecordActivity;
import com.pritetec.rootsence.bleutils.activity.SetActivity;
import com.pritetec.rootsence.bleutils.chat.ChatSingle;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts the app through SplashActivity and checks the title, the pager, the title-bar
 * menu and the screens or system requests it starts.
 */
public class MainScreenTest extends AppTest {

    @Test
    public void startOpensTheDefaultViewWithTheLinkState() {
        // With "Chat" saved as the default view, the pager opens on page 1 with the second tab's
        // label selected, and the title shows "Not linked" before any link.
        AppSetPreferences.getInstance().saveView("Chat");
        MainActivity main = startApp();
        assertEquals("Not linked", text(main, R.id.title_tv_name));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.main_tv_tab2).isSelected());
        assertFalse(main.findViewById(R.id.main_tv_tab1).isSelected());
    }

    @Test
    public void tabsSwitchByTapAndSwipe() {
        MainActivity main = startApp();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // Each round taps a different part of a tab (icon, layout, label), and each part must
        // switch the page: tab 3 to page 2, tab 2 to page 1, tab 1 to page 0.
        int[] taps = {R.id.main_fiv_tab3, R.id.main_ll_tab2, R.id.main_tv_tab1};
        int[] pages = {2, 1, 0};
        for (int i = 0; i < taps.length; i++) {
            click(main, taps[i]);
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // Changing the page from the pager itself, as a swipe does, must also move the selection
        // to the third tab's icon.
        pager.setCurrentItem(2);
        idle();
        assertTrue(main.findViewById(R.id.main_fiv_tab3).isSelected());
        assertFalse(main.findViewById(R.id.main_fiv_tab1).isSelected());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        MainActivity main = startApp();
        // Items 1, 3 and 6 open Set, Record and About. The menu is opened again each round because
        // each item tap closes it.
        int[] items = {R.id.menu_item_tab1, R.id.menu_item_tab3, R.id.menu_item_tab6};
        Class<?>[] screens = {SetActivity.class, RecordActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            PopupWindow menu = openMenu(main);
            click(menu.getContentView().findViewById(items[i]));
            assertFalse(menu.isShowing());
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        PopupWindow menu = openMenu(main);
        // Item 5 closes the menu without starting any screen.
        click(menu.getContentView().findViewById(R.id.menu_item_tab5));
        assertFalse(menu.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void deviceDetailsWithoutLinkAsksToLinkAndKeepsTheMenu() {
        MainActivity main = startApp();
        PopupWindow menu = openMenu(main);
        // With no link, device details shows a toast, keeps the menu open and starts nothing; the
        // linked case is in LinkTest.
        click(menu.getContentView().findViewById(R.id.menu_item_tab2));
        assertEquals("Please link a device first", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void bluetoothOffAsksTheSystemToSwitchItOn() {
        // The adapter is off before start, so the main screen must ask the system with
        // ACTION_REQUEST_ENABLE.
        shadowOf(adapter).setEnabled(false);
        MainActivity main = startApp();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextStarted().getAction());
    }

    @Test
    public void clearChatEmptiesTerminalAndChat() throws Exception {
        MainActivity main = startApp();
        // A single notification of "hi" becomes one terminal row. Item 4 must empty the terminal
        // list, the chat list and ChatSingle's stored data.
        peripheralNotifies(link(), "hi".getBytes());
        assertEquals(1, chatTexts(main, R.id.terminal_rv_chat).size());
        click(openMenu(main).getContentView().findViewById(R.id.menu_item_tab4));
        assertTrue(chatTexts(main, R.id.terminal_rv_chat).isEmpty());
        assertTrue(chatTexts(main, R.id.chat_rv_chat).isEmpty());
        assertTrue(ChatSingle.getInstance().getChatData().isEmpty());
    }

    @Test
    public void aboutShowsTheApp() {
        // The About screen is reached from menu item 6 and shows "About" as its title.
        click(openMenu(startApp()).getContentView().findViewById(R.id.menu_item_tab6));
        AboutActivity about = startNext(AboutActivity.class);
        assertEquals("About", text(about, R.id.title_tv_name));
    }
}
