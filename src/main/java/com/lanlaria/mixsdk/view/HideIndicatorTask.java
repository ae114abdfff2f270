/*
 * Hides the given indicator: it stops the indicator, resets startTime to -1 so no show time is
 * recorded, and sets the view to GONE.
 */
package com.lanlaria.mixsdk.view;

import android.view.View;

final class HideIndicatorTask implements Runnable
{
    final AEXLoadingIndicatorView indicator;

    HideIndicatorTask(AEXLoadingIndicatorView indicator)
    {
        this.indicator = indicator;
    }

    @Override
    public final void run()
    {
        indicator.stop();
        indicator.startTime = -1L;
        indicator.setVisibility(View.GONE);
    }
}
