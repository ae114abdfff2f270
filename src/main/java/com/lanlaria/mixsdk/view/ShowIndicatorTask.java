package com.lanlaria.mixsdk.view;

import android.view.View;

final class ShowIndicatorTask implements Runnable
{
    final AEXLoadingIndicatorView indicator;

    ShowIndicatorTask(AEXLoadingIndicatorView indicator)
    {
        this.indicator = indicator;
    }

    @Override
    public final void run() {
        indicator.beforeShow();
        // beforeShow runs first and dismissed is checked after it. startTime records when the
        // indicator became visible.
        if (!indicator.dismissed) {
            indicator.startTime = System.currentTimeMillis();
            indicator.setVisibility(View.VISIBLE);
        }
    }
}
