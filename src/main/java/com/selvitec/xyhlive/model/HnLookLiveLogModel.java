/*
 * Response shape whose d holds one page of payment entries, each with payer uid, nick, avatar,
 * coin amount and pay type as Strings.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class HnLookLiveLogModel extends BaseResponseModel {

    public HnLookLiveLogBean d;

    public static class HnLookLiveLogBean {

        public LivePayListBean live_pay_list;

        public static class LivePayListBean {

            /**
             * Paging counters are ints, so fields left unset read as 0.
             */
            public int total;
            public int page;
            public int pagetotal;
            public int prev;
            public int next;
            public int pagesize;
            public List<ItemsBean> items;

            public static class ItemsBean {

                public String uid;
                public String add_time;
                /**
                 * A String, so parse it before doing arithmetic on the amount.
                 */
                public String pay_coin;
                public String pay_type;
                public String nick;
                public String avatar;
                public String is_vip;
            }
        }
    }
}
