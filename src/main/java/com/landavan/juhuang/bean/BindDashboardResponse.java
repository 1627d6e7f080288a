/*
 * Holds three public bind counters read straight from fields, with no accessors; each is 0 until
 * set.
 */
package com.landavan.juhuang.bean;

public class BindDashboardResponse {

    /**
     * all_bind_count : 0
     * has_bind_count : 0
     * leave_bind_count : 0
     */

    public int all_bind_count;
    public int has_bind_count;
    public int leave_bind_count;

}
