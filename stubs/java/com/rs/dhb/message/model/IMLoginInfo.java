/*
 * Stand-in (stubs/): the result of a login to the instant-messaging service, which can't be had
 * here.
 */
package com.rs.dhb.message.model;

public class IMLoginInfo {

    public final String account;
    public final boolean success;
    public final String message;

    public IMLoginInfo(String account, boolean success, String message) {
        this.account = account;
        this.success = success;
        this.message = message;
    }
}
