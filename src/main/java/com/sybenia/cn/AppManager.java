package com.sybenia.cn;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AppManager extends Application {
	private static AppManager instance;
	private AppManager() {
	}
	private List<Activity> activities = new LinkedList<Activity>();

	// 单例模式中获取唯一的AppManager 实例
	public static AppManager getInstance() {
		// Created on the first call; the private constructor keeps it the only instance.
		if (null == instance) {
			instance = new AppManager();
		}
		return instance;

	}

	// 添加Activity 到容器中
	public void addActivity(Activity activity) {
		// Activities finished since the last call are dropped, so closed screens are not kept.
		for (Iterator<Activity> it = activities.iterator(); it.hasNext();) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activities.add(activity);
	}
	
	 // 遍历所有Activity 并finish
	public void finishAll() {
		// Finishes every activity still in the list, then ends the process.
		for (Activity activity : activities) {
			activity.finish();
		}
		System.exit(0);
	}
}
