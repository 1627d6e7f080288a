/*
 * The outer class is empty; its nested listModule holds an icon string and a name.
 */
package com.landavan.lib_base.model;

public class kongKimModule {

    public static class listModule {
        public String icon;
        public String kongKimName;
    }
}
