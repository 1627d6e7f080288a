/*
 * Holds an untyped list of Object entries in its field list.
 */
package com.landavan.juhuang.bean;

import java.util.List;

public class NavModule {
    public List<Object> list;
}
