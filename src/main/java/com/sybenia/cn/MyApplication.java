/*
 * Holds the running application in a static field once onCreate runs, and owns a handler created
 * with it.
 */
package com.sybenia.cn;

import android.app.Application;
import android.os.Handler;

/**
 * 全局数据
 * 
 */
public class MyApplication extends Application {

	public static MyApplication instance = null;
	public Handler handler = new NetworkHandler(this);

	@Override
	public void onCreate() {
		// 对象初始化
		instance = this;
		super.onCreate();
	}

}
