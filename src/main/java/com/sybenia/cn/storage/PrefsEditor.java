/*
 * Empty interface returned by KeyValueStore.edit. It declares no members.
 */
package com.sybenia.cn.storage;

interface PrefsEditor {
}
