/*
 * Saves the address form through ApiClient and posts the server's numeric result to the activity's
 * handler in arg1.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class EditAddressSaveTask implements Runnable {
    final EditAddressActivity activity;

    EditAddressSaveTask(EditAddressActivity editAddressActivity) {
        this.activity = editAddressActivity;
    }

    @Override
    public void run() {
        activity.res = ApiClient.saveAddress(activity.userId, activity.addressId, activity.nameInput.getText().toString(),
                activity.phoneInput.getText().toString(), activity.addressInput.getText().toString(), activity.isDefault);

        Message message = Message.obtain();
        // The result string must parse as a decimal integer, e.g. "1" gives arg1 1; otherwise
        // Integer.valueOf throws and no message is sent.
        message.arg1 = Integer.valueOf(activity.res.getResult());
        activity.handler.sendMessage(message);
    }
}
