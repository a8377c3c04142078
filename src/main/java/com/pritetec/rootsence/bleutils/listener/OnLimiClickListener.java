/*
 * Click listener that drops clicks arriving within 500 ms of the last accepted one.
 */
package com.pritetec.rootsence.bleutils.listener;

import android.view.View;

public abstract class OnLimiClickListener implements View.OnClickListener {

    /**
     * Static, so the window is shared by every instance.
     */
    public static long time;

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - time >= 500) {
            onLimiClick(v);
            time = System.currentTimeMillis();
        }
    }

    public abstract void onLimiClick(View v);
}
