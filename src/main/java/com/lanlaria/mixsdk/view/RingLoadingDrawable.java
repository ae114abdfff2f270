/*
 * Ring of eight dots that pulse in sequence. Each dot has one scale animator and one alpha
 * animator; both loop every second and start after a growing delay. Their listeners write into
 * scales and alphas by dot index, and drawContent reads those arrays on each frame.
 */
package com.lanlaria.mixsdk.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public final class RingLoadingDrawable extends AnimatedDrawableBase {
    final class Point {
        public float x;
        public float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * One entry per dot, indexed by the dot number passed to each listener.
     */
    float[] scales = new float[] {1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f };
    int[] alphas = new int[] {255, 255, 255, 255, 255, 255, 255, 255 };

    @Override
    public final ArrayList<ValueAnimator> createAnimators() {
        ValueAnimator alphaAnim, scaleAnim;
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Only the first eight delays are used, one per dot.
        int[] delays = new int[] { 0, 120, 240, 360, 480, 600, 720, 780, 840 };
        for (int i = 0; i < 8; i++) {
            // Each cycle lasts 1000 ms: scale goes 1 to 0.4 to 1 and alpha goes 255 to 77 to 255.
            scaleAnim = ValueAnimator.ofFloat(1f, 0.4f, 1f);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            putUpdateListener(scaleAnim, new ScaleUpdateListener(this, i));
            alphaAnim = ValueAnimator.ofInt(255, 77, 255);
            alphaAnim.setDuration(1000);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.setStartDelay(delays[i]);
            putUpdateListener(alphaAnim, new AlphaUpdateListener(this, i));
            animators.add(scaleAnim);
            // Scale is added before alpha, so the base class's first animator, which isRunning
            // checks, is dot 0's scale animator.
            animators.add(alphaAnim);
        }
        return animators;
    }

    // Eight dots placed every 45 degrees on a circle inside the bounds.
    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        // Integer division: bounds 100 wide give radius 10 and orbit 50 - 10 = 40.
        float radius = getBoundsWidth() / 10;
        for (int i = 0; i < 8; i++) {
            canvas.save();
            int width = getBoundsWidth(), height = getBoundsHeight();
            float orbit = (getBoundsWidth() / 2 - radius);
            double angle = 0.7853981633974483 * i;
            float x = (float) (width / 2 + orbit * Math.cos(angle));
            // For i = 2 the angle is 90 degrees, so with 100 by 100 bounds the dot sits at (50,
            // 90).
            float y = (float) (height / 2 + orbit * Math.sin(angle));
            Point point = new Point(x, y);
            canvas.translate(point.x, point.y);
            canvas.scale(scales[i], scales[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0.0f, 0.0f, radius, paint);
            canvas.restore();
        }
    }
}
