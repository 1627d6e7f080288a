/*
 * Two-level category tree: the outer class has no fields, only DataBean, whose children are
 * ChildrenBean entries with the same fields and no further children.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class ClassifyModule {

    public static class DataBean {
        public String id;
        public String instrumentTypeName;
        public String knowledgeTypeName;
        public String typeName;
        /**
         * Child list; null when unset, and ChildrenBean cannot nest deeper.
         */
        public List<ChildrenBean> children;
        /**
         * isSelect defaults to false; DataBean and ChildrenBean each keep their own flag.
         */
        public boolean isSelect;

        /**
         * Getters return the raw field values, null when unset.
         */
        public String getInstrumentTypeName() {
            return instrumentTypeName;
        }

        public String getKnowledgeTypeName() {
            return knowledgeTypeName;
        }

        public String getTypeName() {
            return typeName;
        }

        public static class ChildrenBean {
            public String id;
            public String instrumentTypeName;
            public String knowledgeTypeName;
            public String typeName;
            public boolean isSelect;

            public String getInstrumentTypeName() {
                return instrumentTypeName;
            }

            public String getKnowledgeTypeName() {
                return knowledgeTypeName;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
