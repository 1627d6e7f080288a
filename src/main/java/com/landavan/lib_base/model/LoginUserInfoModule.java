/*
 * Holds the signed-in user's profile as plain public fields; getId is the only accessor and
 * returns the id field unchanged.
 */
package com.landavan.lib_base.model;

public class LoginUserInfoModule {
    public String id;
    public String nickName;
    public String mobile;
    public String mobileAll;
    public String headImage;
    public String birthday;
    public String sex;
    public int userType;
    public String enterpriseName;

    public String getId() {
        return id;
    }
}
