package org.achartengine.c;

import android.graphics.Typeface;

import java.io.Serializable;

public class a_2 implements Serializable {
    /**
     * Static, so shared by all instances and not part of the serialized state.
     */
    private static final Typeface a = Typeface.create(Typeface.SERIF, 0);
    private boolean b;
    private boolean c;
    private boolean d;
    private boolean e;

    /**
     * Accessors are crossed: c() returns b, a() returns c, d() returns e, b() returns d.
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
