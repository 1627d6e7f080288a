/*
 * One page of listModule items with an isLastPage flag.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class CreditdModule {
    /**
     * Defaults to false when unset.
     */
    public boolean isLastPage;
    public List<listModule> list;

    public static class listModule {
        public String id;
        public String title;
        public String image;
        public boolean isLike;
        public boolean isCollect;
    }
}
