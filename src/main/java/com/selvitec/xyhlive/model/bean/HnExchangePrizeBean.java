/*
 * Lists exchangeable prizes with a top-level votes value. Each ExchangePrize carries its own votes
 * figure, name, info and picture, all as strings.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 可兑换奖品 */
public class HnExchangePrizeBean {

    /**
     * Separate from each prize's votes; comparing them means parsing both, e.g. "120" against
     * "100" gives 120 >= 100.
     */
    private String votes;
    private List<ExchangePrize> items;

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public List<ExchangePrize> getItems() {
        return items;
    }

    public void setItems(List<ExchangePrize> items) {
        this.items = items;
    }

    public static class ExchangePrize {

        /**
         * id is a string key, so compare it with equals.
         */
        private String id;
        private String name;
        private String votes;
        private String info;
        /**
         * showPic is stored as given; nothing here checks that it is a usable address.
         */
        private String showPic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVotes() {
            return votes;
        }

        public void setVotes(String votes) {
            this.votes = votes;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getShowPic() {
            return showPic;
        }

        public void setShowPic(String showPic) {
            this.showPic = showPic;
        }
    }
}
