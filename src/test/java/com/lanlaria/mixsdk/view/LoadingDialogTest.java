/*
 * Checks LoadingDialog in two ways. Through a real login, it must show its sync message and be
 * dismissed once the platform answers. Alone, showWithTimeout must run its spinner and close
 * itself after 15 seconds of main-looper time.
 */
package com.lanlaria.mixsdk.view;

import static com.garvadex.TestGame.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvadex.TestGame;
import com.lanlaria.mtsj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void loginShowsTheDialogUntilThePlatformAnswers() throws Exception {
        TestGame.start();
        TestGame.login("name");
        // The latest dialog is the one the login showed; by the time login returns, it has already
        // been dismissed.
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals("同步中...", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogSpinsAndClosesItselfAfter15Seconds() throws Exception {
        LoadingDialog dialog = new LoadingDialog(TestGame.start().get());
        dialog.showWithTimeout();
        idle();
        // The spinner is found as the first child of the message view's parent.
        AEXLoadingIndicatorView indicator =
                (AEXLoadingIndicatorView) ((ViewGroup) dialog.findViewById(R.id.tvMessage).getParent()).getChildAt(0);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertTrue(indicator.startTime > 0);

        assertTrue(dialog.isShowing());
        // idleFor moves the main looper's clock on by 15 seconds and runs what fell due, including
        // the timeout that closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(dialog.isShowing());
        // Runs what the dismiss left on the looper, such as dismiss listeners, which Android
        // delivers by message, before the spinner is checked.
        idle();
        // -1 marks a stopped spinner, where startTime was positive while it ran.
        assertEquals(-1L, indicator.startTime);
        assertEquals(View.GONE, indicator.getVisibility());
    }
}
