/*
 * Two-level category tree. The outer class has no fields of its own. Each DataBean holds an id, a
 * name, an image and its ChildrenBean list, and both levels carry a mutable isSelect flag next to
 * the data.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class SupervisorCateModule {

    public static class DataBean {
        public int id;
        public String typeName;
        public String typeImage;
        public List<ChildrenBean> children;
        public boolean isSelect;

        public String getTypeName() {
            return typeName;
        }

        public String getTypeImage() {
            return typeImage;
        }
    }

    public static class ChildrenBean {
        public int id;
        public String typeName;
        public boolean isSelect;

        public String getTypeName() {
            return typeName;
        }
    }
}
