package com.sybenia.cn.fragment;

import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;

import net.tsz.afinal.http.AjaxCallBack;

class MemberUploadCallback extends AjaxCallBack {
    final MemberAccountsFragment fragment;

    MemberUploadCallback(MemberAccountsFragment memberAccountsFragment) {
        this.fragment = memberAccountsFragment;
    }

    public void showUploadSuccess(String str) {
        Toast.makeText(this.fragment.getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Expects a String result. Only success is handled here: the loading dialog closes and a short toast shows.
     */
    @Override
    public void onSuccess(Object obj) {
        LoadingDialog.dismiss();
        showUploadSuccess((String) obj);
    }
}
