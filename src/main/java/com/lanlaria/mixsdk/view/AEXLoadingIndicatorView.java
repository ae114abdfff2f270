/*
 * Attaching and detaching each post one task and cancel the other, so after a quick detach and
 * reattach only the last requested task is pending. The view is the drawable's callback, which
 * lets the drawable's invalidateSelf redraw it, and the drawable's bounds follow the view's size.
 */
package com.lanlaria.mixsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading dialog's spinner: draws a RingLoadingDrawable, which turns from when the view is
 * shown (attached to its window) until it is hidden (detached).
 */
public class AEXLoadingIndicatorView extends View {
    /**
     * When the indicator became visible; -1 while it is not shown.
     */
    long startTime = -1L;

    /**
     * Set once the indicator is hidden, so a show still pending does not make it visible.
     */
    boolean dismissed = false;

    private final RingLoadingDrawable drawable = new RingLoadingDrawable();
    private final Runnable showTask = new ShowIndicatorTask(this);
    private final Runnable hideTask = new HideIndicatorTask(this);

    public AEXLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable.setCallback(this);
    }

    void beforeShow() {
        drawable.start();
    }

    void stop() {
        drawable.stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared before the show task is posted, so a view reattached after a detach shows again.
        dismissed = false;
        removeCallbacks(hideTask);
        post(showTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        dismissed = true;
        // Cancelling the pending show stops a quick attach and detach from showing the spinner
        // after the view is gone.
        removeCallbacks(showTask);
        post(hideTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A drawable's bounds start empty, so nothing is drawn until the first size change.
        drawable.setBounds(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // View.invalidateDrawable redraws only for drawables this method accepts.
        return who == drawable || super.verifyDrawable(who);
    }
}
