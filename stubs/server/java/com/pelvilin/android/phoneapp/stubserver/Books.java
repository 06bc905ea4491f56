// Part of the backend replacement (stubs/server): the word book, the syntax book and the phonetic
// symbols (api/personal-center/book-list, book-move, book-syntax-detail).
//
// The word and syntax books are the account's BookEntry list: word flash adds words (type 2),
// thought move adds syntax items (type 3), and an account gets a few seeded entries from
// stubserver-books.json ("seed") the first time its books are asked for. What is read from an
// entry's detail:
//   words (type 2):  "english", "chineseMeaning", "phoneticSymbol" (else "americanPhoneticSymbol"),
//                    optional "audio"; the row's itemId is "wordId" when given, else the entry id.
//   syntax (type 3): "content" (else "english"), "chineseMeaning", "syntaxId" (the row's itemId and
//                    what book-syntax-detail is asked for), optional "examples" [{english,
//                    chineseMeaning}]: the exercises of that item; without it the item itself is its
//                    one exercise.
// The phonetic symbols are global content ("phonetics" in the same file); an account's learning
// state of a symbol is a type-1 entry whose detail "itemId" is the symbol's id (absent: not grasped).
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class Books {
    static final int TYPE_PHONETIC = 1;
    static final int TYPE_WORD = 2;
    static final int TYPE_SYNTAX = 3;

    static final int STATUS_ALL = -1;
    static final int STATUS_WRONG = 1;
    static final int STATUS_NEW_WORD = 2;
    static final int STATUS_GRASPED = 3;
    static final int STATUS_NOT_GRASPED = 4;

    /** book-move's type: what the word book's pages send (see WordsBookActivity.getTypeInt). */
    static final int MOVE_TO_GRASPED = 1;
    static final int MOVE_TO_NEW_WORDS = 2;

    private static final String AREA = "books";

    private Books() {
    }

    static void register(BackendServer server) {
        Set<Account> seeded = Collections.newSetFromMap(new ConcurrentHashMap<>());
        server.route("api/personal-center/book-list", call -> {
            int type = call.intParam("type");
            int status = call.intParam("status");
            seedOnce(server, call.account, seeded);
            synchronized (call.account) {
                switch (type) {
                    case TYPE_PHONETIC:
                        return phonetics(server, call.account, status);
                    case TYPE_WORD:
                    case TYPE_SYNTAX:
                        return bookList(call.account, type, status);
                    default:
                        throw new ApiError(400, "Unknown book type " + type);
                }
            }
        });
        server.route("api/personal-center/book-move", call -> {
            int target = moveTarget(call.intParam("type"));
            List<Long> ids = parseIds(call.param("bookId"));
            seedOnce(server, call.account, seeded);
            synchronized (call.account) {
                List<BookEntry> moving = new ArrayList<>();
                for (long id : ids) {
                    BookEntry entry = find(call.account, id);
                    if (entry == null || entry.type != TYPE_WORD) {
                        throw new ApiError(400, "No such word in the word book: " + id);
                    }
                    moving.add(entry);
                }
                for (BookEntry entry : moving) {
                    entry.status = target;
                }
            }
            return null;
        });
        server.route("api/personal-center/book-syntax-detail", call -> {
            long syntaxId;
            try {
                syntaxId = Long.parseLong(call.param("syntaxId"));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "parameter syntaxId is not a number");
            }
            seedOnce(server, call.account, seeded);
            synchronized (call.account) {
                return syntaxDetail(call.account, syntaxId);
            }
        });
    }

    private static int moveTarget(int type) {
        if (type == MOVE_TO_GRASPED) {
            return STATUS_GRASPED;
        }
        if (type == MOVE_TO_NEW_WORDS) {
            return STATUS_NEW_WORD;
        }
        throw new ApiError(400, "Unknown move type " + type);
    }

    private static List<Long> parseIds(String raw) {
        List<Long> ids = new ArrayList<>();
        for (String part : raw.split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            try {
                ids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "parameter bookId is not a list of ids");
            }
        }
        if (ids.isEmpty()) {
            throw new ApiError(400, "missing parameter bookId");
        }
        return ids;
    }

    private static BookEntry find(Account account, long id) {
        for (BookEntry entry : account.book) {
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }

    // ---- word and syntax books --------------------------------------------------------------

    private static Map<String, Object> bookList(Account account, int type, int status) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (type == TYPE_WORD) {
            answer.put("countWrongWord", count(account, type, STATUS_WRONG));
            answer.put("countNewWord", count(account, type, STATUS_NEW_WORD));
            answer.put("countHasGrasp", count(account, type, STATUS_GRASPED));
        } else {
            answer.put("countHasGrasp", count(account, type, STATUS_GRASPED));
            answer.put("countNotGrasp", count(account, type, STATUS_NOT_GRASPED));
        }
        // Groups by initial: A to Z first, then "#"; rows by their English text.
        TreeMap<String, List<Map<String, Object>>> groups = new TreeMap<>(Books::compareInitials);
        for (BookEntry entry : account.book) {
            if (entry.type != type || (status != STATUS_ALL && entry.status != status)) {
                continue;
            }
            Map<String, Object> row = row(entry);
            groups.computeIfAbsent(initial((String) row.get("english")), k -> new ArrayList<>()).add(row);
        }
        List<Map<String, Object>> bookVOList = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
            group.getValue().sort(Comparator.comparing(r -> ((String) r.get("english")).toLowerCase(Locale.US)));
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("initial", group.getKey());
            vo.put("bookDetailVOList", group.getValue());
            bookVOList.add(vo);
        }
        answer.put("bookVOList", bookVOList);
        return answer;
    }

    private static Map<String, Object> row(BookEntry entry) {
        JsonObject detail = entry.detail;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("bookId", entry.id);
        row.put("type", entry.type);
        row.put("status", entry.status);
        if (entry.type == TYPE_SYNTAX) {
            row.put("itemId", itemId(entry));
            row.put("english", text(detail, "content", text(detail, "english", "")));
        } else {
            row.put("itemId", itemId(entry));
            row.put("english", text(detail, "english", ""));
            row.put("phoneticSymbol", text(detail, "phoneticSymbol", text(detail, "americanPhoneticSymbol", null)));
            row.put("audio", text(detail, "audio", null));
        }
        row.put("chineseMeaning", text(detail, "chineseMeaning", ""));
        return row;
    }

    private static long itemId(BookEntry entry) {
        String key = entry.type == TYPE_SYNTAX ? "syntaxId" : "wordId";
        JsonElement id = entry.detail == null ? null : entry.detail.get(key);
        if (id != null && id.isJsonPrimitive()) {
            try {
                return id.getAsLong();
            } catch (NumberFormatException e) {
                // not a number: the entry's own id stands in
            }
        }
        return entry.id;
    }

    private static int count(Account account, int type, int status) {
        int n = 0;
        for (BookEntry entry : account.book) {
            if (entry.type == type && entry.status == status) {
                n++;
            }
        }
        return n;
    }

    private static String initial(String english) {
        String trimmed = english == null ? "" : english.trim();
        if (!trimmed.isEmpty()) {
            char first = Character.toUpperCase(trimmed.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }

    private static int compareInitials(String a, String b) {
        boolean otherA = "#".equals(a);
        boolean otherB = "#".equals(b);
        if (otherA != otherB) {
            return otherA ? 1 : -1;
        }
        return a.compareTo(b);
    }

    private static List<Map<String, Object>> syntaxDetail(Account account, long syntaxId) {
        List<Map<String, Object>> exercises = new ArrayList<>();
        boolean known = false;
        for (BookEntry entry : account.book) {
            if (entry.type != TYPE_SYNTAX || itemId(entry) != syntaxId) {
                continue;
            }
            known = true;
            JsonElement examples = entry.detail == null ? null : entry.detail.get("examples");
            if (examples != null && examples.isJsonArray() && examples.getAsJsonArray().size() > 0) {
                for (JsonElement example : examples.getAsJsonArray()) {
                    JsonObject sentence = example.getAsJsonObject();
                    exercises.add(exercise(text(sentence, "english", ""), text(sentence, "chineseMeaning", "")));
                }
            } else {
                exercises.add(exercise(text(entry.detail, "content", text(entry.detail, "english", "")),
                        text(entry.detail, "chineseMeaning", "")));
            }
        }
        if (!known) {
            throw new ApiError(404, "No such syntax item in the syntax book: " + syntaxId);
        }
        return exercises;
    }

    private static Map<String, Object> exercise(String english, String chineseMeaning) {
        Map<String, Object> exercise = new LinkedHashMap<>();
        exercise.put("english", english);
        exercise.put("chineseMeaning", chineseMeaning);
        return exercise;
    }

    // ---- phonetic symbols -------------------------------------------------------------------

    private static Map<String, Object> phonetics(BackendServer server, Account account, int status) {
        Map<Long, Integer> learnt = new LinkedHashMap<>();
        for (BookEntry entry : account.book) {
            if (entry.type == TYPE_PHONETIC && entry.detail != null && entry.detail.has("itemId")) {
                learnt.put(entry.detail.get("itemId").getAsLong(), entry.status);
            }
        }
        int grasped = 0;
        int notGrasped = 0;
        List<Map<String, Object>> bookVOList = new ArrayList<>();
        for (JsonElement element : server.areaContent(AREA).getAsJsonArray("phonetics")) {
            JsonObject group = element.getAsJsonObject();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement symbolElement : group.getAsJsonArray("symbols")) {
                JsonObject symbol = symbolElement.getAsJsonObject();
                long id = symbol.get("id").getAsLong();
                int symbolStatus = learnt.getOrDefault(id, STATUS_NOT_GRASPED);
                if (symbolStatus == STATUS_GRASPED) {
                    grasped++;
                } else {
                    notGrasped++;
                }
                if (status != STATUS_ALL && symbolStatus != status) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("bookId", id);
                row.put("type", TYPE_PHONETIC);
                row.put("itemId", id);
                row.put("status", symbolStatus);
                row.put("phoneticSymbol", symbol.get("symbol").getAsString());
                row.put("english", text(symbol, "example", ""));
                row.put("chineseMeaning", text(symbol, "description", ""));
                row.put("audio", fileUrl(server, symbol, "audio"));
                row.put("image", fileUrl(server, symbol, "image"));
                row.put("video", fileUrl(server, symbol, "video"));
                rows.add(row);
            }
            if (rows.isEmpty()) {
                continue;
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("initial", null);
            vo.put("phoneticSymbolTypeName", group.get("type").getAsString());
            vo.put("bookDetailVOList", rows);
            bookVOList.add(vo);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("countHasGrasp", grasped);
        answer.put("countNotGrasp", notGrasped);
        answer.put("bookVOList", bookVOList);
        return answer;
    }

    private static String fileUrl(BackendServer server, JsonObject item, String key) {
        String name = text(item, key, null);
        return name == null ? null : server.baseUrl() + BackendServer.FILES + name;
    }

    // ---- seeded entries ---------------------------------------------------------------------

    /**
     * The first time an account's books are asked for, the seed words and syntax items of the data
     * file join its book, unless the account already holds the same word (by its English) or the
     * same syntax item (by its syntaxId).
     */
    private static void seedOnce(BackendServer server, Account account, Set<Account> seeded) {
        JsonObject seed = server.areaContent(AREA).getAsJsonObject("seed");
        synchronized (account) {
            if (!seeded.add(account)) {
                return;
            }
            for (JsonElement element : seed.getAsJsonArray("words")) {
                JsonObject word = element.getAsJsonObject();
                if (!hasWord(account, word.get("english").getAsString())) {
                    account.book.add(entry(server, TYPE_WORD, word));
                }
            }
            for (JsonElement element : seed.getAsJsonArray("syntaxes")) {
                JsonObject syntax = element.getAsJsonObject();
                if (!hasSyntax(account, syntax.get("syntaxId").getAsLong())) {
                    account.book.add(entry(server, TYPE_SYNTAX, syntax));
                }
            }
        }
    }

    private static BookEntry entry(BackendServer server, int type, JsonObject seed) {
        JsonObject detail = seed.deepCopy();
        int status = detail.remove("status").getAsInt();
        return new BookEntry(server.nextId(), type, status, detail);
    }

    private static boolean hasWord(Account account, String english) {
        for (BookEntry entry : account.book) {
            if (entry.type == TYPE_WORD && english.equalsIgnoreCase(text(entry.detail, "english", "").trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasSyntax(Account account, long syntaxId) {
        for (BookEntry entry : account.book) {
            if (entry.type == TYPE_SYNTAX && itemId(entry) == syntaxId) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject object, String key, String fallback) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }
}
