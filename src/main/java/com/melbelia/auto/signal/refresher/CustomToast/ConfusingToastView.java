/*
 * A custom View that paints one drawable. onMeasure sizes the view to the drawable plus its
 * padding unless the parent fixes the size. onDraw stretches the drawable over the area inside the
 * padding, so the image follows the view's size rather than keeping its own aspect ratio.
 */
package com.melbelia.auto.signal.refresher.CustomToast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbelia.auto.signal.refresher.R;

/**
 * The icon of confusing_toast_layout: draws the confusing_toast drawable scaled into the view's
 * bounds, inside its padding.
 */
public class ConfusingToastView extends View {

    private final Drawable icon;

    public ConfusingToastView(Context context) {
        this(context, null);
    }

    public ConfusingToastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfusingToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Loaded once in the constructor and reused by every measure and draw.
        icon = ContextCompat.getDrawable(context, R.drawable.confusing_toast);
    }

    /**
     * With wrap_content the view takes the drawable's own size; exact sizes are kept.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 48x48 drawable with 8 of padding on each side asks for 64x64; resolveSize
        // keeps 64 under wrap_content with room, gives a smaller AT_MOST limit if there is one,
        // and takes the parent's size under EXACTLY.
        setMeasuredDimension(
                resolveSize(icon.getIntrinsicWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(icon.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are set again on each draw, so changes in size or padding take effect without
        // other hooks.
        icon.setBounds(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        icon.draw(canvas);
    }
}
