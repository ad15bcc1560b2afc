/*
 * A serializable chart base: each subclass draws itself into a rectangle of a canvas.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.Serializable;

import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;

public abstract class AbstractChart implements Serializable {
    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

    /**
     * The result is null here, so a touch finds no series or point unless a subclass overrides
     * this.
     */
    public SeriesSelection getSeriesAndPointForScreenCoordinate(Point screenPoint) {
        return null;
    }
}
