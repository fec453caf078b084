/*
 * One page of prize exchange records: paging figures as strings plus a list of ExchangeRecord
 * entries, each with an id, name, add time and url.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 奖品兑换记录 */
public class HnExchangeRecordBean {

    /**
     * Unlike the other paged beans here, the paging fields sit on the outer class itself, with no
     * wrapper object in between.
     */
    private String page;
    private String pagetotal;
    private String total;
    /**
     * Held by reference and null until set; an empty page and an unset one look different to
     * callers.
     */
    private List<ExchangeRecord> items;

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

    public List<ExchangeRecord> getItems() {
        return items;
    }

    public void setItems(List<ExchangeRecord> items) {
        this.items = items;
    }

    public static class ExchangeRecord {

        private String id;
        private String exchangeName;
        /**
         * addTime is text with no parsing; sorting by it as a string only matches time order if
         * every value shares one fixed format.
         */
        private String addTime;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExchangeName() {
            return exchangeName;
        }

        public void setExchangeName(String exchangeName) {
            this.exchangeName = exchangeName;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
