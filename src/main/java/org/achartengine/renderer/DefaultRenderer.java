/*
 * Holds four serializable boolean flags, each readable through one getter; nothing shown assigns
 * them, so all stay false.
 */
package org.achartengine.renderer;

import android.graphics.Typeface;

import java.io.Serializable;

public class DefaultRenderer implements Serializable {
    private static final Typeface REGULAR_TEXT_FONT = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
    private boolean b;
    private boolean c;
    private boolean d;
    private boolean e;

    /**
     * Getter and field letters differ: c() reads b, a() reads c, d() reads e, b() reads d.
     */
    public boolean c() {
        return this.b;
    }

    public boolean a() {
        return this.c;
    }

    public boolean d() {
        return this.e;
    }

    public boolean b() {
        return this.d;
    }
}
