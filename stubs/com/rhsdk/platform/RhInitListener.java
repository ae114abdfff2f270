// Stand-in for the channel's sign-in and billing SDK (com.rhsdk), which is not rebuilt here.
package com.rhsdk.platform;

public interface RhInitListener {
    void onSuccess();
    void onFailed(String msg);
}
