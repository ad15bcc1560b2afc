package org.achartengine.a;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.Serializable;

import org.achartengine.b.b;

public abstract class a_2 implements Serializable {
    public abstract void a(Canvas canvas, int x1, int y1, int x2, int y2, Paint paint);

    /**
     * Default returns null for every point, so callers must handle null unless a subclass
     * overrides it.
     */
    public b a(org.achartengine.b.a_2 point) {
        return null;
    }
}
