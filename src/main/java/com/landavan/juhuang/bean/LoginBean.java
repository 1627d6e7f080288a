package com.landavan.juhuang.bean;

/**
 * Login reply: the token plus the user fields, stored whole as LOGINUSERINFO and read back
 * as UserInfoModule.
 */
public class LoginBean extends UserInfoModule {
    public String token;
}
