/*
 * Fetches the server's version record off the main thread and compares its version number with the
 * one stored in the "pitchon" preferences. With checkUpdate set, a newer server version posts arg1
 * 5 with the whole record map, which shows the forced update prompt. Otherwise it posts arg1 6,
 * which opens the main screen. Without checkUpdate, nothing is posted.
 */
package com.sybenia.cn.activity;

import android.content.Context;
import android.os.Message;

import com.sybenia.cn.api.VersionInfo;

import java.util.Map;

class VersionCheckThread extends Thread {

    final WelcomeActivity activity;

    /**
     * Set only by the constructor, and decides whether any message is posted.
     */
    boolean checkUpdate = false;

    public VersionCheckThread(WelcomeActivity activity, boolean checkUpdate) {
        this.activity = activity;
        this.checkUpdate = checkUpdate;
    }

    public void run() {

        activity.prefs = activity.getSharedPreferences("pitchon", Context.MODE_PRIVATE);
        String versionData = activity.helper.fetchVersion();
        VersionInfo versionInfo = new VersionInfo(versionData);
        Map<String, String> versionMap = versionInfo.toMap();

        System.out.println("version size  = " + versionMap.get("size"));

        // Both versions are compared as floats: a server "1.15" against a stored "1.14" gives 1.15
        // > 1.14 and an update. A missing or non-numeric version throws here, and no message is
        // posted.
        float netVersion = Float.parseFloat(versionMap.get("version"));
        System.out.println("netVersion =  " + netVersion);
        activity.prefs.edit();
        // When no version is stored, 1.14 is assumed.
        float hostVersion = Float.parseFloat(activity.prefs.getString("version", "1.14"));
        System.out.println("hostVersion =  " + hostVersion);

        if (checkUpdate) {
            if (netVersion > hostVersion) {
                Message msg = new Message();
                msg.arg1 = 5;
                msg.obj = versionMap;
                activity.updateHandler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.arg1 = 6;
                activity.updateHandler.sendMessage(msg);
            }
        }

    }

}
