/*
 * Base for animated drawables: a subclass supplies a list of ValueAnimators and draws its content
 * with a shared anti-aliased white fill Paint. Animators are built lazily on the first start. Any
 * update listener registered for an animator through putUpdateListener is attached each time the
 * set starts and removed when it stops. The subclass's listeners update its own state, which
 * drawContent reads. Bounds are copied on every change, so width and height are available while
 * drawing.
 */
package com.lanlaria.mixsdk.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AnimatedDrawableBase extends Drawable implements Animatable {
    /**
     * Keyed by animator; an animator with no entry is started without a listener.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();

    /**
     * Starts as a shared empty Rect, so both sizes are 0 until onBoundsChange runs.
     */
    protected Rect bounds = EMPTY_RECT;

    private int alpha = 255;

    private static final Rect EMPTY_RECT = new Rect();

    private Paint paint = new Paint();

    private ArrayList<ValueAnimator> animators;

    private boolean initialized;

    public AnimatedDrawableBase() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    /**
     * Called once, on the first start; a null result makes start and stop do nothing.
     */
    public abstract ArrayList<ValueAnimator> createAnimators();

    public final void setPaintColor(int color) {
        paint.setColor(color);
    }

    public final void putUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        updateListeners.put(animator, listener);
    }

    public abstract void drawContent(Canvas canvas, Paint paint);

    public final int getBoundsWidth() {
        return bounds.width();
    }

    public final int getBoundsHeight() {
        return bounds.height();
    }

    public void draw(Canvas canvas) {
        drawContent(canvas, paint);
    }

    public int getAlpha() {
        return alpha;
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public boolean isRunning() {
        if (animators == null) return false;
        Iterator<ValueAnimator> animatorsIter = animators.iterator();
        // Only the first animator is checked; an empty list counts as not running.
        return animatorsIter.hasNext() ? animatorsIter.next().isRunning() : false;
    }

    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        bounds = new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setColorFilter(ColorFilter colorFilter) { }

    // Animators are created once; they are started only if the first one is not running yet.
    public void start() {
        if (!initialized) {
            animators = createAnimators();
            initialized = true;
        }
        if (animators != null) {
            Iterator<ValueAnimator> iterator = animators.iterator();
            // An empty list passes this check but starts nothing.
            if (iterator.hasNext() ? !iterator.next().isStarted() : true) {
                for (int i = 0; i < animators.size(); i++) {
                    ValueAnimator animator = animators.get(i);
                    ValueAnimator.AnimatorUpdateListener animatorUpdateListener = updateListeners.get(animator);
                    if (animatorUpdateListener != null) {
                        // Re-added on each start because stop removes all update listeners.
                        animator.addUpdateListener(animatorUpdateListener);
                    }
                    animator.start();
                }
                invalidateSelf();
            }
        }
    }

    public void stop() {
        if (animators != null) {
            ValueAnimator animator;
            for (Iterator<ValueAnimator> iterator = animators.iterator(); iterator.hasNext();) {
                animator = iterator.next();
                if (animator != null && animator.isStarted()) {
                    // Listeners are removed before end(), so the jump to the end value does not
                    // reach the subclass's state.
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }
}
