/*
 * Holds five strings, amount, in_type, message, trans_id and max_amount, behind plain accessors,
 * and is Serializable so it can be passed as one value; SignInRewardDialogData.toPreOpenResponse
 * builds one from its own amount, in_type and message.
 */
package com.landavan.juhuang.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and adding or
 * removing a field changes it.
 */
public class PreOpenResponse implements Serializable {
    private String amount;
    private String in_type;
    private String message;
    private String trans_id;
    private String max_amount;

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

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

    public String getTrans_id() {
        return trans_id;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }


    /**
     * Prints amount, in_type, message and trans_id; max_amount is not part of the output.
     */
    @Override
    public String toString() {
        return "PreOpenResponse{" +
                "amount='" + amount + '\'' +
                ", in_type='" + in_type + '\'' +
                ", message='" + message + '\'' +
                ", trans_id='" + trans_id + '\'' +
                '}';
    }
}
