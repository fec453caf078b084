package com.selvitec.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Reply of paying for a paid room; d.coin is the new balance.
 */
public class HnPayRoomPriceModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String coin;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }
}
