/*
 * Base fragment that inflates the layout from getResourId and runs subclass setup in a fixed
 * order: find views, attach listeners, then load data. Clicks routed through onLimiClickListener
 * reach both onLimiClick overloads, so subclasses override whichever form they need.
 */
package com.pritetec.rootsence.bleutils.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritetec.rootsence.bleutils.listener.OnLimiClickListener;

public abstract class BaseFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters, because initListener and initData may use views located in
        // initWeight.
        View view = inflater.inflate(getResourId(), null);
        initWeight(view);
        initListener();
        initData();
        return view;
    }

    public abstract void initData();

    public abstract void initListener();

    public abstract int getResourId();

    public abstract void initWeight(View view);

    public void onLimiClick(View v) {

    }
    public void onLimiClick(int viewId) {

    }

    public OnLimiClickListener onLimiClickListener = new OnLimiClickListener() {
        @Override
        public void onLimiClick(View v) {
            BaseFragment.this.onLimiClick(v);
            BaseFragment.this.onLimiClick(v.getId());
        }
    };
}
