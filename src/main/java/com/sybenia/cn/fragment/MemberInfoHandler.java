/*
 * Updates the member screen once member data has loaded. Every message first dismisses the loading
 * dialog. A message with arg1 1 shows the balance and points set by MemberInfoLoader, and shows
 * the member and bonus layouts only when getVip() is "Y".
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sybenia.cn.view2.LoadingDialog;

class MemberInfoHandler extends Handler {
	final TabMemberFragment fragment;

	MemberInfoHandler(TabMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.arg1) {
		case 1:
			fragment.balanceView.setText(fragment.balance + "");
			fragment.pointsView.setText(fragment.points + "");

			if (fragment.centerPoints.getVip().equals("Y")) {
				fragment.memberLayout.setVisibility(View.VISIBLE);
				fragment.bonusLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.memberLayout.setVisibility(View.GONE);
				fragment.bonusLayout.setVisibility(View.GONE);
			}
			break;
		}
	}
}
