/*
 * Holds the income view: a dashboard total_amount string plus page_data with page, limit, count
 * and a list of entries. Each entry carries title, amount, occ_time, remark and a nested from_user
 * holding id and nick_name.
 */
package com.landavan.juhuang.bean;

import java.util.List;

public class IncomeDashboardResponse {
    /**
     * dashboard : {"total_amount":"82313.500687"}
     */

    public Dashboard dashboard;
    public PageData page_data;

    public static class Dashboard {

        public String total_amount;
    }

    public static class PageData {

        public int page;
        public int limit;
        public int count;
        public List<ListItem> list;
    }

    public static class ListItem {

        public String title;
        public String amount;
        public FromUser from_user;
        public String occ_time;
        public String remark;
    }

    public static class FromUser {

        public int id;
        public String nick_name;
    }

}
