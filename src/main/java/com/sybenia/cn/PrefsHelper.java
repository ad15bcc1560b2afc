/*
 * Wraps one private SharedPreferences file. The editor is made once in the constructor and reused,
 * and each putString commits at once, so the value is written before the call returns.
 */
package com.sybenia.cn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences助手类
 * 
 */
public class PrefsHelper {
	SharedPreferences prefs = null;
	SharedPreferences.Editor editor = null;

	@SuppressLint("CommitPrefEdits")
	public PrefsHelper(Context context, String fileName) {
		prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}
}
