/*
 * Carries out version-update steps chosen by arg1: 5 shows an update prompt, 6 tells the user the
 * app is current, and 7 launches the package installer on the downloaded APK. For 5, msg.obj must
 * be a Map holding "url", "version", "size" and "content" strings, as VersionCheckThread sends.
 * The first three go to the download listener, and content fills the dialog text.
 */
package com.sybenia.cn.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.itxiaoniao.cn.sybenia.R;

import java.util.Map;

class UpdateMessageHandler extends Handler {
	final TabMemberFragment fragment;

	UpdateMessageHandler(TabMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.arg1) {
		case 5:
			final String url = (String) ((Map) msg.obj).get("url");
			final String version = (String) ((Map) msg.obj).get("version");
			final String size = (String) ((Map) msg.obj).get("size");
			String content = (String) ((Map) msg.obj).get("content");

			LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
			View v = inflater.inflate(R.layout.dialog_update, null);
			TextView tv_context = (TextView) v.findViewById(R.id.tv_context);
			TextView tv_update = (TextView) v.findViewById(R.id.tv_update);
			TextView tv_noupdate = (TextView) v.findViewById(R.id.tv_noupdate);

			tv_context.setText(content);

			// Both listeners below hold this dialog, so either choice dismisses it.
			Dialog dialog = new Dialog(fragment.getActivity(), R.style.dialog);
			dialog.show();
			dialog.setContentView(v);

			tv_noupdate.setOnClickListener(new UpdateCancelListener(this, dialog));

			tv_update.setOnClickListener(new UpdateDownloadListener(this, dialog,
					url, version, size));
			break;

		case 6:
			Toast.makeText(fragment.getActivity(), "已是最新版本！", Toast.LENGTH_LONG)
					.show();
			break;
		case 7:
			// Opens SybeNia.apk from the root of external storage with the package-archive MIME
			// type; FLAG_ACTIVITY_NEW_TASK starts it as a new task.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(
					Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/SybeNia.apk"),
					"application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			fragment.getActivity().startActivity(intent);
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}

}
