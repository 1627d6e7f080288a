/*
 * Holds a list of ListBean records: user id, nickname, cover and created_at text.
 */
package com.landavan.juhuang.bean;

import java.util.List;

public class ZhiTuiModule {
    public List<ListBean> list;

    public static class ListBean {
        public String user_id;
        public String nick_name;
        public String cover;
        public String created_at;
    }
}
