/*
 * Holds an int total beside a list of ListBean records, each nesting a User with headerImg and
 * nickName.
 */
package com.landavan.juhuang.bean;

import java.util.List;

public class YaoqingModule {
    public int total;
    public List<ListBean> list;

    public static class ListBean {
        public int ID;
        public User user;
        public String phone;
        public int reward;
        public int type;
        public String createdAt;

        public static class User {
            public String headerImg;
            public String nickName;
        }
    }
}
