/*
 * Login account set once in the constructor and then only read. MixUtil.parseUser fills it with
 * optString, so keys missing from the login answer become empty strings, not null.
 */
package com.lanlaria.mixsdk.bean;

/**
 * 平台返回的登录用户
 */
public class User {
    private String open_id;
    private String token;
    private String channelId;
    private String userId;
    private String userName;

    /**
     * Arguments go in the order open_id, token, channelId, userId, userName; swapping two Strings
     * still compiles.
     */
    public User(String open_id, String token, String channelId, String userId, String userName) {
        this.open_id = open_id;
        this.token = token;
        this.channelId = channelId;
        this.userId = userId;
        this.userName = userName;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getToken() {
        return token;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "User{open_id=" + open_id + ", token=" + token + ", channelId=" + channelId
                + ", userId=" + userId + ", userName=" + userName + "}";
    }
}
