/*
 * Holds one temporary credential reply: an inner object carrying an ID, a key and a session token,
 * beside start and expiry times. Both classes only store and return what their setters were given;
 * nothing is validated, parsed or checked for expiry here.
 */
package com.selvitec.xyhlive.model.bean;

/** 腾讯云 COS 临时密钥 */
public class HnTencentColoudUploadTempKeyBean {

    private CredentialsBean credentials;
    /**
     * Start and expiry stay raw strings, so a caller comparing them against the clock must parse
     * them itself.
     */
    private String startTime;
    private String expiredTime;

    public CredentialsBean getCredentials() {
        return credentials;
    }

    public void setCredentials(CredentialsBean credentials) {
        this.credentials = credentials;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    /**
     * Inner holder for the three credential strings; each stays null until its setter runs.
     */
    public static class CredentialsBean {

        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }
    }
}
