/*
 * Shows and hides one app-wide loading dialog held in a static field, with a custom layout that
 * displays a message. The public loading flag is set by show and cleared by dismiss, so it tells
 * whether show ran more recently than dismiss.
 */
package com.sybenia.cn.view2;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;

public class LoadingDialog {

	/** 预览等待框 **/
	private static ProgressDialog dialog;
	public static boolean loading = false;
	/**
	 * 加载框提示
	 * @param context
	 * @param msg
	 */
	public static void show(Context context,String msg){
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.loading_mini, null);
		TextView msgView = (TextView) view.findViewById(R.id.loadMsg);
		msgView.setText(msg);
				dialog = new ProgressDialog(context);
				dialog.setIndeterminate(true);
				dialog.setCancelable(true);
				
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				// Set after show() so the inflated layout with the message replaces the dialog's
				// default content.
				dialog.setContentView(view);
				loading = true;
	}
	
	public static void dismiss(){
		if(dialog != null)
			dialog.dismiss();
		dialog = null;
		loading = false;
	}
}
