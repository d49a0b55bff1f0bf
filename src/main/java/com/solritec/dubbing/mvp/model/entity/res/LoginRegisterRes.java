package com.solritec.dubbing.mvp.model.entity.res;

/**
 * Login or register answer; ttl is the token lifetime in seconds, as a numeric string.
 */
public class LoginRegisterRes {

    private String user_id;
    private String token;
    /**
     * A numeric string, so parse it: "7200" is 7200 seconds, two hours.
     */
    private String ttl;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getTtl() {
        return ttl;
    }
}
