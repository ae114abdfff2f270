package com.lanlaria.mixsdk.view;

final class ShowIndicatorTask implements Runnable
{
    final AEXLoadingIndicatorView indicator;

    ShowIndicatorTask(AEXLoadingIndicatorView AEXLoadingIndicatorView)
    {
        indicator = AEXLoadingIndicatorView;
    }

    @Override
    public final void run() {
        indicator.beforeShow();
        // beforeShow runs first and dismissed is checked after it. startTime records when the
        // indicator became visible, and 0 is View.VISIBLE.
        if (!indicator.dismissed) {
            indicator.startTime = System.currentTimeMillis();
            indicator.setVisibility(0);
        }
    }
}
