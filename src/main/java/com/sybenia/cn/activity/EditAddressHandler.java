/*
 * Receives the address-save result on the handler's thread, closes the loading dialog, then
 * reports the server's message.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;

class EditAddressHandler extends Handler {
    final EditAddressActivity activity;

    EditAddressHandler(EditAddressActivity editAddressActivity) {
        this.activity = editAddressActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is dismissed before the switch, so it closes for every result, including
        // results that show no toast.
        LoadingDialog.dismiss();
        // Results 0 and 1 both toast the server message; any other value shows nothing.
        switch (msg.arg1) {
            case 0:
                Toast.makeText(activity, activity.res.getMsg(), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(activity, activity.res.getMsg(), Toast.LENGTH_SHORT).show();
                break;
            default:
                return;
        }
    }
}
