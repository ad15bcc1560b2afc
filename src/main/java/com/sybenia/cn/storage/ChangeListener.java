/*
 * Empty package-private interface that declares no methods.
 */
package com.sybenia.cn.storage;

interface ChangeListener {
}
