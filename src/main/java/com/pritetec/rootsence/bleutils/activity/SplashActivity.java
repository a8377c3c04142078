/*
 * Launcher: applies the saved language, opens MainActivity and finishes. SetActivity also
 * restarts the app through here after a language change.
 */
package com.pritetec.rootsence.bleutils.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pritetec.rootsence.bleutils.utils.AppLocale;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLocale.getInstance().switchLanguage(AppSetPreferences.getInstance().getLanSet());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
