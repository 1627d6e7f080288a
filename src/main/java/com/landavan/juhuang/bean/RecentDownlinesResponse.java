/*
 * Plain record of one user row; isIs_active just returns the is_active field.
 */
package com.landavan.juhuang.bean;

public class RecentDownlinesResponse {
    public String user_id;
    public String nick_name;
    public String cover;
    public int level;
    public boolean is_active;

    public boolean isIs_active() {
        return is_active;
    }
}
