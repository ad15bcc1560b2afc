/*
 * A serializable pair of float coordinates; the no-argument constructor leaves both at 0.
 */
package org.achartengine.model;

import java.io.Serializable;

public final class Point implements Serializable {
    private float mX;
    private float mY;

    public Point() {
    }

    public Point(float x, float y) {
        mX = x;
        mY = y;
    }
}
