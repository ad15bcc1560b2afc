/*
 * Handler that shows a long toast through the application context when a message arrives with arg1
 * equal to 10; any other arg1 value is ignored.
 */
package com.sybenia.cn;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NetworkHandler extends Handler {
	
	final MyApplication app;

	NetworkHandler(MyApplication application) {
		this.app = application;
	}

	/**
	 * 处理消息队列
	 * */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 10:
			Toast.makeText(app, "网络异常，请重试！", Toast.LENGTH_LONG).show();
			break;
		}

	}

}
