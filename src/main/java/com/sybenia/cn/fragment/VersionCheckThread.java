/*
 * Checks for a newer app version on its own thread. It fetches version data through the fragment's
 * versionFetcher, parses it into a map, and compares the server version with the one stored in
 * preferences. Only when notifyUser is true does it post to downloadHandler: arg1 5 with the map,
 * or arg1 6.
 */
package com.sybenia.cn.fragment;

import android.app.Activity;
import android.os.Message;

import com.sybenia.cn.api.VersionInfo;

import java.util.Map;

class VersionCheckThread extends Thread {
	final TabMemberFragment fragment;
	boolean notifyUser = false;

	public VersionCheckThread(TabMemberFragment fragment, boolean notifyUser) {
		this.fragment = fragment;
		this.notifyUser = notifyUser;
	}

	@Override
	public void run() {

		fragment.prefs = fragment.getActivity().getSharedPreferences("pitchon",
				Activity.MODE_PRIVATE);

		String versionData = fragment.versionFetcher.fetchVersion();
		VersionInfo versionInfo = new VersionInfo(versionData);

		/** 对返回字符串的操作 */
		Map<String, String> m = versionInfo.toMap();

		// 下载文件的大小
		System.out.println("version size  = " + m.get("size"));
		// A failed fetch gives no version to compare.
		if (m.get("version") == null)
			return;
		float netVersion = Float.parseFloat(m.get("version"));
		System.out.println("netVersion =  " + netVersion);
		fragment.prefs.edit();
		// Versions compare as floats, with "1.14" assumed when none is stored. For example, "1.2"
		// parses to 1.2, which is greater than 1.14, so the update prompt is sent; a non-numeric
		// value throws NumberFormatException.
		float hostVersion = Float.parseFloat(fragment.prefs.getString("version", "1.14"));
		System.out.println("hostVersion =  " + hostVersion);
		if (notifyUser) {
			if (netVersion > hostVersion) {// 升级
				Message msg = new Message();
				msg.arg1 = 5;
				msg.obj = m;
				fragment.downloadHandler.sendMessage(msg);

			} else {// 已经是最新
				Message msg = new Message();
				msg.arg1 = 6;
				fragment.downloadHandler.sendMessage(msg);
			}
		}
	}
}
