/*
 * A page of question entries with an isLastPage flag; each entry holds string id, title, name,
 * username and gmtCreated.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class QuestionModule {
    public boolean isLastPage;
    public List<QuestionListModule> list;

    public static class QuestionListModule {
        public String id;
        public String title;
        public String name;
        public String username;
        public String gmtCreated;
    }
}
