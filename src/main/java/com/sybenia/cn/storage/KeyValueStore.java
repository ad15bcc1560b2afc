/*
 * Read access to stored key-value pairs: typed lookups with defaults, an existence check, a full
 * map of entries, and an editor.
 */
package com.sybenia.cn.storage;

import java.util.Map;

interface KeyValueStore {
    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    boolean exists();

    Map<String, ?> getAll();

    PrefsEditor edit();
}
