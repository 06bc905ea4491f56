// Part of the backend replacement (stubs/server): word flash (api/wordFlash/*). The section's
// words come from stubserver-wordflash.json and are learnt in batches of "learnBatchSize": learn
// gives the batch in hand with how far the user got in it (progress) and whether the word book
// holds the word as grasped; commitLearn either keeps the progress (isFinish false) or takes the
// batch's grasped / not grasped marks into the word book and the records and moves to the next
// batch, answering the whole section's result with the last one; after it the section's words are
// learnt and learn answers none. wordsLeft tells today's course (Home) how many words are still to
// learn. The challenge asks every word of the section with another word's meaning as the wrong
// option; commitChallenge grades the picks, puts the wrong words into the error book, keeps the
// challenge for listReport and answers the score computed from those picks.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

final class WordFlash {
    private static final String AREA = "wordflash";
    /** BookEntry type and statuses of the word book. */
    private static final int WORD_BOOK = 2;
    private static final int ERROR_BOOK = 1;
    private static final int NEW_WORD_BOOK = 2;
    private static final int GRASPED = 3;
    /** The backend keeps Beijing time: report times and "today" are in it. */
    private static final TimeZone BEIJING = TimeZone.getTimeZone("Asia/Shanghai");
    private static final Map<BackendServer, WordFlash> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendServer server;
    /** account id → section id → the learning round in hand. */
    private final Map<Long, Map<Long, LearnRound>> rounds = new ConcurrentHashMap<>();
    /** account id → its challenges, oldest first. */
    private final Map<Long, List<Challenge>> challenges = new ConcurrentHashMap<>();

    /** How far one user got through one section's words. */
    private static final class LearnRound {
        int batch;
        long progressWordId = -1;
        int spendSeconds;
        int wordNum;
        int graspedNum;
    }

    /** One committed challenge, as listReport shows it. */
    private static final class Challenge {
        final long id;
        final long sectionId;
        final long time = System.currentTimeMillis();
        final int accuracy;
        final int duration;
        final List<Map<String, Object>> details;

        Challenge(long id, long sectionId, int accuracy, int duration, List<Map<String, Object>> details) {
            this.id = id;
            this.sectionId = sectionId;
            this.accuracy = accuracy;
            this.duration = duration;
            this.details = details;
        }
    }

    private WordFlash(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        WordFlash wordFlash = new WordFlash(server);
        INSTANCES.put(server, wordFlash);
        server.route("api/wordFlash/learn", wordFlash::learn);
        server.route("api/wordFlash/updateProcess", wordFlash::updateProcess);
        server.route("api/wordFlash/commitLearn", wordFlash::commitLearn);
        server.route("api/wordFlash/challenge", wordFlash::challenge);
        server.route("api/wordFlash/commitChallenge", wordFlash::commitChallenge);
        server.route("api/wordFlash/listReport", wordFlash::listReport);
    }

    // ---- learning ----

    /**
     * The section's word count and how many of its words are still to learn: the words of the
     * committed batches are learnt, and those of the batch in hand up to the last one shown (learn's
     * progress); a batch gone through keeps one word left until the preview commits it.
     */
    static int[] wordsLeft(BackendServer server, Account account, long sectionId) {
        WordFlash wordFlash = INSTANCES.get(server);
        List<List<JsonObject>> batches = wordFlash.batches(sectionId);
        int total = 0;
        for (List<JsonObject> batch : batches) {
            total += batch.size();
        }
        synchronized (account) {
            LearnRound round = wordFlash.round(account, sectionId);
            int learnt = 0;
            for (int i = 0; i < round.batch; i++) {
                learnt += batches.get(i).size();
            }
            if (round.batch < batches.size()) {
                List<JsonObject> batch = batches.get(round.batch);
                int shown = indexOf(batch, round.progressWordId) + 2;
                learnt += shown < 2 ? 0 : Math.min(shown, batch.size() - 1);
            }
            return new int[]{total, total - learnt};
        }
    }

    private Object learn(Call call) {
        long sectionId = longParam(call, "sectionId");
        List<List<JsonObject>> batches = batches(sectionId);
        synchronized (call.account) {
            LearnRound round = round(call.account, sectionId);
            if (round.batch >= batches.size()) {
                // Every word of the section is learnt.
                return new ArrayList<>();
            }
            List<JsonObject> batch = batches.get(round.batch);
            int progressIndex = indexOf(batch, round.progressWordId);
            List<Map<String, Object>> answer = new ArrayList<>();
            for (int i = 0; i < batch.size(); i++) {
                JsonObject word = batch.get(i);
                Map<String, Object> item = wordFields(word);
                item.put("image", fileUrl(word, "image"));
                // The app sends the word before the last one it showed (PreviewTodayWordsActivity).
                item.put("progress", progressIndex >= 0 && i <= progressIndex + 1);
                BookEntry entry = bookEntry(call.account, text(word, "english"));
                item.put("hasGrasp", entry != null && entry.status == GRASPED);
                answer.add(item);
            }
            return answer;
        }
    }

    private Object updateProcess(Call call) {
        long sectionId = longParam(call, "sectionId");
        long wordId = longParam(call, "wordId");
        List<List<JsonObject>> batches = batches(sectionId);
        synchronized (call.account) {
            LearnRound round = round(call.account, sectionId);
            if (round.batch >= batches.size() || indexOf(batches.get(round.batch), wordId) < 0) {
                throw new ApiError(400, "This word is not among the words being learnt");
            }
            round.progressWordId = wordId;
            return null;
        }
    }

    private Object commitLearn(Call call) {
        JsonObject body = body(call);
        long sectionId = required(longOf(body.get("sectionId")), "sectionId");
        int spendTime = (int) Math.max(0, orZero(longOf(body.get("spendTime"))));
        boolean finish = body.has("isFinish") && body.get("isFinish").getAsBoolean();
        JsonArray resultList = body.has("resultList") && body.get("resultList").isJsonArray()
                ? body.getAsJsonArray("resultList") : new JsonArray();
        List<List<JsonObject>> batches = batches(sectionId);
        synchronized (call.account) {
            LearnRound round = round(call.account, sectionId);
            if (round.batch >= batches.size()) {
                throw new ApiError(400, "Every word of this section is learnt");
            }
            List<JsonObject> batch = batches.get(round.batch);
            Map<String, Object> answer = new LinkedHashMap<>();
            if (!finish) {
                // Left halfway: only how far the user got is kept. The answer holds plain numbers,
                // since the app reads it back from the map's text.
                Long progressId = longOf(body.get("progressId"));
                if (progressId != null && indexOf(batch, progressId) >= 0) {
                    round.progressWordId = progressId;
                }
                round.spendSeconds += spendTime;
                answer.put("isLastBatch", false);
                answer.put("wordNum", batch.size());
                answer.put("learnedNum", indexOf(batch, round.progressWordId) + 1);
                return answer;
            }
            if (resultList.size() == 0) {
                throw new ApiError(400, "No word was committed");
            }
            int graspedNum = 0;
            for (int i = 0; i < resultList.size(); i++) {
                JsonObject result = resultList.get(i).getAsJsonObject();
                boolean grasped = result.has("isRight") && result.get("isRight").getAsBoolean();
                JsonObject word = findWord(sectionId, longOf(result.get("id")), text(result, "english"));
                String english = word != null ? text(word, "english") : text(result, "english");
                putInBook(call.account, sectionId, word, english, text(result, "rightAnswer"), grasped ? GRASPED : NEW_WORD_BOOK);
                addRecord(call.account, sectionId, english, grasped, share(spendTime, resultList.size(), i));
                if (grasped) {
                    graspedNum++;
                }
            }
            round.spendSeconds += spendTime;
            round.wordNum += resultList.size();
            round.graspedNum += graspedNum;
            round.batch++;
            round.progressWordId = -1;
            boolean lastBatch = round.batch >= batches.size();
            answer.put("isLastBatch", lastBatch);
            answer.put("wordNum", round.wordNum);
            answer.put("graspedNum", round.graspedNum);
            if (lastBatch) {
                // The section's round is over: its result; the round stays, all its words learnt.
                double vocabulary = round.wordNum == 0 ? 0 : (double) round.graspedNum / round.wordNum;
                answer.put("duration", round.spendSeconds);
                answer.put("addAbility", oneDecimal(vocabulary * 2));
                answer.put("vocabulary", oneDecimal(vocabulary * 100) / 100);
                answer.put("vocabularySize", graspedWordCount(call.account));
                answer.put("pointLevel", pointLevel((int) Math.round(vocabulary * 100)));
            }
            return answer;
        }
    }

    // ---- the challenge ----

    private Object challenge(Call call) {
        long sectionId = longParam(call, "sectionId");
        List<JsonObject> words = words(sectionId);
        int secondsPerWord = server.areaContent(AREA).get("challengeSecondsPerWord").getAsInt();
        List<Map<String, Object>> wordList = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            Map<String, Object> item = wordFields(words.get(i));
            // The wrong option is the next word's meaning.
            Map<String, Object> wrongAnswer = new LinkedHashMap<>();
            wrongAnswer.put("value", text(words.get((i + 1) % words.size()), "chineseMeaning"));
            item.put("wrongAnswer", wrongAnswer);
            wordList.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("spendTime", secondsPerWord * words.size());
        answer.put("wordList", wordList);
        return answer;
    }

    private Object commitChallenge(Call call) {
        JsonObject body = body(call);
        long sectionId = required(longOf(body.get("sectionId")), "sectionId");
        int spendTime = (int) Math.max(0, orZero(longOf(body.get("spendTime"))));
        if (!body.has("resultList") || !body.get("resultList").isJsonArray() || body.getAsJsonArray("resultList").size() == 0) {
            throw new ApiError(400, "No answer was committed");
        }
        JsonArray resultList = body.getAsJsonArray("resultList");
        synchronized (call.account) {
            int rightNum = 0;
            List<Map<String, Object>> details = new ArrayList<>();
            for (int i = 0; i < resultList.size(); i++) {
                JsonObject result = resultList.get(i).getAsJsonObject();
                String optionText = text(result, "optionText");
                String shown = text(result, "english");
                JsonObject word = findWord(sectionId, longOf(result.get("id")), plainWord(shown));
                // A pick is right when it holds the word's meaning, as the app checks it; a word
                // the content does not know keeps the app's own verdict.
                boolean right = word != null
                        ? optionText != null && optionText.contains(text(word, "chineseMeaning"))
                        : result.has("isRight") && result.get("isRight").getAsBoolean();
                String english = word != null ? text(word, "english") : plainWord(shown);
                if (right) {
                    rightNum++;
                } else {
                    putInBook(call.account, sectionId, word, english, null, ERROR_BOOK);
                }
                addRecord(call.account, sectionId, english, right, share(spendTime, resultList.size(), i));
                String rightAnswer = text(result, "rightAnswer");
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("title", shown != null ? shown : english);
                detail.put("result", optionText);
                detail.put("rightResult", rightAnswer != null ? rightAnswer : word != null ? text(word, "chineseMeaning") : null);
                details.add(detail);
            }
            int accuracy = (int) Math.round(100.0 * rightNum / resultList.size());
            Challenge challenge = new Challenge(server.nextId(), sectionId, accuracy, spendTime, details);
            List<Challenge> own = challenges.computeIfAbsent(call.account.id, id -> new ArrayList<>());
            own.add(challenge);
            int todayTime = 0;
            String today = format(challenge.time, "yyyy-MM-dd");
            for (Challenge c : own) {
                if (c.sectionId == sectionId && format(c.time, "yyyy-MM-dd").equals(today)) {
                    todayTime++;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("todayTime", todayTime);
            answer.put("duration", spendTime);
            answer.put("accuracy", accuracy);
            answer.put("addAbility", oneDecimal(accuracy / 50.0));
            answer.put("vocabulary", accuracy / 100.0);
            answer.put("pointLevel", pointLevel(accuracy));
            return answer;
        }
    }

    private Object listReport(Call call) {
        long sectionId = longParam(call, "sectionId");
        int page = call.intParam("page");
        int size = call.intParam("size");
        if (page < 1 || size < 1) {
            throw new ApiError(400, "page and size start at 1");
        }
        synchronized (call.account) {
            List<Challenge> ofSection = new ArrayList<>();
            for (Challenge c : challenges.getOrDefault(call.account.id, new ArrayList<>())) {
                if (c.sectionId == sectionId) {
                    ofSection.add(0, c); // newest first
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(ofSection.size(), page * size); i++) {
                Challenge c = ofSection.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", c.id);
                item.put("createTime", format(c.time, "yyyy-MM-dd HH:mm:ss"));
                item.put("accuracy", c.accuracy);
                item.put("duration", c.duration);
                item.put("reportList", c.details);
                list.add(item);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("list", list);
            answer.put("total", ofSection.size());
            return answer;
        }
    }

    // ---- the word book and the records ----

    /** Puts a word into the word book's list status, or moves it there if the book has it. */
    private void putInBook(Account account, long sectionId, JsonObject word, String english, String meaning, int status) {
        if (english == null || english.isEmpty()) {
            return;
        }
        BookEntry entry = bookEntry(account, english);
        if (entry != null) {
            entry.status = status;
            return;
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("english", english);
        detail.addProperty("chineseMeaning", word != null ? text(word, "chineseMeaning") : meaning);
        if (word != null) {
            detail.addProperty("phoneticSymbol", text(word, "phoneticSymbol"));
            detail.addProperty("americanPhoneticSymbol", text(word, "americanPhoneticSymbol"));
            detail.addProperty("wordId", word.get("id").getAsLong());
            detail.addProperty("audio", fileUrl(word, "audio"));
        }
        detail.addProperty("sectionId", sectionId);
        account.book.add(new BookEntry(server.nextId(), WORD_BOOK, status, detail));
    }

    private static BookEntry bookEntry(Account account, String english) {
        for (BookEntry entry : account.book) {
            if (entry.type == WORD_BOOK && entry.detail.has("english")
                    && entry.detail.get("english").getAsString().equalsIgnoreCase(english)) {
                return entry;
            }
        }
        return null;
    }

    private static int graspedWordCount(Account account) {
        int count = 0;
        for (BookEntry entry : account.book) {
            if (entry.type == WORD_BOOK && entry.status == GRASPED) {
                count++;
            }
        }
        return count;
    }

    private void addRecord(Account account, long sectionId, String english, boolean right, int seconds) {
        account.records.add(new StudyRecord(server.nextId(), StudyRecord.WORD_FLASH, sectionId, english,
                right ? 100 : 0, right, seconds, null));
    }

    /** Item i's share of the seconds of n items, so that the shares add up to the whole. */
    private static int share(int seconds, int n, int i) {
        return seconds / n + (i < seconds % n ? 1 : 0);
    }

    // ---- content ----

    private List<JsonObject> words(long sectionId) {
        JsonArray array = server.sectionContent(AREA, sectionId).getAsJsonArray("words");
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement element : array) {
            words.add(element.getAsJsonObject());
        }
        return words;
    }

    private List<List<JsonObject>> batches(long sectionId) {
        int batchSize = server.areaContent(AREA).get("learnBatchSize").getAsInt();
        List<JsonObject> words = words(sectionId);
        List<List<JsonObject>> batches = new ArrayList<>();
        for (int start = 0; start < words.size(); start += batchSize) {
            batches.add(words.subList(start, Math.min(words.size(), start + batchSize)));
        }
        return batches;
    }

    private LearnRound round(Account account, long sectionId) {
        Map<Long, LearnRound> own = rounds.computeIfAbsent(account.id, id -> new ConcurrentHashMap<>());
        return own.computeIfAbsent(sectionId, id -> new LearnRound());
    }

    /** The section's word with this id, or else with this English text; null if neither. */
    private JsonObject findWord(long sectionId, Long id, String english) {
        for (JsonObject word : words(sectionId)) {
            if (id != null && word.get("id").getAsLong() == id) {
                return word;
            }
        }
        for (JsonObject word : words(sectionId)) {
            if (english != null && text(word, "english").equalsIgnoreCase(english.trim())) {
                return word;
            }
        }
        return null;
    }

    private static int indexOf(List<JsonObject> batch, long wordId) {
        for (int i = 0; i < batch.size(); i++) {
            if (batch.get(i).get("id").getAsLong() == wordId) {
                return i;
            }
        }
        return -1;
    }

    /** What learn and challenge both tell of a word; media names become URLs. */
    private Map<String, Object> wordFields(JsonObject word) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", word.get("id").getAsLong());
        item.put("english", text(word, "english"));
        item.put("chineseMeaning", text(word, "chineseMeaning"));
        item.put("phoneticSymbol", text(word, "phoneticSymbol"));
        item.put("americanPhoneticSymbol", text(word, "americanPhoneticSymbol"));
        item.put("audio", fileUrl(word, "audio"));
        return item;
    }

    private String fileUrl(JsonObject word, String field) {
        String name = text(word, field);
        return name == null ? null : server.baseUrl() + BackendServer.FILES + name;
    }

    // ---- request values ----

    private static JsonObject body(Call call) {
        if (call.body == null || !call.body.isJsonObject()) {
            throw new ApiError(400, "missing request body");
        }
        return call.body.getAsJsonObject();
    }

    private static long longParam(Call call, String name) {
        Long value = longOf(call.param(name));
        if (value == null) {
            throw new ApiError(400, "parameter " + name + " is not a number");
        }
        return value;
    }

    private static long required(Long value, String name) {
        if (value == null) {
            throw new ApiError(400, "missing " + name);
        }
        return value;
    }

    private static long orZero(Long value) {
        return value == null ? 0 : value;
    }

    /** A number the app sent as a number, a numeric text ("12", "12.0") or nothing ("", null). */
    private static Long longOf(JsonElement element) {
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
            return null;
        }
        return element.getAsJsonPrimitive().isNumber()
                ? (Long) (long) element.getAsDouble() : longOf(element.getAsString());
    }

    private static Long longOf(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : (long) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The challenge shows a word as "apple  英:/../  美:/../"; the word is the part before. */
    private static String plainWord(String shown) {
        if (shown == null) {
            return null;
        }
        int gap = shown.indexOf("  ");
        return (gap < 0 ? shown : shown.substring(0, gap)).trim();
    }

    private static double oneDecimal(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** 1 perfect, 2 great, 3 good, 4 retry, from a score of 0 to 100. */
    private static int pointLevel(int score) {
        if (score >= 100) {
            return 1;
        }
        if (score >= 80) {
            return 2;
        }
        if (score >= 60) {
            return 3;
        }
        return 4;
    }

    private static String format(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(BEIJING);
        return format.format(new Date(time));
    }
}
