package com.lanlaria.mixsdk.view;

final class HideIndicatorTask implements Runnable
{
    final AEXLoadingIndicatorView indicator;

    HideIndicatorTask(AEXLoadingIndicatorView AEXLoadingIndicatorView)
    {
        indicator = AEXLoadingIndicatorView;
    }

    @Override
    public final void run()
    {
        indicator.stop();
        // -1 marks the indicator as not currently shown.
        indicator.startTime = -1L;
        // 8 is View.GONE.
        indicator.setVisibility(8);
    }
}
