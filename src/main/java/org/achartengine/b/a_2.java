package org.achartengine.b;

import java.io.Serializable;

public final class a_2 implements Serializable {
    private float a;
    private float b;

    /**
     * Leaves both floats at 0.0f.
     */
    public a_2() {
    }

    /**
     * Stores both values as given, with no range checks.
     */
    public a_2(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
