/*
 * Holds the loading dialog it may close when run; checking dialog.dismissed first avoids
 * dismissing it a second time.
 */
package com.lanlaria.mixsdk.view;

final class DialogTimeoutTask implements Runnable
{
    final LoadingDialog dialog;

    DialogTimeoutTask(LoadingDialog loadingDialog)
    {
        dialog = loadingDialog;
    }

    // Closes the dialog when the timeout passes before anything dismissed it.
    @Override
    public final void run()
    {
        if (!dialog.dismissed) {
            dialog.dismiss();
        }
    }
}
