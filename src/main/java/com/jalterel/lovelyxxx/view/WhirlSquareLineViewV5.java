/*
 * Draws a yellow stroke that travels clockwise around a rectangle inset from the view's edges.
 * onSizeChanged rebuilds the rectangle and its PathMeasure. onDraw cuts out a piece a quarter of
 * the perimeter long, starting at progress times the perimeter. startAnim runs progress from 0 to
 * 1 every two seconds, repeating without end and invalidating on each frame. endAnim is the only
 * thing that stops it.
 */
package com.jalterel.lovelyxxx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A bright line running round the edge of the view, a quarter of the edge long.
 */
public class WhirlSquareLineViewV5 extends View {
    private static final float STROKE = 6f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path edge = new Path();
    private final Path line = new Path();
    private final PathMeasure measure = new PathMeasure();
    private ValueAnimator animator;
    private float progress;

    public WhirlSquareLineViewV5(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE);
        paint.setColor(Color.YELLOW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        edge.reset();
        // The inset is half the stroke width, so the whole line stays inside the view. For
        // example, a 100x60 view gives a 94x54 rectangle with a perimeter of 296.
        edge.addRect(STROKE / 2, STROKE / 2, w - STROKE / 2, h - STROKE / 2, Path.Direction.CW);
        measure.setPath(edge, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before onSizeChanged the measure has no path, so the length is 0 and the segment drawn
        // is empty.
        float length = measure.getLength();
        float start = progress * length;
        float end = start + length / 4;
        line.reset();
        // With a perimeter of 296 and progress 0.9, start is 266.4 and end is 340.4. This piece
        // runs from 266.4 to 296, and the wrap adds 0 to 44.4, for 74 in all.
        measure.getSegment(start, Math.min(end, length), line, true);
        // Past the end of the edge the line goes on from its start.
        if (end > length) {
            measure.getSegment(0, end - length, line, true);
        }
        canvas.drawPath(line, paint);
    }

    public void startAnim() {
        // Any running animator is cancelled first, so repeated calls never leave two animators
        // driving progress.
        endAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void endAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
