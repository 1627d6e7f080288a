/*
 * Flat record of string fields plus a list of type strings.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class GroupInfoModule {
    public String id;
    public String name;
    public String jobNumber;
    public String loginMobile;
    public String photo;
    public List<String> types;
}
