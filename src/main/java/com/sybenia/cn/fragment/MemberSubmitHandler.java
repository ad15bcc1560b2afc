/*
 * Turns the result of a member-account submit into user feedback: handleMessage closes the loading
 * dialog, then reads arg1 to show a failure toast for 0 or a success toast for 1.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;

class MemberSubmitHandler extends Handler {
    final MemberAccountsFragment fragment;

    MemberSubmitHandler(MemberAccountsFragment memberAccountsFragment) {
        this.fragment = memberAccountsFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // The dialog closes before the switch, so it also goes away for arg1 values other than 0
        // and 1, which show no toast.
        LoadingDialog.dismiss();
        switch (message.arg1) {
            case 0:
                Toast.makeText(this.fragment.getActivity(), "提交失败！", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(this.fragment.getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
