/*
 * Holds a parsed response listing the income records shown when a live stream starts. It carries
 * paging counters and one entry per payment, all as public fields that callers read directly
 * rather than through accessors.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * 开播信息弹出的model
 */

public class HnStartLiveLogModel extends BaseResponseModel {

    public HnStartLiveLogBean d;

    public static class HnStartLiveLogBean {

        public LiveIncomeListBean live_income_list;

        /**
         * Paging counters are copied from the server, not computed here: in the sample, 24 records
         * at 10 per page give a pagetotal of 3.
         */
        public static class LiveIncomeListBean {
            /**
             * next : 0
             * prev : 0
             * page : 1
             * total : 24
             * pagetotal : 3
             * pagesize : 10
             */

            public int next;
            public int prev;
            public int page;
            public int total;
            public int pagetotal;
            public int pagesize;
            public List<ItemsBean> items;

            public static class ItemsBean {
                /**
                 * get_dot : ￥200.00
                 * uid : 794
                 * is_vip : 0
                 * pay_type : 支付宝
                 */

                public String get_dot;
                /**
                 * Amounts and flags stay strings, so get_dot keeps its currency sign, and any
                 * arithmetic on it must parse the text first.
                 */
                public String uid;
                public String is_vip;
                public String avatar;
                public String pay_type;
                public String nick;
                public String add_time;
            }
        }
    }
}
