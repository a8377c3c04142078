/*
 * The app's event bus: any object posted here reaches the subscribers of its type, on the main
 * thread.
 */
package com.pritetec.rootsence.bleutils.rxbus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static volatile RxBus instance;
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 发送事件
     */
    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * 只接收该类型的事件，在主线程回调
     */
    public <T> Observable<T> toObserverableByMain(Class<T> eventType) {
        return bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread());
    }
}
