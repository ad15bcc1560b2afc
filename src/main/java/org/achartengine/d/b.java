package org.achartengine.d;

public class b extends a_2 {
    private float a;

    /**
     * Stores the value as given, with no range check; NaN and negatives pass.
     */
    public void a(float a) {
        this.a = a;
    }
}
