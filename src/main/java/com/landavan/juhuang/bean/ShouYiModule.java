/*
 * Wraps a list of ListBean records; getters exist only for the four int fields, and the string
 * fields are read directly.
 */
package com.landavan.juhuang.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShouYiModule {
    public List<ListBean> list;

    public static class ListBean {
        /**
         * The JSON key is ID in capitals, while the field is named iD, so Gson needs this name to
         * fill it.
         */
        @SerializedName("ID")
        public int iD;
        public int tableID;
        public int type;
        public int triggerUserID;
        public String chage;
        public String desc;
        public String createdAt;

        public int getID() {
            return iD;
        }

        public int getTableID() {
            return tableID;
        }

        public int getType() {
            return type;
        }

        public int getTriggerUserID() {
            return triggerUserID;
        }
    }
}
