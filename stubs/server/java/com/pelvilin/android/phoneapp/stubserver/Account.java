// Part of the backend replacement (stubs/server): one registered user, kept in memory.
package com.pelvilin.android.phoneapp.stubserver;

import java.util.ArrayList;
import java.util.List;

public class Account {
    final long id;
    final String phone;
    String password;
    String token;
    String nickname;
    boolean courseChosen;
    final List<StudyRecord> records = new ArrayList<>();
    final List<BookEntry> book = new ArrayList<>();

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
