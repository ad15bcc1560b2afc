// Stand-in for the WeChat SDK's WXAPIFactory. Its IWXAPI plays WeChat: sendReq answers errCode
// payErrCode (-2, cancelled, unless a test sets another) to <package>.wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	/** Test hook: the errCode WeChat answers a pay request with (0 paid, -1 failed, -2 cancelled). */
	public static volatile int payErrCode = -2;

	private static final String ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String ERR_STR = "_wxapi_baseresp_errstr";

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				int code = payErrCode;
				intent.putExtra(ERR_CODE, code);
				intent.putExtra(ERR_STR, code == 0 ? null : code == -2 ? "用户取消" : "支付失败");
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(ERR_CODE)) return false;
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(ERR_CODE, -1);
				resp.errStr = intent.getStringExtra(ERR_STR);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
