/*
 * Holds a ranking page: three integer totals and a list of entries, each with a nickname, header
 * image, count kept as text, level and creation time. The entry getters return the fields
 * unchanged and add no logic of their own.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class PaiHangModule {
    public int total;
    public int totalDirect;
    public int totalInter;
    public List<ListBean> list;

    public static class ListBean {
        public String nickName;
        public String headerImg;
        public String inCountStr;
        public int level;
        public String createdAt;

        public String getNickName() {
            return nickName;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public String getInCountStr() {
            return inCountStr;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
