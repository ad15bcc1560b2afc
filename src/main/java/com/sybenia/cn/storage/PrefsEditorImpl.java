/*
 * Editor implementation that holds only a reference to the XmlPrefs it was created for.
 */
package com.sybenia.cn.storage;

final class PrefsEditorImpl implements PrefsEditor {
    final XmlPrefs prefs;

    PrefsEditorImpl(XmlPrefs prefs) {
        this.prefs = prefs;
    }
}
