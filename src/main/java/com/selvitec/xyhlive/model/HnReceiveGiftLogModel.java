/*
 * Response shape whose d holds one page of gift entries, each with a user's uid, nick, avatar and
 * vip flag plus gift name, icon, count and get_dot, all as Strings; nested types are static with
 * public fields only.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class HnReceiveGiftLogModel extends BaseResponseModel {

    public HnReceiveGiftLogBean d;

    public static class HnReceiveGiftLogBean {

        public GiftLogListBean gift_log_list;

        public static class GiftLogListBean {

            /**
             * Int paging counters default to 0 when unset.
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
                public String avatar;
                public String gift_name;
                public String gift_icon;
                /**
                 * Count held as a String; parse before arithmetic.
                 */
                public String gift_num;
                public String nick;
                public String is_vip;
                public String get_dot;
            }
        }
    }
}
