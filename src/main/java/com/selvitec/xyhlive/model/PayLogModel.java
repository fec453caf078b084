/*
 * Maps the recharge log reply: d holds recharge_list, which carries paging counters and one page
 * of recharge rows. When its index is RECHARGE, HnBillLogFragment reads the rows through
 * getD().getRecharge_list().getItems().
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/** 充值记录 */
public class PayLogModel extends BaseResponseModel {

    /**
     * Public and also reachable through getD(); the bill fragment goes through the getter.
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
         * When the reply lacks recharge_list, the fragment's items() throws, and the bill screen
         * shows its error state.
         */
        private RechargeListBean recharge_list;

        public RechargeListBean getRecharge_list() {
            return recharge_list;
        }

        public void setRecharge_list(RechargeListBean recharge_list) {
            this.recharge_list = recharge_list;
        }

        public static class RechargeListBean {

            /**
             * The counters stay strings. The bill fragment does not use them: it tracks the page
             * itself and stops only when a later page comes back empty.
             */
            private String page;
            private String pagetotal;
            private String total;
            /**
             * These rows go to the recharge adapter. An empty list on page 1 gives the empty
             * state.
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
             * One recharge row, with amounts and status kept as text exactly as sent.
             */
            public static class ItemsBean {

                private String id;
                private String add_time;
                private String coin;
                /**
                 * coin and money are two separate values, both unparsed strings.
                 */
                private String money;
                private String pay_status;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getCoin() {
                    return coin;
                }

                public void setCoin(String coin) {
                    this.coin = coin;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getPay_status() {
                    return pay_status;
                }

                public void setPay_status(String pay_status) {
                    this.pay_status = pay_status;
                }
            }
        }
    }
}
