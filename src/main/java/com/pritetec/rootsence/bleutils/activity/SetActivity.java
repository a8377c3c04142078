/*
 * Shows and edits the app's settings, each of which is stored through the AppSetPreferences
 * singleton. initData copies every stored value into the screen's widgets. onClick either flips a
 * boolean setting and reads it back, opens a SelectorDialog whose choice is saved before initData
 * runs again, or stores a language index and restarts from SplashActivity. The hex send and
 * receive toggles post "Refresh" on RxBus, and a language change posts "Finish". initLanSet uses
 * listLan, which is filled in initWeight, so initWeight has to run before initData.
 */
package com.pritetec.rootsence.bleutils.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.base.BaseTitleActivity;
import com.pritetec.rootsence.bleutils.dialog.SelectorDialog;
import com.pritetec.rootsence.bleutils.rxbus.RxBus;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;
import com.pritetec.rootsence.bleutils.widget.filter.FilterImageView;

import java.util.ArrayList;

/**
 * Each setting widget's selected state or text always comes from AppSetPreferences, never from a
 * local copy, so the screen and the stored values cannot drift apart.
 */
public class SetActivity extends BaseTitleActivity {

    @Bind(R.id.set_fiv_service)
    FilterImageView setFivService;
    @Bind(R.id.set_fiv_connect)
    FilterImageView setFivConnect;
    @Bind(R.id.set_tv_view)
    TextView setTvView;
    @Bind(R.id.set_fl_view)
    FrameLayout setFlView;
    @Bind(R.id.set_tv_utf)
    TextView setTvUtf;
    @Bind(R.id.set_fl_utf)
    FrameLayout setFlUtf;
    @Bind(R.id.set_tv_line)
    TextView setTvLine;
    @Bind(R.id.set_fl_line)
    FrameLayout setFlLine;
    @Bind(R.id.set_tv_msg)
    TextView setTvMsg;
    @Bind(R.id.set_fl_msg)
    FrameLayout setFlMsg;
    @Bind(R.id.set_fiv_send16)
    FilterImageView setFivSend16;
    @Bind(R.id.set_fl_receive16)
    FilterImageView setFlReceive16;

    /**
     * Holds the six language check images; a stored language index picks the element at that
     * position.
     */
    private ArrayList<FilterImageView> listLan;

    @Override
    public int getResourId() {
        return R.layout.activity_set;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.item1);
    }

    @Override
    public void initWeight() {
        // Binding first means the annotated fields are assigned before super.initWeight runs.
        ButterKnife.bind(this);
        super.initWeight();

        // Adding in the order lanset1 to lanset6 makes index 0 match lanset1 and index 5 match
        // lanset6, which is the mapping initLanSet relies on.
        listLan=new ArrayList<>();
        listLan.add((FilterImageView)findViewById(R.id.set_fiv_lanset1));
        listLan.add((FilterImageView)findViewById(R.id.set_fiv_lanset2));
        listLan.add((FilterImageView)findViewById(R.id.set_fiv_lanset3));
        listLan.add((FilterImageView)findViewById(R.id.set_fiv_lanset4));
        listLan.add((FilterImageView)findViewById(R.id.set_fiv_lanset5));
        listLan.add((FilterImageView)findViewById(R.id.set_fiv_lanset6));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Re-run after every dialog choice, so it has to refresh all widgets, not just the one
        // that changed.
        setFivService.setSelected(AppSetPreferences.getInstance().isService());
        setFivConnect.setSelected(AppSetPreferences.getInstance().isConnect());
        setTvView.setText(AppSetPreferences.getInstance().getView());
        setTvUtf.setText(AppSetPreferences.getInstance().getUTFType());
        setTvLine.setText(AppSetPreferences.getInstance().getLine());
        setFivSend16.setSelected(AppSetPreferences.getInstance().isSend16());
        setFlReceive16.setSelected(AppSetPreferences.getInstance().isReceive16());

        initLanSet();
    }

    /*初始化多语言初始*/
    private void initLanSet(){
        // Clearing every image first leaves exactly one selected; a stored index outside 0 to 5
        // makes the get below throw IndexOutOfBoundsException.
        for(int i=0;i<listLan.size();i++){
            listLan.get(i).setSelected(false);
        }
        listLan.get(AppSetPreferences.getInstance().getLanSet()).setSelected(true);
    }

    @OnClick({R.id.set_fiv_service, R.id.set_fiv_connect, R.id.set_fl_view, R.id.set_fl_utf, R.id.set_fl_line, R.id.set_fl_msg,
             R.id.set_fiv_send16,R.id.set_fl_receive16, R.id.set_ll_lanset1, R.id.set_ll_lanset2, R.id.set_ll_lanset3,
            R.id.set_ll_lanset4, R.id.set_ll_lanset5, R.id.set_ll_lanset6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_fiv_service:
                // Saves the negation of the stored flag and then reads it back, so the image shows
                // what was actually persisted; the next three toggles follow the same pattern.
                AppSetPreferences.getInstance().saveService(!AppSetPreferences.getInstance().isService());
                setFivService.setSelected(AppSetPreferences.getInstance().isService());
                break;
            case R.id.set_fiv_connect:
                AppSetPreferences.getInstance().saveConnect(!AppSetPreferences.getInstance().isConnect());
                setFivConnect.setSelected(AppSetPreferences.getInstance().isConnect());
                break;
            case R.id.set_fl_view:
                displayView();
                break;
            case R.id.set_fl_utf:
                displayUTF();
                break;
            case R.id.set_fl_line:
                displayLine();
                break;
            case R.id.set_fl_msg:
                startActivity(new Intent(SetActivity.this,MessageActivity.class));
                break;
            case R.id.set_fiv_send16:
                AppSetPreferences.getInstance().saveSend16(!AppSetPreferences.getInstance().isSend16());
                setFivSend16.setSelected(AppSetPreferences.getInstance().isSend16());
                // Only the two hex toggles broadcast "Refresh", so whatever listens on RxBus can
                // re-render with the new send or receive mode.
                RxBus.getInstance().post("Refresh");
                break;
            case R.id.set_fl_receive16:
                AppSetPreferences.getInstance().saveReceive16(!AppSetPreferences.getInstance().isReceive16());
                setFlReceive16.setSelected(AppSetPreferences.getInstance().isReceive16());
                RxBus.getInstance().post("Refresh");
                break;
            case R.id.set_ll_lanset1:
            case R.id.set_ll_lanset2:
            case R.id.set_ll_lanset3:
            case R.id.set_ll_lanset4:
            case R.id.set_ll_lanset5:
            case R.id.set_ll_lanset6:
                // Each language row's tag must be a String holding the index; a missing or
                // non-numeric tag throws ClassCastException or NumberFormatException before
                // anything is saved. Example: a tag of "2" stores 2, and initLanSet then selects
                // set_fiv_lanset3.
                AppSetPreferences.getInstance().saveLanSet(Integer.parseInt((String) view.getTag()));
                // The new language takes effect through SplashActivity, so this screen is closed
                // and "Finish" is broadcast to other RxBus subscribers.
                startActivity(new Intent(SetActivity.this,SplashActivity.class));
                finish();
                RxBus.getInstance().post("Finish");
                break;
        }
    }

    /**
     * Offers the three view names as choices; the chosen label string itself is saved, and
     * initData then updates setTvView.
     */
    private void displayView() {
        SelectorDialog selectorDialog = new SelectorDialog(this, getString(R.string.default_view), getString(R.string.terminal)
                , getString(R.string.chat), getString(R.string.keybroad));
        // The listener is attached after show(), so a choice made in the dialog is only saved if
        // SelectorDialog calls the listener at selection time.
        selectorDialog.show();
        selectorDialog.setOnSelectorListener(new SelectorDialog.OnSelectorListener() {
            @Override
            public void onSelector(String data) {
                AppSetPreferences.getInstance().saveView(data);
                initData();
            }
        });
    }

    private void displayUTF() {
        // The chosen label, for example "UTF-16", is saved exactly as written and shown in
        // setTvUtf.
        SelectorDialog selectorDialog = new SelectorDialog(this, getString(R.string.char_set), "UTF-8", "UTF-16"
                , "UTF-32", "UTF-64");
        selectorDialog.show();
        selectorDialog.setOnSelectorListener(new SelectorDialog.OnSelectorListener() {
            @Override
            public void onSelector(String data) {
                AppSetPreferences.getInstance().saveUTFType(data);
                initData();
            }
        });
    }

    private void displayLine() {
        // Saves one of "CR+LF", "LF" or "CR" as the line-break string and shows it in setTvLine.
        SelectorDialog selectorDialog = new SelectorDialog(this, getString(R.string.line_break), "CR+LF"
                , "LF", "CR");
        selectorDialog.show();
        selectorDialog.setOnSelectorListener(new SelectorDialog.OnSelectorListener() {
            @Override
            public void onSelector(String data) {
                AppSetPreferences.getInstance().saveLine(data);
                initData();
            }
        });
    }
}
