/*
 * Hosts the main screen: a three-page ViewPager (terminal, chat, keyboard fragments) with a
 * matching row of tabs, a title bar showing the connected Bluetooth device, and a popup menu
 * leading to other screens. Tab highlight and pager position are kept in step through the shared
 * lastIndex, updated by onChangeTab from both tab clicks and page swipes. initWeight builds the
 * tab arrays and pager that initListener and initDefaultView then use, so it must run first. On
 * startup, if the saved preference asks for it, a scan looks for the remembered MAC address and
 * connects to it. The device label is refreshed on resume, after a connection, and whenever an
 * "isConnect" string arrives on the RxBus.
 */
package com.pritetec.rootsence.bleutils.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.adapter.MainPageAdapter;
import com.pritetec.rootsence.bleutils.base.BaseFragment;
import com.pritetec.rootsence.bleutils.base.BaseTitleActivity;
import com.pritetec.rootsence.bleutils.ble.BaseModule;
import com.pritetec.rootsence.bleutils.ble.BleController;
import com.pritetec.rootsence.bleutils.chat.ChatSingle;
import com.pritetec.rootsence.bleutils.fragments.ChatFragment;
import com.pritetec.rootsence.bleutils.fragments.KeyBroadFragment;
import com.pritetec.rootsence.bleutils.fragments.TerminalFragment;
import com.pritetec.rootsence.bleutils.rxbus.RxBus;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;
import com.pritetec.rootsence.bleutils.utils.AppUtils;
import com.pritetec.rootsence.bleutils.utils.MLog;
import com.pritetec.rootsence.bleutils.utils.ToastUtils;
import com.pritetec.rootsence.bleutils.widget.filter.FilterImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MainActivity extends BaseTitleActivity {
    /**
     * Menu window from the title bar's other button; null whenever no menu is showing, so closePop
     * can tell whether there is anything to dismiss.
     */
    private PopupWindow popupWindow;
    private ViewPager viewPager;
    private LinearLayout[] llTab;
    private FilterImageView[] fivTab;
    private TextView[] tvTab;
    private List<BaseFragment> fragments;
    /**
     * Index (0 to 2) of the tab currently highlighted; the same index is used for tvTab, fivTab,
     * llTab and the pager page.
     */
    private int lastIndex;
    private MainPageAdapter adapter;

    @Override
    public int getResourId() {
        return R.layout.activity_main;
    }

    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void initWeight() {
        tvBack.setVisibility(View.VISIBLE);
        llTab = new LinearLayout[3];
        llTab[0] = (LinearLayout) findViewById(R.id.main_ll_tab1);
        llTab[1] = (LinearLayout) findViewById(R.id.main_ll_tab2);
        llTab[2] = (LinearLayout) findViewById(R.id.main_ll_tab3);
        fivTab = new FilterImageView[3];
        fivTab[0] = (FilterImageView) findViewById(R.id.main_fiv_tab1);
        fivTab[1] = (FilterImageView) findViewById(R.id.main_fiv_tab2);
        fivTab[2] = (FilterImageView) findViewById(R.id.main_fiv_tab3);
        tvTab = new TextView[3];
        tvTab[0] = (TextView) findViewById(R.id.main_tv_tab1);
        tvTab[1] = (TextView) findViewById(R.id.main_tv_tab2);
        tvTab[2] = (TextView) findViewById(R.id.main_tv_tab3);
        fragments = new ArrayList<>();
        fragments.add(new TerminalFragment());
        fragments.add(new ChatFragment());
        fragments.add(new KeyBroadFragment());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With only three pages, a limit of 3 keeps every fragment alive while swiping, so none is
        // destroyed and rebuilt when the user leaves it.
        viewPager.setOffscreenPageLimit(3);
        adapter = new MainPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        imgOther.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.GONE);
        tvBack.setText(getString(R.string.link));
    }

    private void initDefaultView() {

        // Picks the opening tab from the saved view name. A value matching neither the terminal
        // nor the chat string, including the keyboard one, lands on index 2. The pager is moved
        // and the tab highlighted directly, without onChangeTab, because nothing is highlighted
        // yet that would need clearing.
        MLog.e("initDefaultView:  " + AppSetPreferences.getInstance().getView() + "  " + AppSetPreferences.getInstance().getView().equals(getString(R.string.chat)));
        if (AppSetPreferences.getInstance().getView().equals(getString(R.string.terminal))) {
            lastIndex = 0;
        } else if (AppSetPreferences.getInstance().getView().equals(getString(R.string.chat))) {
            lastIndex = 1;
        } else {
            lastIndex = 2;
        }
        viewPager.setCurrentItem(lastIndex);
        tvTab[lastIndex].setSelected(true);
        fivTab[lastIndex].setSelected(true);
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Type 1 marks a swipe: the pager is already on this page, so onChangeTab only
                // moves the highlight.
                onChangeTab(1, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each tab has three clickable views (container, icon, text), and all of them go to the
        // same handler so a tap anywhere on a tab switches it.
        for (int i = 0; i < 3; i++) {
            llTab[i].setOnClickListener(onLimiClickListener);
            fivTab[i].setOnClickListener(onLimiClickListener);
            tvTab[i].setOnClickListener(onLimiClickListener);
        }
        imgBack.setOnClickListener(onLimiClickListener);
        tvBack.setOnClickListener(onLimiClickListener);
        imgOther.setOnClickListener(onLimiClickListener);
        // Refreshes the device label whenever the String "isConnect" is posted on the bus, and
        // closes this screen on "Finish" (a language change restarts the app); other strings are
        // ignored.
        OnSubscribe(RxBus.getInstance().toObserverableByMain(String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals("isConnect")) {
                    isConnect();
                } else if (s.equals("Finish")) {
                    finish();
                }
            }
        }));
    }

    @Override
    public void initData() {
        // The saved flag decides whether to scan for and reconnect to the remembered device.
        // initDefaultView runs regardless, so the opening tab is chosen whether or not a scan
        // starts.
        if (AppSetPreferences.getInstance().isConnect()) {
            onSearchBle();
        }
        initDefaultView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the phone reports no Bluetooth support, the module is asked to open Bluetooth with
        // this activity. The label is refreshed on every resume, so it is correct after returning
        // from the link screen.
        if (!BleController.getInstance().module.isSupportBluetooth()) {
            MLog.e("手机不支持蓝牙");
            BleController.getInstance().module.openBluetooth(this);
        } else {
            MLog.e("手机支持蓝牙");
        }
        isConnect();
    }

    /**
     * Moves the highlight from lastIndex to position, and for type 0 (a tab tap) also moves the
     * pager. Example: lastIndex 0, tap on tab 3 → onChangeTab(0, 2) selects tab 2, clears tab 0,
     * pages to 2 and sets lastIndex to 2. A position equal to lastIndex does nothing, so tapping
     * the current tab changes nothing.
     */
    private void onChangeTab(int type, int position) {
        if (position != lastIndex) {
            tvTab[position].setSelected(true);
            fivTab[position].setSelected(true);
            tvTab[lastIndex].setSelected(false);
            fivTab[lastIndex].setSelected(false);
            if (type == 0) {
                viewPager.setCurrentItem(position);
            }
            lastIndex = position;
        }
    }

    private void showPopupWindow(View view) {
        // The menu is inflated again on every call; all six items go to OnLimiClick, which closes
        // the popup through closePop.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popup_menu, null);
        LinearLayout itemTab1 = (LinearLayout) contentView.findViewById(R.id.menu_item_tab1);
        LinearLayout itemTab2 = (LinearLayout) contentView.findViewById(R.id.menu_item_tab2);
        LinearLayout itemTab3 = (LinearLayout) contentView.findViewById(R.id.menu_item_tab3);
        LinearLayout itemTab4 = (LinearLayout) contentView.findViewById(R.id.menu_item_tab4);
        LinearLayout itemTab5 = (LinearLayout) contentView.findViewById(R.id.menu_item_tab5);
        LinearLayout itemTab6 = (LinearLayout) contentView.findViewById(R.id.menu_item_tab6);
        itemTab1.setOnClickListener(onLimiClickListener);
        itemTab2.setOnClickListener(onLimiClickListener);
        itemTab3.setOnClickListener(onLimiClickListener);
        itemTab4.setOnClickListener(onLimiClickListener);
        itemTab5.setOnClickListener(onLimiClickListener);
        itemTab6.setOnClickListener(onLimiClickListener);
        // Half the screen wide, content height, and focusable (last argument true), so the menu
        // takes input while open.
        popupWindow = new PopupWindow(contentView, AppUtils.getWindowsWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the normal popup handling; the interceptor
                // consumes nothing.
                return false;
            }
        });
        // A background drawable is needed for a focusable PopupWindow to dismiss on an outside
        // touch on older Android versions; transparent keeps the layout's own look.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.showAsDropDown(view);
    }

    /**
     * Writes the connection state into the title label: the "not linked" text when the module has
     * no connected device, else the device name, or its address when the name is empty.
     */
    private void isConnect() {
        BluetoothDevice device = BleController.getInstance().module.getConnectDevice();
        MLog.e("mBleConnectStatusListener: " + (device == null));
        if (device == null) {
            tvName.setText(getString(R.string.ble_link_not));
        } else {
            MLog.e("连接" + device.getAddress());
            if (TextUtils.isEmpty(device.getName())) {
                tvName.setText(device.getAddress());
            } else {
                tvName.setText(device.getName());
            }
        }
    }

    @Override
    public void OnLimiClick(View view) {
        switch (view.getId()) {
            case R.id.main_ll_tab1:
            case R.id.main_fiv_tab1:
            case R.id.main_tv_tab1:
                onChangeTab(0, 0);
                break;
            case R.id.main_ll_tab2:
            case R.id.main_fiv_tab2:
            case R.id.main_tv_tab2:
                onChangeTab(0, 1);
                break;
            case R.id.main_ll_tab3:
            case R.id.main_fiv_tab3:
            case R.id.main_tv_tab3:
                onChangeTab(0, 2);
                break;
            case R.id.title_fiv_back:
            case R.id.title_tv_back:
                MLog.e("点击");
                startActivity(new Intent(this, BleLinkActivity.class));
                break;
            case R.id.title_fiv_other:
                showPopupWindow(view);
                break;
            case R.id.menu_item_tab1:
                closePop();
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.menu_item_tab2:
                // Device details need a connected device. Without one, a toast asks the user to
                // link and the menu stays open.
                if (BleController.getInstance().module.getConnectDevice() == null) {
                    ToastUtils.showToast(getString(R.string.please_link));
                } else {
                    closePop();
                    startActivity(new Intent(this, DetailDeviceActivity.class));
                }
                break;
            case R.id.menu_item_tab3:
                closePop();
                startActivity(new Intent(this, RecordActivity.class));
                break;
            case R.id.menu_item_tab4:
                closePop();
                // Clears the shared chat data held by ChatSingle.
                ChatSingle.getInstance().onClear();
                break;
            case R.id.menu_item_tab5:
                closePop();
                break;
            case R.id.menu_item_tab6:
                closePop();
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    /**
     * Each device found by the scan is checked against the saved MAC. On the first match the scan
     * is stopped before the connect is started, and a successful connection updates the label. A
     * failed connection leaves the label as it was. A thrown IOException is only printed.
     */
    private void onSearchBle() {
        BleController.getInstance().module.onSearchDevice(new BaseModule.OnSearchListener() {
            @Override
            public void OnSearchClick(BluetoothDevice device) {
                if (device.getAddress().equals(AppSetPreferences.getInstance().getMac())) {
                    try {
                        BleController.getInstance().module.onStopSearch();
                        BleController.getInstance().module.onConnect(device, new BaseModule.OnConnectListener() {
                            @Override
                            public void onSuccess() {
                                isConnect();
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Dismisses the menu and drops the reference, so a later call, or a menu item handled after
     * the popup is gone, does nothing.
     */
    private void closePop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
