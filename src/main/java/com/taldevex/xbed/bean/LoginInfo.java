/*
 * Login result holding a registered flag, a token string and the user profile as a LodgerInfo;
 * user is null until set, and registered defaults to false.
 */
package com.taldevex.xbed.bean;

public class LoginInfo {

    private boolean registered;

    private String token;

    private LodgerInfo user;

    public String getToken() {
        return token;
    }

    public LodgerInfo getUser() {
        return user;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(LodgerInfo user) {
        this.user = user;
    }
}
