/*
 * Wraps a user email; getUserEmail returns an empty string in place of null.
 */
package com.talronor.erpxt.base.model.user;

public class User {

    public String userEmail;

    public User(String username) {
        this.userEmail = username;
    }

    public String getUserEmail() {
        return userEmail == null ? "" : userEmail;
    }

}
