/*
 * Copies each animator frame into one slot of the drawable's alphas and redraws it; the animator
 * must produce Integer values, as ofInt does, or the cast throws.
 */
package com.lanlaria.mixsdk.view;

import android.animation.ValueAnimator;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final RingLoadingDrawable drawable;
    final int index;

    AlphaUpdateListener(RingLoadingDrawable drawable, int index)
    {
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        drawable.alphas[index] = (Integer) animation.getAnimatedValue();
        drawable.invalidateSelf();
    }
}
