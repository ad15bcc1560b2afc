package com.sybenia.cn.view2;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.itxiaoniao.cn.sybenia.R;

/**
 * Implements an overlay view 'highlight' the selected crop area.
 *
 */
public class CropHighlightView
{

    /**
     * Host view that supplies resources and the drawing area, and is invalidated whenever the crop
     * changes.
     */
    View view;

    private Drawable cornerHandle; // this drawable is used for the circular grow
                                   // indicator and two of the corners.
    private Drawable edgeHandle; // this drawable is used for the other two
                                 // corners.

    private CropMode mode = CropMode.None;

    /**
     * When true, draw() returns at once and paints nothing.
     */
    boolean hidden;

    public boolean enabled;

    /**
     * The crop bounds mapped to the display
     */
    public Rect displayRect;
    /**
     * The image matrix used to determine various mappings
     */
    public Matrix imageMatrix;

    /**
     * The bounds of the cropping rectangle
     */
    public RectF cropBounds;
    /**
     * And the bounds of the image
     */
    public RectF imageBounds;
    /**
     * Is the cropped image in a fixed aspect ratio?
     */
    private boolean fixedAspect = false;
    /**
     * Is the selector currently a circle?
     */
    private boolean circle = false;
    // the aspect ratio of the cropping rectangle.
    private float aspectRatio;

    /**
     * Stores only the view; call init() before hitTest, handleDrag or draw, since they read the
     * matrix, bounds and drawables that init() sets.
     */
    public CropHighlightView(View ctx)
    {
        view = ctx;
    }

    private void loadIndicators()
    {
    	Resources res = view.getResources();
    	cornerHandle = res.getDrawable(R.drawable.gl_indicator_autocrop);
    	edgeHandle = res.getDrawable(R.drawable.gl_indicator_autocrop2);
    }

    /**
     * Maps cropBounds from image space into view pixels, rounding each edge. Example: left 10
     * under a scale-2 matrix gives 20. A copy is mapped so cropBounds itself is left unchanged.
     */
    private Rect mapCropRect()
    {
        RectF r = new RectF(cropBounds.left, cropBounds.top, cropBounds.right,
                cropBounds.bottom);
        imageMatrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top),
                Math.round(r.right), Math.round(r.bottom));
    }

    /**
     * Test a point against the crop rectangle.
     * 
     * @return int the edges the point is near, MOVE if the point is inside
     *         the rectangle, NONE otherwise.
     */
    public int
    hitTest(float x, float y)
    {
        // Tolerance in view pixels, because the rect below has already been mapped to the display.
        final int r = 20; // allows us to make the grab areas a little bigger
        int ret = HIT_NONE;
        Rect rect = mapCropRect();

        if (circle)
        {
            // Are we with a circle radius of us?
            float distX = x - rect.centerX();
            float distY = y - rect.centerY();
            int distanceFromCenter = (int) Math.sqrt(distX * distX + distY
                    * distY);
            // The radius comes from displayRect, while the centre comes from the freshly mapped
            // rect. The two agree only while displayRect is current.
            int radius = displayRect.width() / 2;
            int delta = Math.abs(distanceFromCenter - radius);

            // are we hitting the radius or inside or outside of it?
            if (delta <= r)
            {
                // Only one edge flag is returned for a circle: the axis where the point lies
                // farther from the centre. Example: distX 5, distY -30 gives HIT_RESIZE_TOP.
                if (Math.abs(distY) > Math.abs(distX))
                    ret = distY < 0 ? HIT_RESIZE_TOP : HIT_RESIZE_BOTTOM;
                else
                    ret = distX < 0 ? HIT_RESIZE_LEFT : HIT_RESIZE_RIGHT;
            } else if (distanceFromCenter < radius)
                ret = HIT_MOVE;
            else
                ret = HIT_NONE;

        } else
        {
            // If the edges are near then allow us to resize
            // first off, is the point in the correct area to be moving the
            // edges?
            boolean verticalCheck = (y >= rect.top - r)
                    && (y < rect.bottom + r);
            // Edge flags are OR-ed together, so a point near a corner reports both of its edges.
            boolean horizCheck = (x >= rect.left - r) && (x < rect.right + r);

            // left edges?
            if ((Math.abs(rect.left - x) < r) && verticalCheck)
                ret |= HIT_RESIZE_LEFT;
            // . right edge?
            if ((Math.abs(rect.right - x) < r) && verticalCheck)
                ret |= HIT_RESIZE_RIGHT;
            // top edge?
            if ((Math.abs(rect.top - y) < r) && horizCheck)
                ret |= HIT_RESIZE_TOP;
            // bottom edge?
            if ((Math.abs(rect.bottom - y) < r) && horizCheck)
                ret |= HIT_RESIZE_BOTTOM;

            // Not on an edge, then we move
            if (ret == HIT_NONE)
            {
                // are we in the rectangle?
                if (rect.contains((int) x, (int) y))
                    ret = HIT_MOVE;
                else
                    ret = HIT_NONE;
            }
        }
        return ret;
    }

    /**
     * Adjust the crop bounds based on controller interaction.
     * 
     * @param spot
     *            - the hit test spot
     * @param dx
     *            - the original change in x coordinates
     * @param dy
     *            - the original change in y coordinates
     */
    public void handleDrag(int spot, float dx, float dy)
    {
    	// Drag deltas arrive in view pixels and are scaled into image space by the ratio of crop
    	// width to displayed width. Example: 100 image units shown as 200 pixels turns a dx of 10
    	// into 5.
    	Rect r = mapCropRect();
    	switch (spot) {
    	case HIT_NONE:
    		break;
    	case HIT_MOVE:
    		// move the crop rectanle
    		moveBy(dx * (cropBounds.width() / r.width()), dy
    				* (cropBounds.height() / r.height()));
    		break;
    		default:
    			// stretch the rectangle
    			if ((spot & (HIT_RESIZE_TOP | HIT_RESIZE_BOTTOM)) == 0)
    				dy = 0;
    			// right or left edge?
    			if ((spot & (HIT_RESIZE_LEFT | HIT_RESIZE_RIGHT)) == 0)
    				dx = 0;

    			// Deltas are negated for the left and top edges, so dragging those edges outward
    			// (negative dx or dy) still grows the rect.
    			resizeBy(
    					dx * (cropBounds.width() / r.width())
    					* ((spot & HIT_RESIZE_LEFT) != 0 ? -1 : 1),
    					dy * (cropBounds.height() / r.height())
    					* ((spot & HIT_RESIZE_TOP) != 0 ? -1 : 1));
    			break;
    	}
    }

    /**
     * Draw the border of the crop rectangle and sizing controls.
     * 
     * @param canvas
     */
    public void draw(Canvas canvas)
    {
        if (hidden)
            return;

        canvas.save();
        Path path = new Path();
        // A disabled highlight gets only a black outline, with no shading or handles.
        if (!isEnabled())
        {
            outlinePaint.setColor(Color.BLACK);
            canvas.drawRect(displayRect, outlinePaint); // draw the rectangle
            canvas.restore();
        } else
        {
            Rect viewDrawingRect = new Rect();
            view.getDrawingRect(viewDrawingRect);
            if (circle)
            {
                float width = displayRect.width();
                float height = displayRect.height();

                // The circle's diameter is the display width; the height is used only to find the
                // centre.
                path.addCircle(displayRect.left + (width / 2),
                        displayRect.top + (height / 2), width / 2, Path.Direction.CW);
                outlinePaint.setColor(0xFFEF04D6);

            } else
            {
                path.addRect(new RectF(displayRect), Path.Direction.CW);
                outlinePaint.setColor(0xFFFF8A00);
            }
            // shade everything outside the crop rectangle
            Region region = new Region();
            region.set(viewDrawingRect);
            // The shaded area is the view minus the rectangular displayRect, so for a circle the
            // corners of its bounding square stay unshaded.
            region.op(displayRect, Region.Op.DIFFERENCE);
            RegionIterator regionIterator = new RegionIterator(region);
            Rect rect = new Rect();
            while(regionIterator.next(rect)){
            	// isEnabled() is always true inside this branch, so activePaint is the paint used
            	// here.
            	canvas.drawRect(rect,isEnabled()?activePaint:inactivePaint);
            }
            canvas.restore();
            canvas.drawPath(path, outlinePaint); // draw the border

            // If we are in a move mode (growing or moving) then paint the
            // indicators
            if (mode == CropMode.Grow && circle)
            {
                int left = cornerHandle.getIntrinsicWidth();
                int top = cornerHandle.getIntrinsicHeight();
                // cos(pi/4) times the radius is the x and y offset of the 45-degree point on the
                // circle. Example: radius 100 gives 71. The handle is centred on the upper-right
                // point.
                int width = (int) Math.round(Math.cos(Math.PI/4) * (displayRect.width()/2.0f));

                left = (displayRect.left + displayRect.width() / 2 + width) - (cornerHandle.getIntrinsicWidth() / 2);
                top = (displayRect.top + displayRect.height() / 2 - width) - (cornerHandle.getIntrinsicHeight() / 2);
                cornerHandle.setBounds(left, top, left + cornerHandle.getIntrinsicWidth(), top + cornerHandle.getIntrinsicHeight());
                cornerHandle.draw(canvas);
            }

            if (!circle)
            {
            	int left = displayRect.left + 1;
                int right = displayRect.right + 1;
                int top = displayRect.top + 4;
                int bottom = displayRect.bottom + 3;

                // Both drawables are centred on the corners using half of cornerHandle's size.
                // edgeHandle marks top-left and bottom-right; cornerHandle marks the other two.
                int widthWidth = cornerHandle.getIntrinsicWidth() / 2;
                int widthHeight = cornerHandle.getIntrinsicHeight() / 2;

                edgeHandle.setBounds(left - widthWidth, top - widthHeight, left
                        + widthWidth, top + widthHeight);

                edgeHandle.draw(canvas);

                cornerHandle.setBounds(right - widthWidth, top - widthHeight,
                        right + widthWidth, top + widthHeight);

                cornerHandle.draw(canvas);

                cornerHandle.setBounds(left - widthWidth, bottom - widthHeight,
                        left + widthWidth, bottom + widthHeight);

                cornerHandle.draw(canvas);

                edgeHandle.setBounds(right - widthWidth, bottom - widthHeight,
                        right + widthWidth, bottom + widthHeight);

                edgeHandle.draw(canvas);
            }
        }
    }

    /**
     * Setup the crop rectangle.
     * 
     * @param imageMatrix
     *            - the matrix used to transform the image to fit the view.
     * @param imageRect
     *            - the bounds of the scaled bitmap
     * @param cropRect
     *            - the initial size/selection area for the crop rectangle.
     * @param aCircle
     *            - is the crop a circle?
     * @param aSquare
     *            - is the aspect ratio fixed? (always true for a circle)
     */
    public void init(
            Matrix imageMatrix,
            Rect imageRect,
            RectF cropRect,
            boolean aCircle,
            boolean aSquare)
    {
        // A circle always forces a fixed aspect ratio.
        aSquare = aCircle ? true : aSquare;
        // The matrix is copied, but cropRect is stored by reference, so moveBy and resizeBy mutate
        // the caller's RectF.
        this.imageMatrix = new Matrix(imageMatrix);
        cropBounds = cropRect;
        imageBounds = new RectF(imageRect);
        fixedAspect = aSquare;
        circle = aCircle;
        // The ratio is taken from the initial crop. A zero height makes it Infinity or NaN.
        aspectRatio = cropBounds.width() / cropBounds.height();
        // Must come after imageMatrix and cropBounds are assigned, because the mapping reads both.
        displayRect = mapCropRect();
        activePaint.setARGB(125, 50, 50, 50);
        inactivePaint.setARGB(125, 50, 50, 50);
        outlinePaint.setStrokeWidth(3);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        mode = CropMode.None;
        loadIndicators();
    }
    
    /**
     * Field initialisers run before the constructor body, so these paints already exist when
     * init() configures them.
     */
    private final Paint activePaint  = new Paint();
    private final Paint inactivePaint = new Paint();
    private final Paint outlinePaint = new Paint();
    
    public void setMode(CropMode aMode)
    {
        // Invalidates only on an actual change of mode.
        if (aMode != mode)
        {
            mode = aMode;
            view.invalidate();
        }
    }
    
    /**
     * Does not invalidate; the new state shows on the next redraw.
     */
    public void setEnabled(boolean aEnabled){
    	enabled = aEnabled;
    }

    public boolean isEnabled()
	{
		return enabled;
	}
    
    /**
     * Truncates each edge toward zero, unlike mapCropRect, which rounds.
     */
    public Rect getCropRect(){
    	return new Rect((int)cropBounds.left,(int)cropBounds.top,(int)cropBounds.right,(int)cropBounds.bottom);
    }

    // Moves the cropping rectange by (dx, dy) in image space, keeping it inside the image.
    void
    moveBy(float dx, float dy)
    {
        Rect invalRect = new Rect(displayRect);

        // Offset first, then clamp. Pushing right or down runs before pulling left or up, so a
        // crop larger than the image ends up aligned to the right and bottom. Example: image
        // 0..100, crop 80..120 is shifted by -20 to 60..100.
        cropBounds.offset(dx, dy);

        cropBounds.offset(
                Math.max(0, imageBounds.left - cropBounds.left),
                Math.max(0, imageBounds.top - cropBounds.top));

        cropBounds.offset(
                Math.min(0, imageBounds.right - cropBounds.right),
                Math.min(0, imageBounds.bottom - cropBounds.bottom));

        displayRect = mapCropRect();
        invalRect.union(displayRect);
        invalRect.inset(-10, -10);
        view.invalidate();
    }

    public void setHidden(boolean aHidden)
    {
        hidden = aHidden;
    }

    /**
     * Update the display mapping of the crop bounds.
     */
    public void updateDisplayRect()
    {
        // Call this after imageMatrix changes, so the overlay follows the image.
        displayRect = mapCropRect();
    }

    // Grows the cropping rectange by (dx, dy) in image space.
    void
    resizeBy(float dx, float dy)
    {
        // With a fixed aspect, dx takes precedence. Example: ratio 2 and dx 10 gives dy 5.
        if (fixedAspect)
        {
            if (dx != 0)
                dy = dx / aspectRatio;
            else if (dy != 0)
                dx = dy * aspectRatio;
        }
        RectF r = new RectF(cropBounds);

        // inset grows both sides, so the width changes by 2*dx. Example: image 100, crop 80, dx 15
        // would give 110, so dx becomes 10.
        if (dx > 0f && r.width() + 2 * dx > imageBounds.width())
        {
            dx = (imageBounds.width() - r.width()) / 2f;
            if (fixedAspect)
                dy = dx / aspectRatio;
        }

        if (dy > 0f && r.height() + 2 * dy > imageBounds.height())
        {
            dy = (imageBounds.height() - r.height()) / 2f;
            if (fixedAspect)
                dx = dy * aspectRatio;
        }

        r.inset(-dx, -dy);

        // A resize that would leave the rect narrower than 25 image units is dropped whole:
        // cropBounds is unchanged and nothing is invalidated.
        final float widthCap = 25f;
        if (r.width() < widthCap)
            return;

        // For a fixed aspect the minimum height follows the ratio. Example: ratio 2 gives 12.5.
        float heightCap = fixedAspect ? widthCap / aspectRatio : widthCap;
        if (r.height() < heightCap)
            return;

        // Shifts the rect back inside the image without resizing it; only one side per axis is
        // corrected.
        if (r.left < imageBounds.left)
            r.offset(imageBounds.left - r.left, 0);
        else if (r.right > imageBounds.right)
            r.offset(-(r.right - imageBounds.right), 0);
        if (r.top < imageBounds.top)
            r.offset(0, imageBounds.top - r.top);
        else if (r.bottom > imageBounds.bottom)
            r.offset(0, -(r.bottom - imageBounds.bottom));

        cropBounds.set(r);
        displayRect = mapCropRect();
        view.invalidate();
    }

    /**
     * Bit flags, so edge values can be combined. HIT_NONE also occupies a bit.
     */
    public static final int HIT_NONE = 1;
    public static final int HIT_RESIZE_LEFT = 2;
    public static final int HIT_RESIZE_RIGHT = 4;
    public static final int HIT_RESIZE_TOP = 8;
    public static final int HIT_RESIZE_BOTTOM = 16;
    public static final int HIT_MOVE = 32;
}
