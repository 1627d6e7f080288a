/*
 * Wraps a list of ListBean entries, which may be null.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class AskAgentModule {
    public List<ListBean> list;

    /**
     * type: "1" pending, "2" approved, "3" rejected.
     */
    public static class ListBean {
        /**
         * ID and count are ints, defaulting to 0 when unset.
         */
        public int ID;
        public String name;
        public String phone;
        public String wechat;
        public String createdAt;
        public String desc;
        public String type;
        public int count;
        /**
         * user and visibleUser share one User type; either may be null.
         */
        public User user;
        public User visibleUser;

        public int getID() {
            return ID;
        }

        public static class User {
            public String headerImg;
            public String nickName;
        }
    }
}
