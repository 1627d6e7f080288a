/*
 * Holds a list of cards, each with a numeric ID, a code string, a type string and two nested users
 * that carry only a nickname.
 */
package com.landavan.lib_base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyCardsModule {
    public List<ListBean> list;

    /**
     * type "1" marks an activated card.
     */
    public static class ListBean {
        /**
         * Gson reads this field from the JSON key "ID" rather than from the field name iD.
         */
        @SerializedName("ID")
        public int iD;
        public String code;
        public String type;
        public User currentUser;
        public User activeUser;

        public static class User {
            public String nickName;
        }
    }
}
