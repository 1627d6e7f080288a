/*
 * Outer class has no fields; DataBean holds the data, with one cover string and a list of image
 * strings.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class InstrumnetDetailModule {

    public static class DataBean {
        public String instrumentName;
        public String cover;
        public List<String> images;
        public String instrumentContent;
        public String instrumentVideo;
        public String certificateContent;
        public String certificateVideo;
    }
}
