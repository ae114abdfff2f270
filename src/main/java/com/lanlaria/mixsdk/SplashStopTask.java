/*
 * Runnable posted with a delay by ProxySplashActivity; when run, it calls onSplashStop on the
 * activity it holds.
 */
package com.lanlaria.mixsdk;

final class SplashStopTask implements Runnable {
        private final ProxySplashActivity activity;

        SplashStopTask(ProxySplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            activity.onSplashStop();
        }
    }
