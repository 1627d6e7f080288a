/*
 * A page of entries with an isLastPage flag; each entry holds identity and photo strings, a level,
 * a list of type strings, and two boolean flags, isLike and isCollect.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class StarFindListModule {
    public boolean isLastPage;
    public List<listModule> list;

    /**
     * supervisorLevel is the star count, 1 to 5.
     */
    public static class listModule {
        public String id;
        public String name;
        public String jobNumber;
        public String photo;
        public String domain;
        public int supervisorLevel;
        public List<String> types;
        public boolean isLike;
        public boolean isCollect;
    }
}
