/*
 * Process-wide entry point for BLE sends. A lazily created singleton picks the module
 * implementation from bleEnum, which is fixed to Kit. onSend turns a text or hex string into
 * bytes, posts it to the chat log through RxBus, then passes it to that module.
 */
package com.pritetec.rootsence.bleutils.ble;

import android.bluetooth.BluetoothDevice;

import com.pritetec.rootsence.bleutils.base.BaseApplication;
import com.pritetec.rootsence.bleutils.chat.ChatBean;
import com.pritetec.rootsence.bleutils.rxbus.RxBus;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;
import com.pritetec.rootsence.bleutils.utils.ConvertUtils;
import com.pritetec.rootsence.bleutils.utils.DataTool;

import java.io.UnsupportedEncodingException;

public class BleController {
    private static BleController instance;
    private BleEnum bleEnum = BleEnum.Kit;
    public BaseModule module;

    /**
     * Needs BaseApplication.onCreate to have run first, or the module receives a null context.
     */
    public BleController() {
        if (bleEnum == BleEnum.Official) {
            module = new BleOfficialModule(BaseApplication.getInstance());
        } else if (bleEnum == BleEnum.Kit) {
            module = new BluetoothKitModule(BaseApplication.getInstance());
        }
    }

    public synchronized static BleController getInstance() {
        if (instance == null) {
            instance = new BleController();
        }
        return instance;
    }

    /**
     * Type 0 encodes msg with the charset from preferences, and any other type parses it as hex.
     * From 0 logs the original text, and any other from logs the bytes as hex. With no connected
     * device, or an unsupported charset, nothing is sent and the listener is never called.
     */
    public void onSend(int from, int type, String msg, BaseModule.OnSendListener onSendListener) {
        try {
            BluetoothDevice device = BleController.getInstance().module.getConnectDevice();
            if (device != null) {
                byte[] bytes;
                if (type == 0) {
                    bytes = msg.getBytes(AppSetPreferences.getInstance().getUTFType());
                } else {
                    bytes = DataTool.bytesFromHexString(msg);
                }

                if (from == 0) {
                    RxBus.getInstance().post(new ChatBean(0, msg));//显示发送文本
                } else {
                    RxBus.getInstance().post(new ChatBean(0, ConvertUtils.bytes2HexString(bytes)));//显示发送hex
                }
                //模块统一发送
                module.send(type, device, bytes, onSendListener);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
