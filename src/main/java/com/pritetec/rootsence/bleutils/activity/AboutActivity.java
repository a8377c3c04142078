/*
 * Shows a static about screen under the shared title bar, titled from the item6 string, and sets
 * the back label to the ble_link_not text; it registers no listeners and loads no data.
 */
package com.pritetec.rootsence.bleutils.activity;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.base.BaseTitleActivity;

public class AboutActivity extends BaseTitleActivity {

    @Override
    public int getResourId() {
        return R.layout.activity_about;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.item6);
    }

    @Override
    public void initWeight() {
        tvBack.setText(getString(R.string.ble_link_not));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
