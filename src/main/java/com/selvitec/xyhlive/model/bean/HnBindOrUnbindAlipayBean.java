/*
 * Holds an account and its account_info as two plain strings with getters and setters, and checks
 * neither value.
 */
package com.selvitec.xyhlive.model.bean;

public class HnBindOrUnbindAlipayBean {

    private String account;
    private String account_info;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount_info() {
        return account_info;
    }

    public void setAccount_info(String account_info) {
        this.account_info = account_info;
    }
}
