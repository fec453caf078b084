/*
 * Maps the version-check reply. Its d holds a pair of wallet names and three other settings, all
 * kept as strings with no parsing or checks in this class.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

/** 版本检测（/index/checkVersion）：钱包名称、免费观看时长等配置 */
public class HnCheckVersionModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * A nested object holding the coin and dot strings; null when the reply leaves it out.
         */
        private WalletNameBean wallet_name;
        /**
         * Kept as text. Any caller that needs a number must parse it and handle null or
         * non-numeric values.
         */
        private String ree_viewing_time;
        private String account_name;
        /**
         * Also plain text; nothing in this class converts it to a number.
         */
        private String say_level;

        public WalletNameBean getWallet_name() {
            return wallet_name;
        }

        public void setWallet_name(WalletNameBean wallet_name) {
            this.wallet_name = wallet_name;
        }

        public String getRee_viewing_time() {
            return ree_viewing_time;
        }

        public void setRee_viewing_time(String ree_viewing_time) {
            this.ree_viewing_time = ree_viewing_time;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getSay_level() {
            return say_level;
        }

        public void setSay_level(String say_level) {
            this.say_level = say_level;
        }

        /**
         * The two strings under wallet_name. Each stays null when the reply omits it.
         */
        public static class WalletNameBean {

            private String coin;
            private String dot;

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
