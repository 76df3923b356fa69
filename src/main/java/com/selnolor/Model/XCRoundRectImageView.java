/*
 * Clips an ImageView's drawing to a rectangle with rounded corners of ten density-independent
 * pixels. The rounded path is rebuilt from the view's current width and height on every draw, so
 * the corners follow any resize.
 */
package com.selnolor.Model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn with rounded corners: the drawing is clipped to a rounded rectangle.
 */
public class XCRoundRectImageView extends ImageView {
    /**
     * Kept as fields and reset on each draw, so onDraw allocates no new Path or RectF per frame.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 10 dp in pixels; on a screen of density 3.0 it comes to 30 px.
        float radius = 10 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore bracket the clip, so it ends with the image and does not cut off
        // anything drawn on this canvas afterwards.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
