/*
 * Maps the system message list: msg_list holds paging counters and a page of messages, each with
 * an id, content and add_time, all as strings.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 系统消息列表 */
public class GetSystemMsg {

    /**
     * Null when the reply has no msg_list, so check it before reading items.
     */
    private MsgListBean msg_list;

    public MsgListBean getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(MsgListBean msg_list) {
        this.msg_list = msg_list;
    }

    public static class MsgListBean {

        /**
         * The counters are text, so parse them before comparing. As strings, "10" sorts before
         * "9".
         */
        private String page;
        private String pagetotal;
        private String total;
        /**
         * Null if the reply omits items; an empty list is a page with no messages.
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
         * One message row of three strings, each null when its key is absent.
         */
        public static class ItemsBean {

            private String id;
            private String content;
            /**
             * Kept exactly as sent; no parsing or formatting happens in this class.
             */
            private String add_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }
    }
}
