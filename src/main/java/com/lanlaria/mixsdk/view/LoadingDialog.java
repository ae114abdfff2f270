/*
 * Modal loading dialog with a message line that neither the back key nor an outside touch can
 * cancel. showWithTimeout clears the dismissed flag, schedules DialogTimeoutTask after 15 seconds
 * on the handler, and shows the dialog. Cancel or dismiss sets the flag again.
 */
package com.lanlaria.mixsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlaria.mixsdk.constant.ResourceUtil;

public final class LoadingDialog extends Dialog implements
        DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * dialog.
     */
    private Handler handler = new Handler();

    /**
     * Cleared by showWithTimeout and set by either the cancel listener or the dismiss listener.
     */
    boolean dismissed = false;

    private Runnable timeoutTask = new DialogTimeoutTask(this);

    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "AXEDialog"));
        setContentView(ResourceUtil.getLayoutId(context, "sdk_loading_dlg"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        messageView = findViewById(ResourceUtil.getId(context, "tvMessage"));
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    public final void showWithTimeout() {
        dismissed = false;
        handler.postDelayed(timeoutTask, 15000);
        show();
    }

    public final void setMessage(CharSequence message) {
        if (messageView != null) messageView.setText(message);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dismissed = true;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {}

    @Override
    public final void onDismiss(DialogInterface dialog) {
        dismissed = true;
    }
}
