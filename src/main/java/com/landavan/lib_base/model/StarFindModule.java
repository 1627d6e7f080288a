/*
 * Four string fields: id, name, photo, and likeNo, which is kept as text rather than as a number.
 */
package com.landavan.lib_base.model;

public class StarFindModule {
    public String id;
    public String name;
    public String photo;
    public String likeNo;
}
