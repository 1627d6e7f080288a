/*
 * Holds one page of bind records: page, limit and count, plus a list of entries that each hold a
 * user_id and a bind_time string.
 */
package com.landavan.juhuang.bean;

import java.util.List;

public class BindRecordResponse {
    /**
     * page : 1
     * limit : 10
     * count : 1
     */

    public int page;
    public int limit;
    public int count;
    public List<ListItem> list;

    public static class ListItem {
        public int user_id;
        public String bind_time;
    }
}
