/*
 * Copies each animator frame into one slot of the drawable's scales and redraws it; the animator
 * must produce Float values, as ofFloat does, or the cast throws.
 */
package com.lanlaria.mixsdk.view;

import android.animation.ValueAnimator;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final RingLoadingDrawable drawable;
    final int index;

    ScaleUpdateListener(RingLoadingDrawable drawable, int index)
    {
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        drawable.scales[index] = (Float) animation.getAnimatedValue();
        drawable.invalidateSelf();
    }
}
