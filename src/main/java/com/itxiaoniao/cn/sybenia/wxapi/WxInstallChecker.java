/*
 * Tells whether the package com.tencent.mm is installed by asking the package manager for its
 * info; a missing package gives false.
 */
package com.itxiaoniao.cn.sybenia.wxapi;

import android.content.Context;
import android.content.pm.PackageManager;

public class WxInstallChecker {

	public static boolean isWxInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
