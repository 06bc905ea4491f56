// Part of the backend replacement (stubs/server): one registered user, kept in memory.
package com.pelvilin.android.phoneapp.stubserver;

public class Account {
    final long id;
    final String phone;
    String password;
    String token;
    String nickname;
    boolean courseChosen;

    Account(long id, String phone, String password) {
        this.id = id;
        this.phone = phone;
        this.password = password;
        this.nickname = "user" + phone.substring(Math.max(0, phone.length() - 4));
    }

    String accountKey() {
        return "member-" + id;
    }
}
