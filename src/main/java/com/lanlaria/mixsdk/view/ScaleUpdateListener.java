package com.lanlaria.mixsdk.view;

import android.animation.ValueAnimator;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final RingLoadingDrawable drawable;
    final int index;

    ScaleUpdateListener(RingLoadingDrawable ringLoadingDrawable, int i)
    {
        drawable = ringLoadingDrawable;
        index = i;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        drawable.scales[index] = (Float) animation.getAnimatedValue();
        drawable.invalidateSelf();
    }
}
