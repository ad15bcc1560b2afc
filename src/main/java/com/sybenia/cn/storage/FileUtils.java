/*
 * Builds a backup path by appending .bak, e.g. prefs.xml becomes prefs.xml.bak. Nothing is created
 * or read on disk.
 */
package com.sybenia.cn.storage;

import java.io.File;

final class FileUtils {
    static File backupOf(File file) {
        return new File(file.getPath() + ".bak");
    }
}
