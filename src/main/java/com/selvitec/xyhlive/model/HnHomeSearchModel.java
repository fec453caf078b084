/*
 * Response shape whose d holds one page of user entries plus paging counters. Nested types are
 * static, with public fields and no accessors.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class HnHomeSearchModel extends BaseResponseModel {

    public HnHomeSearchBean d;


    public static class HnHomeSearchBean {

        public UserListBean user_list;

        public static class UserListBean {

            /**
             * Counters are ints, so any left unset read as 0, not null.
             */
            public int total;
            public int page;
            public int pagetotal;
            public int prev;
            public int next;
            public int pagesize;
            /**
             * Null until assigned; check before iterating.
             */
            public List<ItemsBean> items;

            public static class ItemsBean {

                public String is_vip;
                public String level;
                public String id;
                public String nick;
                public String intro;
                public String gender;
                public String avatar;
                public String isFollow;
                public String liveLevel;
            }
        }
    }
}
