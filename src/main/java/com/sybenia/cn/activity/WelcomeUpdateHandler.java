/*
 * Acts on update results on the main thread according to arg1. Value 5 carries the server's
 * version map and shows a non-cancellable prompt with the update notes; its confirm button starts
 * the download and its other button quits the app. Value 6 means no update is needed: it opens
 * MainActivity and closes the welcome screen. Value 7 opens the system package installer for
 * SybeNia.apk at the root of external storage.
 */
package com.sybenia.cn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;

import java.util.Map;

class WelcomeUpdateHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeUpdateHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {

        switch (msg.arg1) {
            case 5:
                // These keys must match the ones the version record put in the map; a missing key
                // gives null.
                final String url = (String) ((Map) msg.obj).get("url");
                final String version = (String) ((Map) msg.obj).get("version");
                final String size = (String) ((Map) msg.obj).get("size");
                final String content = (String) ((Map) msg.obj).get("content");

                View.OnClickListener confirmListener = null;
                View.OnClickListener refuseListener = null;
                View v = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);

                TextView context = (TextView) v.findViewById(R.id.tv_context);
                TextView confirm = (TextView) v.findViewById(R.id.tv_update);
                TextView refuse = (TextView) v.findViewById(R.id.tv_noupdate);
                // The refuse button is relabeled to say it exits the program, which matches what
                // UpdateCancelListener does.
                refuse.setText("退出程序");
                context.setText(content);

                final Dialog dialog = new Dialog(activity, R.style.dialog);
                // The update is forced: Back does not close the prompt.
                dialog.setCancelable(false);
                dialog.show();
                dialog.setContentView(v);
                refuseListener = new UpdateCancelListener(this);
                refuse.setOnClickListener(refuseListener);

                // The dialog is passed in so that confirm can dismiss it, since the user cannot
                // cancel it.
                confirmListener = new UpdateConfirmListener(this, dialog, url, version, size);
                confirm.setOnClickListener(confirmListener);

                break;
            case 6:
                Intent dataIntent = new Intent(activity, MainActivity.class);
                activity.startActivity(dataIntent);
                activity.finish();
                break;
            case 7:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The path is built from the external storage root at the time this message
                // arrives.
                intent.setDataAndType(Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/SybeNia.apk"), "application/vnd.android.package-archive");
                // The new-task flag lets the installer start as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
        }

        super.handleMessage(msg);
    }

}
