// Stand-in for Alipay's PayTask: answers "6001" (cancelled) unless a test sets resultStatus (e.g. "9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	/** Test hook: the resultStatus payV2 answers. */
	public static volatile String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", resultStatus);
		result.put("result", "");
		result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
		return result;
	}
}
