/*
 * Data holder for a result: a success flag, a numeric user_get amount and a message, read and
 * written through plain getters and setters.
 */
package com.landavan.juhuang.model;

public class MaiModule {

     private boolean success;
     private double user_get;
     private String message;

     public boolean isSuccess() {
          return success;
     }

     public void setSuccess(boolean success) {
          this.success = success;
     }

     public double getUser_get() {
          return user_get;
     }

     public void setUser_get(double user_get) {
          this.user_get = user_get;
     }

     public String getMessage() {
          return message;
     }

     public void setMessage(String message) {
          this.message = message;
     }
}
