/*
 * Decides on the main thread whether the welcome screen shows the guide or checks for updates,
 * using the string stored under "version" in the "pitchon" preferences. An empty or missing value,
 * or one below 1.14, opens GuideActivity, closes the welcome screen and stores "1.14" so the guide
 * is not shown again. Any other value starts a VersionCheckThread with checking turned on.
 */
package com.sybenia.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

class WelcomeVersionHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeVersionHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {

        activity.versionPrefs = activity.getSharedPreferences("pitchon", Context.MODE_PRIVATE);
        // A missing key reads as "" and so counts as a first run.
        String vs = activity.versionPrefs.getString("version", "");
        if (vs.equals("")) {
            // 先保存当前版本
            Intent bootIntent = new Intent(activity, GuideActivity.class);
            activity.startActivity(bootIntent);
            activity.finish();
            // This write still runs after finish(), because finish only schedules the close.
            SharedPreferences.Editor editor = activity.versionPrefs.edit();
            editor.putString("version", "1.14");
            editor.commit();
        } else {
            // Example: a stored "1.13" is below 1.14 and shows the guide, while "1.14" starts the
            // check. A non-numeric value throws here.
            if (Float.parseFloat(vs) < 1.14F) {
                // 先保存当前版本
                Intent bootIntent = new Intent(activity, GuideActivity.class);
                activity.startActivity(bootIntent);
                activity.finish();
                SharedPreferences.Editor editor = activity.versionPrefs.edit();
                editor.putString("version", "1.14");
                editor.commit();

            } else {
                new VersionCheckThread(activity, true).start();
            }
        }
        super.handleMessage(msg);
    }

}
