/*
 * Image view that clips all of its drawing to a rounded rectangle covering its full bounds before
 * the parent class draws the image.
 */
package com.melbelia.auto.signal.refresher.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedCornerImageView extends AppCompatImageView {


    /**
     * Fixed corner radius in canvas units (pixels); no attribute or setter changes it, so every
     * instance gets the same corners.
     */
    private float radius = 15.0f;
    private Path path;
    private RectF rect;

    public RoundedCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is rebuilt on each draw from the current width and height, so the clip
        // follows size changes.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // Start from an empty path so shapes from earlier draws do not pile up
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping must come before super.onDraw so the image is cut at the corners; a clip set
        // after drawing would have no effect on it.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
