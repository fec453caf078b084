package com.selvitec.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.livelibrary.model.bean.HnGiftListBean;

/**
 * Reply of /index/checkVersion read for the gift list.
 */
public class HnGiftListModel extends BaseResponseModel {
    private HnGiftListBean d;

    public HnGiftListBean getD() {
        return d;
    }

    public void setD(HnGiftListBean d) {
        this.d = d;
    }
}
