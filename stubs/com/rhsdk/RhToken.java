// Stand-in for the channel's sign-in and billing SDK (com.rhsdk), which is not rebuilt here.
package com.rhsdk;

/** The channel account that a login or an account switch hands back. */
public class RhToken {
    private final long rhSdkUid;
    private final String username;
    private final String token;

    public RhToken(long rhSdkUid, String username, String token) {
        this.rhSdkUid = rhSdkUid;
        this.username = username;
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public long getRhSdkUid() {
        return rhSdkUid;
    }

    public String getUsername() {
        return username;
    }
}
