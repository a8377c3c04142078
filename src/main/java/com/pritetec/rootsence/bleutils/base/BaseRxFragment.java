/*
 * Base of the main screen's pages: keeps the page's RxBus subscriptions and ends them when the
 * fragment is destroyed.
 */
package com.pritetec.rootsence.bleutils.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseRxFragment extends BaseFragment {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 保存订阅，页面销毁时取消
     */
    public void OnSubscribe(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}
