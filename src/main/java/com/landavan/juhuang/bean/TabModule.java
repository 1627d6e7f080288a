/*
 * Holds a list of label and value pairs, each with an isSelect flag.
 */
package com.landavan.juhuang.bean;

import java.util.ArrayList;

public class TabModule {
    public ArrayList<ListBean> list;

    public static class ListBean {
        public String label;
        public String value;
        public boolean isSelect;
    }
}
