/*
 * Application entry point that sets up process-wide services: a static instance, a one-thread
 * executor, a toast broadcast receiver and a chat collector. Chat entries posted as ChatBean on
 * RxBus are delivered on the main thread and appended to ChatSingle. Text broadcast under the
 * toast action is passed through a Handler and shown with ToastUtils.
 */
package com.pritetec.rootsence.bleutils.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.pritetec.rootsence.bleutils.chat.ChatBean;
import com.pritetec.rootsence.bleutils.chat.ChatSingle;
import com.pritetec.rootsence.bleutils.rxbus.RxBus;
import com.pritetec.rootsence.bleutils.utils.ToastUtils;
import com.squareup.leakcanary.RefWatcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.functions.Action1;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    public ExecutorService mExecutor;
    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Single worker thread, so tasks submitted here run one at a time in submission order.
        mExecutor = Executors.newFixedThreadPool(1);
        registerBoradcastReceiver();
        // Touches the singleton so it exists before the first ChatBean arrives.
        ChatSingle.getInstance();
        RxBus.getInstance().toObserverableByMain(ChatBean.class).subscribe(new Action1<ChatBean>() {
            @Override
            public void call(ChatBean chatBean) {
                if (chatBean != null) {
                    ChatSingle.getInstance().addChat(chatBean);
                }
            }
        });

    }


    /**
     * Returns null until onCreate has run, because the instance is only assigned there.
     */
    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    public void AddWatch(Object object) {
    }


    private BroadcastReceiver errorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the toast action is registered, and only a non-null string extra under the key
            // ToastUtils produces a toast.
            if (intent.getAction().equals(ToastUtils.ToastMsg)) {
                String error = intent.getStringExtra("ToastUtils");
                if (error != null) {
                    Message errorMsg = new Message();
                    errorMsg.obj = error;
                    errorHandler.sendMessage(errorMsg);
                }
            }
        }
    };
    /**
     * Field initialisers run on the thread that builds the Application, so messages are handled on
     * that thread's looper.
     */
    private Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.showToast((String) msg.obj);
        }
    };

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ToastUtils.ToastMsg);
        //注册广播
        registerReceiver(errorReceiver, myIntentFilter);
    }
}
