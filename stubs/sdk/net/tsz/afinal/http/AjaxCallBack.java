// Stand-in for afinal's AjaxCallBack: receives a FinalHttp answer on the main thread.
package net.tsz.afinal.http;

public class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
