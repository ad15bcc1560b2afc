/*
 * Receives the WeChat SDK's payment response and rebroadcasts its error code and message under the
 * extra keys that PayAgainWxReceiver reads.
 */
package com.itxiaoniao.cn.sybenia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** 接收微信支付结果，以广播 com.tencent.mm.wxpay.action 转给支付页面 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent parses the launching intent and calls back onReq or onResp on this
		// activity. finish follows at once, so the screen never shows.
		WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Intent intent = new Intent("com.tencent.mm.wxpay.action");
		intent.putExtra("errCode", resp.errCode);
		intent.putExtra("errMessage", resp.errStr);
		sendBroadcast(intent);
	}
}
