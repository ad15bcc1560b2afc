package com.sybenia.cn.activity;

import android.os.Bundle;

/**
 * 类说明: 
 * 自定义Tab选项卡信息数据结构
 */
final class FragmentTabSpec {
	final Class<?> targetClass;
	final Bundle args;
	private final String tag;

	/**
	 * 构造器
	 * 
	 * @param tag Tab标签
	 * @param targetClass Fragment目标类
	 * @param args 包含数据的Bundle
	 */
	FragmentTabSpec(String tag, Class<?> targetClass, Bundle args) {
		this.tag = tag;
		this.targetClass = targetClass;
		this.args = args;
	}
}
