/*
 * Holds the message as a type string plus a DataBean with the notice text, a voice flag and a send
 * time, all kept as strings. HnReceiverSysMsgEvent carries an instance of it.
 */
package com.selvitec.livelibrary.model.webscoket;

/**
 * Socket message "system_msg": a system notice; has_voice "0" means silent.
 */
public class HnSysMsgModel {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;
        /**
         * Only "0" is given a meaning; any other value, and null when the flag is never set, is
         * left to the reader to interpret.
         */
        private String has_voice;
        /**
         * Seconds as text; it needs parsing and multiplying by 1000 before any millisecond-based
         * use.
         */
        private String add_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHas_voice() {
            return has_voice;
        }

        public void setHas_voice(String has_voice) {
            this.has_voice = has_voice;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
