/*
 * Base of every screen: a FragmentActivity that keeps the screen's RxBus subscriptions and ends
 * them when the screen is destroyed. Clicks routed through onLimiClickListener reach OnLimiClick,
 * which subclasses override.
 */
package com.pritetec.rootsence.bleutils.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pritetec.rootsence.bleutils.listener.OnLimiClickListener;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseRxActivity extends FragmentActivity {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 保存订阅，界面销毁时取消
     */
    public void OnSubscribe(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    public void OnLimiClick(View view) {

    }

    public OnLimiClickListener onLimiClickListener = new OnLimiClickListener() {
        @Override
        public void onLimiClick(View v) {
            OnLimiClick(v);
        }
    };
}
