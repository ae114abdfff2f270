// Stand-in for the channel's sign-in and billing SDK (com.rhsdk), which is not rebuilt here.
package com.rhsdk.platform;

import com.rhsdk.RhToken;

public interface RhLoginListener {
    void onSuccess(RhToken data);
    void onFailed(String content);
    void onCancel();
}
