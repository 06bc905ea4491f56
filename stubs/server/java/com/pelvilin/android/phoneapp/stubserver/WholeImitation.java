// Part of the backend replacement (stubs/server): whole imitation (api/holographic-imitation/*).
// The study and challenge content of each section comes from stubserver-whole.json; its clip,
// cover and audio files are served from files/. What the app commits becomes study records
// (part WHOLE_IMITATE, one per recorded item, with the recording's path as audioUrl), and the
// results, report lists and today's challenge count are computed from them. Which commit a record
// came from (a study run or a challenge) and the seconds studied per section are kept here.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

final class WholeImitation {
    static final String AREA = "whole";
    /** listRecord's type for the study runs' recordings. */
    static final int RECORDS_STUDY = 3;
    /** listRecord's type for the challenges' recordings. */
    static final int RECORDS_CHALLENGE = 4;
    /** The detail item types the study screens switch on. */
    private static final int TYPE_SYMBOL = 1;
    private static final int TYPE_WORD = 2;
    private static final int TYPE_SYNTAX = 3;
    private static final int TYPE_SENTENCE = 4;
    /** The server's clock is Beijing time, as the app's DateUtil reads it. */
    private static final TimeZone BEIJING = TimeZone.getTimeZone("Asia/Shanghai");

    /** One commit of a study run (older flow) or of a challenge, and the records it added. */
    private static final class Run {
        final long id;
        final boolean challenge;
        final long sectionId;
        final long time = System.currentTimeMillis();
        final List<StudyRecord> records = new ArrayList<>();
        /** The recordings in the order the app sent them, as one ";"-joined string. */
        String record = "";
        double averageScore;

        Run(long id, boolean challenge, long sectionId) {
            this.id = id;
            this.challenge = challenge;
            this.sectionId = sectionId;
        }
    }

    /** What this area keeps per account: its runs and the seconds studied per section. */
    private static final class State {
        final List<Run> runs = new ArrayList<>();
        final Map<Long, Integer> studiedSeconds = new HashMap<>();
    }

    private static final Map<Account, State> STATES = new WeakHashMap<>();

    private WholeImitation() {
    }

    private static State state(Account account) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(account, a -> new State());
        }
    }

    static void register(BackendServer server) {
        server.route("api/holographic-imitation/learn-detail", call -> studyContent(server, call.account, sectionId(call)));
        server.route("api/holographic-imitation/holographicImitation-detail", call -> studyContent(server, call.account, sectionId(call)));
        server.route("api/holographic-imitation/commitLearn", call -> commitLearn(server, call));
        server.route("api/holographic-imitation/commitLearnResult", call -> commitLearnResult(server, call));
        server.route("api/holographic-imitation/listRecord", call -> listRecord(call));
        server.route("api/holographic-imitation/challenge-detail", call -> challengeContent(server, sectionId(call)));
        server.route("api/holographic-imitation/commitChallenge", call -> commitChallenge(server, call));
    }

    /** How many challenges of a section the account committed today (Beijing time). */
    static int todayChallengeCount(Account account, long sectionId) {
        String today = day(System.currentTimeMillis());
        int count = 0;
        synchronized (account) {
            for (Run run : state(account).runs) {
                if (run.challenge && run.sectionId == sectionId && day(run.time).equals(today)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The seconds the account has studied a section's sentences (commitLearnResult). */
    static int studiedSeconds(Account account, long sectionId) {
        synchronized (account) {
            Integer seconds = state(account).studiedSeconds.get(sectionId);
            return seconds == null ? 0 : seconds;
        }
    }

    private static long sectionId(Call call) {
        try {
            return Long.parseLong(call.param("sectionId"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "parameter sectionId is not a number");
        }
    }

    // ---- study content ----

    /**
     * The section's items in the order the study screens take them (phonetic symbols, words,
     * syntax, sentences); each item's id is its progress id, sectionId * 100 + its position.
     */
    private static Map<String, Object> studyContent(BackendServer server, Account account, long sectionId) {
        JsonObject section = server.sectionContent(AREA, sectionId);
        String video = file(server, section, "video");
        String image = file(server, section, "image");
        List<Object> symbols = items(server, section, "phoneticSymbols", TYPE_SYMBOL, "phoneticSymbol", sectionId, 0, video, image);
        List<Object> words = items(server, section, "words", TYPE_WORD, "word", sectionId, symbols.size(), video, image);
        List<Object> syntax = items(server, section, "syntax", TYPE_SYNTAX, "syntax", sectionId, symbols.size() + words.size(), video, image);
        List<Object> sentences = items(server, section, "sentences", TYPE_SENTENCE, "sentence", sectionId,
                symbols.size() + words.size() + syntax.size(), video, image);

        Map<String, Object> content = new LinkedHashMap<>();
        content.put("title", section.get("title").getAsString());
        content.put("image", image);
        content.put("phoneticSymbolList", symbols);
        content.put("wordList", words);
        content.put("syntaxList", syntax);
        content.put("sentenceList", sentences);
        content.put("duration", studiedSeconds(account, sectionId));
        content.put("detailNum", symbols.size() + words.size() + syntax.size() + sentences.size());
        content.put("holographicFinishTime", config("finishTime", section.get("finishTime").getAsString()));
        JsonObject method = section.getAsJsonObject("learningMethod");
        content.put("holographicImitationLearningMethod", config(method.get("name").getAsString(), method.get("value").getAsString()));
        List<String> speeds = new ArrayList<>();
        for (JsonElement speed : section.getAsJsonArray("playSpeed")) {
            speeds.add(speed.getAsString());
        }
        content.put("playSpeed", speeds);
        return content;
    }

    private static List<Object> items(BackendServer server, JsonObject section, String key, int type, String field,
                                      long sectionId, int firstPosition, String video, String image) {
        List<Object> items = new ArrayList<>();
        JsonArray array = section.getAsJsonArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            JsonObject source = array.get(i).getAsJsonObject();
            Map<String, Object> detail = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : source.entrySet()) {
                detail.put(e.getKey(), e.getValue().getAsString());
            }
            if (source.has("audio")) {
                detail.put("audio", server.baseUrl() + BackendServer.FILES + source.get("audio").getAsString());
            }
            detail.put("image", image);
            detail.put("video", video);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", sectionId * 100 + firstPosition + i + 1);
            item.put("type", type);
            item.put("video", video);
            item.put(field, detail);
            items.add(item);
        }
        return items;
    }

    private static Map<String, Object> config(String name, String value) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("configItemName", name);
        config.put("configItemValue", value);
        return config;
    }

    private static String file(BackendServer server, JsonObject section, String key) {
        return server.baseUrl() + BackendServer.FILES + section.get(key).getAsString();
    }

    /** The texts of the section's items, by position, as the study screens order them. */
    private static List<String> itemTexts(BackendServer server, long sectionId) {
        JsonObject section = server.sectionContent(AREA, sectionId);
        List<String> texts = new ArrayList<>();
        for (String key : new String[]{"phoneticSymbols", "words", "syntax", "sentences"}) {
            JsonArray array = section.getAsJsonArray(key);
            for (int i = 0; array != null && i < array.size(); i++) {
                JsonObject item = array.get(i).getAsJsonObject();
                texts.add(item.has("english") ? item.get("english").getAsString() : item.get("phoneticSymbol").getAsString());
            }
        }
        return texts;
    }

    // ---- study commits ----

    /**
     * The older study flow: the app sends the total of the items' scores and their recordings
     * joined by ";" ("null" where an item has none), in the items' order. Each recorded item
     * becomes a record scored with the run's average, the only per-item score the body allows.
     */
    private static Map<String, Object> commitLearn(BackendServer server, Call call) {
        JsonObject body = body(call);
        long sectionId = body.get("sectionId").getAsLong();
        String record = body.has("record") && !body.get("record").isJsonNull() ? body.get("record").getAsString() : "";
        double total = body.has("score") ? body.get("score").getAsDouble() : 0;
        int duration = body.has("duration") ? body.get("duration").getAsInt() : 0;
        int recordDuration = body.has("recordDuration") ? body.get("recordDuration").getAsInt() : 0;
        String[] recordings = record.isEmpty() ? new String[0] : record.split(";", -1);
        double average = recordings.length == 0 ? 0 : total / recordings.length;
        List<String> texts = itemTexts(server, sectionId);
        Account account = call.account;
        Run run = new Run(server.nextId(), false, sectionId);
        run.record = record;
        run.averageScore = average;
        synchronized (account) {
            int recorded = 0;
            for (String recording : recordings) {
                if (!recording.isEmpty() && !"null".equals(recording)) {
                    recorded++;
                }
            }
            for (int i = 0; i < recordings.length; i++) {
                if (recordings[i].isEmpty() || "null".equals(recordings[i])) {
                    continue;
                }
                String text = i < texts.size() ? texts.get(i) : "";
                int score = clampScore(average);
                StudyRecord studyRecord = new StudyRecord(server.nextId(), StudyRecord.WHOLE_IMITATE, sectionId, text, score,
                        isGood(score), recordDuration / Math.max(1, recorded), recordings[i]);
                account.records.add(studyRecord);
                run.records.add(studyRecord);
            }
            state(account).runs.add(run);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("duration", duration);
        result.put("addAbility", ability(total));
        result.put("voice", round(average / 100, 2));
        return result;
    }

    /**
     * The sentence study: the app sends the seconds studied so far (this visit and the ones
     * before) and the goal. The time this commit adds toward the goal gives the ability (a tenth
     * per six seconds, i.e. one point per minute); voice is the share of the goal reached.
     */
    private static Map<String, Object> commitLearnResult(BackendServer server, Call call) {
        JsonObject body = body(call);
        long sectionId = body.get("sectionId").getAsLong();
        int total = Math.max(0, body.has("duration") ? body.get("duration").getAsInt() : 0);
        int goal = body.has("finishTime") ? body.get("finishTime").getAsInt() : 0;
        Account account = call.account;
        int before;
        synchronized (account) {
            State state = state(account);
            Integer earlier = state.studiedSeconds.get(sectionId);
            before = earlier == null ? 0 : earlier;
            state.studiedSeconds.put(sectionId, Math.max(before, total));
        }
        int added = Math.max(0, total - before);
        double reached = goal <= 0 ? 1 : Math.min(1, (double) total / goal);
        int counted = goal <= 0 ? added : Math.max(0, Math.min(total, goal) - Math.min(before, goal));
        synchronized (account) {
            account.records.add(new StudyRecord(server.nextId(), StudyRecord.WHOLE_IMITATE, sectionId, "",
                    (int) Math.round(reached * 100), reached >= 1, added, null));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("duration", total);
        result.put("addAbility", round(counted / 60.0, 1));
        result.put("voice", round(reached, 2));
        return result;
    }

    // ---- challenge ----

    /** The section's sentences, each to be read within spendTime seconds. */
    private static Map<String, Object> challengeContent(BackendServer server, long sectionId) {
        JsonObject section = server.sectionContent(AREA, sectionId);
        JsonArray sentences = section.getAsJsonArray("sentences");
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < sentences.size(); i++) {
            JsonObject source = sentences.get(i).getAsJsonObject();
            Map<String, Object> sentence = new LinkedHashMap<>();
            sentence.put("id", sectionId * 100 + 50 + i + 1);
            sentence.put("english", source.get("english").getAsString());
            sentence.put("chineseMeaning", source.get("chineseMeaning").getAsString());
            list.add(sentence);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("spendTime", section.get("challengeSpendTime").getAsInt());
        content.put("sentenceList", list);
        return content;
    }

    /**
     * Each sentence read becomes a record; the result is computed from their scores: the level
     * from the average as the app's level images read it, voice the average as a share,
     * accuracy the share of sentences above 59, the ability a hundredth per point scored.
     */
    private static Map<String, Object> commitChallenge(BackendServer server, Call call) {
        JsonObject body = body(call);
        long sectionId = body.get("sectionId").getAsLong();
        int duration = body.has("duration") ? body.get("duration").getAsInt() : 0;
        JsonArray results = body.has("resultList") && body.get("resultList").isJsonArray()
                ? body.getAsJsonArray("resultList") : new JsonArray();
        if (results.size() == 0) {
            throw new ApiError(400, "No sentence was read");
        }
        Account account = call.account;
        Run run = new Run(server.nextId(), true, sectionId);
        double total = 0;
        int good = 0;
        synchronized (account) {
            for (JsonElement element : results) {
                JsonObject item = element.getAsJsonObject();
                double score = item.has("score") ? item.get("score").getAsDouble() : 0;
                String audioUrl = item.has("audioUrl") && !item.get("audioUrl").isJsonNull() ? item.get("audioUrl").getAsString() : "";
                int scored = clampScore(score);
                total += score;
                if (isGood(scored)) {
                    good++;
                }
                StudyRecord record = new StudyRecord(server.nextId(), StudyRecord.WHOLE_IMITATE, sectionId,
                        item.has("english") ? item.get("english").getAsString() : "", scored, isGood(scored),
                        item.has("recordDuration") ? item.get("recordDuration").getAsInt() : 0,
                        audioUrl.isEmpty() ? null : audioUrl);
                record.challenge = true;
                account.records.add(record);
                run.records.add(record);
            }
            run.averageScore = total / results.size();
            state(account).runs.add(run);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pointLevel", level(run.averageScore));
        result.put("todayTime", todayChallengeCount(account, sectionId));
        result.put("duration", duration);
        result.put("voice", round(run.averageScore / 100, 2));
        result.put("addAbility", ability(total));
        result.put("accuracy", Math.round(100.0 * good / results.size()));
        return result;
    }

    // ---- reports ----

    /**
     * A page of the recordings of a section, newest first: for the study (type 3) one row per run
     * with all its recordings, for the challenge (type 4) one row per sentence read.
     */
    private static Map<String, Object> listRecord(Call call) {
        long sectionId = sectionId(call);
        int type = call.intParam("type");
        int page = Math.max(1, call.intParam("page"));
        int size = Math.max(1, call.intParam("size"));
        if (type != RECORDS_STUDY && type != RECORDS_CHALLENGE) {
            throw new ApiError(400, "Unknown record type: " + type);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        Account account = call.account;
        synchronized (account) {
            for (Run run : state(account).runs) {
                if (run.sectionId != sectionId || run.challenge != (type == RECORDS_CHALLENGE)) {
                    continue;
                }
                if (type == RECORDS_STUDY) {
                    if (!run.records.isEmpty()) {
                        rows.add(row(run.id, run.time, level(run.averageScore), run.record));
                    }
                } else {
                    for (StudyRecord record : run.records) {
                        if (record.audioUrl != null) {
                            rows.add(row(record.id, record.time, level(record.score), record.audioUrl));
                        }
                    }
                }
            }
        }
        Collections.reverse(rows);
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", new ArrayList<>(rows.subList(from, to)));
        return answer;
    }

    private static Map<String, Object> row(long id, long time, int point, String record) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("finishTime", dateTime(time));
        row.put("point", point);
        row.put("record", record);
        return row;
    }

    // ---- helpers ----

    private static JsonObject body(Call call) {
        if (call.body == null || !call.body.isJsonObject()) {
            throw new ApiError(400, "missing body");
        }
        return call.body.getAsJsonObject();
    }

    /** The app's levels: 1 perfect above 97, 2 great above 84, 3 good above 59, else 4 retry. */
    private static int level(double score) {
        if (score > 97) {
            return 1;
        }
        if (score > 84) {
            return 2;
        }
        if (score > 59) {
            return 3;
        }
        return 4;
    }

    private static boolean isGood(int score) {
        return score > 59;
    }

    private static int clampScore(double score) {
        return (int) Math.round(Math.max(0, Math.min(100, score)));
    }

    /** The ability a run adds: a hundredth of a point per point scored, e.g. 80 + 70 gives 1.5. */
    private static double ability(double totalScore) {
        return round(Math.max(0, totalScore) / 100, 1);
    }

    private static double round(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round(value * scale) / scale;
    }

    private static String dateTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(BEIJING);
        return format.format(new Date(time));
    }

    private static String day(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(BEIJING);
        return format.format(new Date(time));
    }
}
