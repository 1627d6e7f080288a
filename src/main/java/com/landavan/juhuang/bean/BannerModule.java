/*
 * Holds a list of TaskBannerBean entries in its public field list.
 */
package com.landavan.juhuang.bean;

import java.util.List;

public class BannerModule {
    public List<TaskBannerBean> list;
}
