/*
 * Three string fields: an id, a name and a mobile number.
 */
package com.landavan.lib_base.model;

public class userFamilyMudle {
    public String id;
    public String name;
    public String mobile;
}
