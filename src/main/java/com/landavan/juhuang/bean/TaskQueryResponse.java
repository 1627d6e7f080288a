/*
 * Holds a status code, amount and title strings, four int counters, a double process_percent and a
 * sub_title, each behind a plain getter and setter with no checks.
 */
package com.landavan.juhuang.bean;

public class TaskQueryResponse {

    private int status;
    /**
     * amount is a string while max_amount is an int, so comparing them means parsing amount first;
     * a missing amount is null, while an unset max_amount reads 0.
     */
    private String amount;
    private int max_amount;
    private String title;
    /**
     * The four counters are independent ints reading 0 until set; none is derived from another and
     * they are not kept in step.
     */
    private int left_count;
    private int current_count;
    private int remaining_count;
    private int right_count;
    /**
     * Stored as given; this class neither computes it from the counters nor clamps it to any
     * range.
     */
    private double process_percent;
    private String sub_title;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(int max_amount) {
        this.max_amount = max_amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLeft_count() {
        return left_count;
    }

    public void setLeft_count(int left_count) {
        this.left_count = left_count;
    }

    public int getCurrent_count() {
        return current_count;
    }

    public void setCurrent_count(int current_count) {
        this.current_count = current_count;
    }

    public int getRemaining_count() {
        return remaining_count;
    }

    public void setRemaining_count(int remaining_count) {
        this.remaining_count = remaining_count;
    }

    public int getRight_count() {
        return right_count;
    }

    public void setRight_count(int right_count) {
        this.right_count = right_count;
    }

    public double getProcess_percent() {
        return process_percent;
    }

    public void setProcess_percent(double process_percent) {
        this.process_percent = process_percent;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }
}
