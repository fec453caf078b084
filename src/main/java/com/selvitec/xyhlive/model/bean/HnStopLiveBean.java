/*
 * Holds the end-of-stream summary under a single live_result object: duration, viewer count, like
 * count and earnings. live_time arrives as a ready-formatted string such as 5:57. Only watch_num
 * is typed as an int, while like_num and get_dot stay strings.
 */
package com.selvitec.xyhlive.model.bean;

public class HnStopLiveBean {


    /**
     * live_result : {"live_time":"5:57","watch_num":6,"like_num":"7","get_dot":"40"}
     */

    private LiveResultBean live_result;

    public LiveResultBean getLive_result() {
        return live_result;
    }

    public void setLive_result(LiveResultBean live_result) {
        this.live_result = live_result;
    }

    public static class LiveResultBean {
        /**
         * live_time : 5:57
         * watch_num : 6
         * like_num : 7
         * get_dot : 40
         */

        private String live_time;
        /**
         * Typed as an int, unlike the fields around it, so it is 0 when unset, while like_num and
         * get_dot are null when unset.
         */
        private int watch_num;
        private String like_num;
        private String get_dot;

        public String getLive_time() {
            return live_time;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }

        public int getWatch_num() {
            return watch_num;
        }

        public void setWatch_num(int watch_num) {
            this.watch_num = watch_num;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getGet_dot() {
            return get_dot;
        }

        public void setGet_dot(String get_dot) {
            this.get_dot = get_dot;
        }
    }
}
