/*
 * Wraps one paged log: the holder keeps page, pagetotal and total as text beside a list of
 * entries, each with add_time, coin and dot strings. Accessors only store or return, so every
 * value must be parsed by the caller and unset fields read as null.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 兑换记录 */
public class HnRecordListBean {

    /**
     * Null until set; check it before reading paging fields.
     */
    private ExchangeLogBean exchange_log;

    public ExchangeLogBean getExchange_log() {
        return exchange_log;
    }

    public void setExchange_log(ExchangeLogBean exchange_log) {
        this.exchange_log = exchange_log;
    }

    public static class ExchangeLogBean {

        private String page;
        private String pagetotal;
        private String total;
        /**
         * Kept by reference, so appending the next page's items to this list changes this object.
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

        public static class ItemsBean {

            /**
             * Time, coin and dot are text; this class defines neither a time format nor any ratio
             * between coin and dot.
             */
            private String add_time;
            private String coin;
            private String dot;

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

            public String getDot() {
                return dot;
            }

            public void setDot(String dot) {
                this.dot = dot;
            }
        }
    }
}
