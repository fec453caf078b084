/*
 * Maps the withdrawal log reply: d holds withdraw_list, which carries paging counters and a page
 * of withdrawal rows, each with a nested account object. Its nested classes copy the shape of
 * PayLogModel's but are separate types, so changing one does not affect the other.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/** 提现记录 */
public class WithdrawLogModel extends BaseResponseModel {

    /**
     * Public and also reachable through getD().
     */
    public DEntity d;

    public DEntity getD() {
        return d;
    }

    public void setD(DEntity d) {
        this.d = d;
    }

    public static class DEntity {

        /**
         * The key is withdraw_list even though the type is RechargeListBean. That type is this
         * file's own nested class, not the one in PayLogModel.
         */
        private RechargeListBean withdraw_list;

        public RechargeListBean getWithdraw_list() {
            return withdraw_list;
        }

        public void setWithdraw_list(RechargeListBean withdraw_list) {
            this.withdraw_list = withdraw_list;
        }

        /**
         * The same paging layout as the recharge log: page, pagetotal, total and items, with every
         * counter a string.
         */
        public static class RechargeListBean {

            private String page;
            private String pagetotal;
            private String total;
            /**
             * Null when the reply has no items; an empty list is a page without rows.
             */
            private List<ItemsBean> items;

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            public String getPagetotal() {
                return pagetotal;
            }

            public void setPagetotal(String pagetotal) {
                this.pagetotal = pagetotal;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One withdrawal, with all scalar values kept as text as sent.
             */
            public static class ItemsBean {

                private String id;
                /**
                 * Text, so any check against it is a string comparison.
                 */
                private String status;
                private String add_time;
                private String money;
                private String dot;
                /**
                 * Null when the reply sends no handling message.
                 */
                private String handle_msg;
                private String account_type;
                /**
                 * The object under the account_info key. Its class also has an account_info field,
                 * so getAccount_info().getAccount_info() reads the inner string.
                 */
                private AccountInfoBean account_info;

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

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getDot() {
                    return dot;
                }

                public void setDot(String dot) {
                    this.dot = dot;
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

                public AccountInfoBean getAccount_info() {
                    return account_info;
                }

                public void setAccount_info(AccountInfoBean account_info) {
                    this.account_info = account_info;
                }

                /**
                 * Account details for one withdrawal, held as two strings.
                 */
                public static class AccountInfoBean {

                    private String account;
                    /**
                     * This inner string has the same name as the object that holds it.
                     */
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
            }
        }
    }
}
