package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/*
 * Stand-in for speedviewlib's PointerSpeedometer (the library is not served here): a plain gauge
 * view. speedTo animates the value to the speed given over the time given; the pointer is drawn
 * in the colour given to setPointerColor. Scale 0..100 like the library's default; a speed past
 * the end of the scale pins the pointer there. getCurrentSpeed / getPointerColor read back what
 * the gauge shows.
 */
public class PointerSpeedometer extends View {

    private static final float MAX_SPEED = 100f;
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private ValueAnimator animator;
    private float currentSpeed;
    private int pointerColor = Color.WHITE;

    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    /** Moves the gauge from where it is to {@code speed} in {@code moveDuration} ms. */
    public void speedTo(float speed, long moveDuration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(currentSpeed, speed);
        animator.setDuration(moveDuration);
        animator.addUpdateListener(a -> {
            currentSpeed = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public void setPointerColor(int color) {
        pointerColor = color;
        invalidate();
    }

    public int getPointerColor() {
        return pointerColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        trackPaint.setStrokeWidth(stroke);
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE, false, trackPaint);

        float fraction = Math.max(0f, Math.min(currentSpeed / MAX_SPEED, 1f));
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * fraction);
        pointerPaint.setColor(pointerColor);
        pointerPaint.setStrokeWidth(stroke / 2f);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * radius * 0.85f,
                cy + (float) Math.sin(angle) * radius * 0.85f, pointerPaint);

        textPaint.setTextSize(size / 8f);
        canvas.drawText(String.valueOf(Math.round(currentSpeed)), cx, cy + radius * 0.6f, textPaint);
    }
}
