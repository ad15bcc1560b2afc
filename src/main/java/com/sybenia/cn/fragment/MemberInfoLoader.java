/*
 * Fetches the points record for the fragment's userId and stores it, with balance and points
 * converted from hundredths. It then sends arg1 1 to memberInfoHandler to display them.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class MemberInfoLoader implements Runnable {
	final TabMemberFragment fragment;

	MemberInfoLoader(TabMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.centerPoints = ApiClient.getCenterPoints(fragment.userId);

		// Both strings must parse as numbers: "12345" becomes 123.45, while a non-numeric value
		// throws NumberFormatException.
		fragment.balance = Float.parseFloat(fragment.centerPoints.getCashIntegral()) / 100;
		fragment.points = Float.parseFloat(fragment.centerPoints.getShopingIntegral()) / 100;

		Message msg = Message.obtain();
		msg.arg1 = 1;
		fragment.memberInfoHandler.sendMessage(msg);
	}
}
