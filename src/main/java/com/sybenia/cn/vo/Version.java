/*
 * Declares an empty public class with no fields or methods.
 */
package com.sybenia.cn.vo;

public class Version {
}
