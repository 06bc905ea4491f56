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
    /** The course the questionnaire chose (1..4), 0 until then. */
    int courseId;
    /** 0 unknown, 1 male, 2 female. */
    int gender;
    /** The avatar's URL, null until the user uploads one (or signs in with a platform that has one). */
    String avatar;
    /** The settings' two switches: new-message notices and taking part in the voice ranking. */
    boolean notifyTag = true;
    boolean audioRankTag = true;
    /** The platform accounts bound to this one (third-party sign-in), null when none. */
    String wxId;
    String qqId;
    /** The id of the invitation code bound to the account, 0 when none. */
    long inviteCodeId;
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
