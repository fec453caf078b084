/*
 * Maps the reply to a withdrawal request: id, status, amounts, handling message and account type,
 * all kept as strings.
 */
package com.selvitec.xyhlive.model.bean;

/** 提现申请返回 */
public class HnAlipayWithdrawBean {

    private String id;
    /**
     * Text, like status in the WithdrawLogModel rows.
     */
    private String status;
    private String dot;
    private String money;
    private String handle_msg;
    /**
     * Unlike the withdrawal log rows, there is no nested account object, so only this string
     * describes the account.
     */
    private String account_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDot() {
        return dot;
    }

    public void setDot(String dot) {
        this.dot = dot;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getHandle_msg() {
        return handle_msg;
    }

    public void setHandle_msg(String handle_msg) {
        this.handle_msg = handle_msg;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }
}
