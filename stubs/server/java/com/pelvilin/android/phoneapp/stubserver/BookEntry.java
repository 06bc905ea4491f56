// Part of the backend replacement (stubs/server): one entry of a user's word, phonetic or syntax
// book; the study parts add entries, the book screens list and move them.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonObject;

public class BookEntry {
    final long id;
    /** The book, as the app's book-list type parameter names it. */
    final int type;
    /** The list within the book, as the app's status parameter names it. */
    int status;
    final JsonObject detail;

    BookEntry(long id, int type, int status, JsonObject detail) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.detail = detail;
    }
}
