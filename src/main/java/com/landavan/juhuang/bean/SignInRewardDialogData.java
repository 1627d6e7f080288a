/*
 * Holds the amount, in_type and message of a sign-in reward together with optional lottery
 * details, and can convert itself to a PreOpenResponse so code built around that type can show the
 * same reward. Every lottery field is a boxed type or a string, so each may be null when absent;
 * toString prints every field.
 */
package com.landavan.juhuang.bean;

import java.io.Serializable;

public class SignInRewardDialogData implements Serializable {
    private String amount;
    private String in_type;
    private String message;
    /**
     * Boxed Boolean, Long and Integer keep null distinct from false or 0; unboxing a null one, as
     * in if (getLottery_qualified()), throws NullPointerException, so callers test for null first.
     */
    private Boolean lottery_qualified;
    private Long lottery_activity_id;
    private String lottery_activity_name;
    private String lottery_type;
    private String lottery_prompt_text;
    private Integer lottery_remaining;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIn_type() {
        return in_type;
    }

    public void setIn_type(String in_type) {
        this.in_type = in_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getLottery_qualified() {
        return lottery_qualified;
    }

    public void setLottery_qualified(Boolean lottery_qualified) {
        this.lottery_qualified = lottery_qualified;
    }

    public Long getLottery_activity_id() {
        return lottery_activity_id;
    }

    public void setLottery_activity_id(Long lottery_activity_id) {
        this.lottery_activity_id = lottery_activity_id;
    }

    public String getLottery_activity_name() {
        return lottery_activity_name;
    }

    public void setLottery_activity_name(String lottery_activity_name) {
        this.lottery_activity_name = lottery_activity_name;
    }

    public String getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(String lottery_type) {
        this.lottery_type = lottery_type;
    }

    public String getLottery_prompt_text() {
        return lottery_prompt_text;
    }

    public void setLottery_prompt_text(String lottery_prompt_text) {
        this.lottery_prompt_text = lottery_prompt_text;
    }

    public Integer getLottery_remaining() {
        return lottery_remaining;
    }

    public void setLottery_remaining(Integer lottery_remaining) {
        this.lottery_remaining = lottery_remaining;
    }

    /**
     * Makes a new PreOpenResponse and copies only amount, in_type and message into it; trans_id
     * and max_amount stay null and no lottery field carries over. The strings are shared
     * references, which is harmless since String is immutable. For example amount "1.00", in_type
     * "x" and message "ok" yield a PreOpenResponse whose toString shows those three values and
     * trans_id='null'.
     */
    public PreOpenResponse toPreOpenResponse() {
        PreOpenResponse preOpenResponse = new PreOpenResponse();
        preOpenResponse.setAmount(amount);
        preOpenResponse.setIn_type(in_type);
        preOpenResponse.setMessage(message);
        return preOpenResponse;
    }

    @Override
    public String toString() {
        return "SignInRewardDialogData{" +
                "amount='" + amount + '\'' +
                ", in_type='" + in_type + '\'' +
                ", message='" + message + '\'' +
                ", lottery_qualified=" + lottery_qualified +
                ", lottery_activity_id=" + lottery_activity_id +
                ", lottery_activity_name='" + lottery_activity_name + '\'' +
                ", lottery_type='" + lottery_type + '\'' +
                ", lottery_prompt_text='" + lottery_prompt_text + '\'' +
                ", lottery_remaining=" + lottery_remaining +
                '}';
    }
}
