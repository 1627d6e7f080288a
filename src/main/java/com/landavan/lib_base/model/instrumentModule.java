/*
 * A page of instrument entries with an isLastPage flag; each entry holds string id, name, title,
 * cover and creation time.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class instrumentModule {
    public boolean isLastPage;
    public List<listModule> list;

    public static class listModule {
        public String id;
        public String instrumentName;
        public String title;
        public String cover;
        public String gmtCreated;
    }
}
