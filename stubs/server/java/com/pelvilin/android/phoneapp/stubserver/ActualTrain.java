// Part of the backend replacement (stubs/server): actual training. Each section has actual-training
// parts of its data file stubserver-actual.json (a part is one question type with its questions);
// getActualTrainDetail hands a part's questions to the app (media named "file:<name>" become URLs
// of the files the server serves), commit scores the answers the app sends and keeps the run, and
// listReport pages through the runs of a part, newest first.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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

final class ActualTrain {
    static final String AREA = "actual";
    private static final String FILE_PREFIX = "file:";
    /** Question types whose answers are scored 0..100 (recordings, word matching); the others are right or wrong. */
    private static final int[] SCORED_TYPES = {3, 4, 5, 6, 10, 14};
    private static final Map<BackendServer, ActualTrain> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** One committed run. */
    private static final class Run {
        final long sectionId;
        final int part;
        final int type;
        final long time = System.currentTimeMillis();
        final List<Map<String, Object>> reportList = new ArrayList<>();
        int averageScore;

        Run(long sectionId, int part, int type) {
            this.sectionId = sectionId;
            this.part = part;
            this.type = type;
        }
    }

    private final BackendServer server;
    /** account id -> its runs, oldest first */
    private final Map<Long, List<Run>> runs = new HashMap<>();

    private ActualTrain(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        ActualTrain actualTrain = new ActualTrain(server);
        INSTANCES.put(server, actualTrain);
        server.route("api/actualTrain/getActualTrainDetail", actualTrain::detail);
        server.route("api/actualTrain/commit", actualTrain::commit);
        server.route("api/actualTrain/listReport", actualTrain::listReport);
    }

    /**
     * The actual-training parts of a section as today's course lists them: type, title, part, and
     * point, the average score (0..100) of the account's latest run of the part (0 before any).
     */
    static List<Map<String, Object>> sectionParts(BackendServer server, Account account, long sectionId) {
        ActualTrain actualTrain = INSTANCES.get(server);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : server.sectionContent(AREA, sectionId).getAsJsonArray("parts")) {
            JsonObject part = element.getAsJsonObject();
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("type", part.get("type").getAsInt());
            entry.put("title", part.get("title").getAsString());
            entry.put("part", part.get("part").getAsInt());
            Run latest = actualTrain == null ? null : actualTrain.latestRun(account, sectionId, part.get("part").getAsInt());
            entry.put("point", latest == null ? 0 : latest.averageScore);
            list.add(entry);
        }
        return list;
    }

    private JsonObject part(long sectionId, int part) {
        for (JsonElement element : server.sectionContent(AREA, sectionId).getAsJsonArray("parts")) {
            if (element.getAsJsonObject().get("part").getAsInt() == part) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(404, "Section " + sectionId + " has no actual training part " + part);
    }

    private Object detail(Call call) {
        long sectionId = Long.parseLong(call.param("sectionId"));
        int partNo = call.intParam("part");
        JsonObject part = part(sectionId, partNo);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", sectionId * 100 + partNo);
        answer.addProperty("title", part.get("title").getAsString());
        answer.addProperty("type", part.get("type").getAsInt());
        answer.add("questionList", withUrls(part.get("questions")));
        return answer;
    }

    /** A copy of the content with each "file:<name>" string made the URL the server serves it under. */
    private JsonElement withUrls(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(withUrls(item));
            }
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withUrls(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith(FILE_PREFIX)) {
            return new JsonPrimitive(server.baseUrl() + BackendServer.FILES + element.getAsString().substring(FILE_PREFIX.length()));
        }
        return element;
    }

    private Object commit(Call call) {
        if (call.body == null || !call.body.isJsonObject()) {
            throw new ApiError(400, "missing body");
        }
        JsonObject body = call.body.getAsJsonObject();
        if (!body.has("actualTrainId") || body.get("actualTrainId").isJsonNull()) {
            throw new ApiError(400, "missing actualTrainId");
        }
        long actualTrainId = body.get("actualTrainId").getAsLong();
        long sectionId = actualTrainId / 100;
        int partNo = (int) (actualTrainId % 100);
        JsonObject part = part(sectionId, partNo);
        int type = part.get("type").getAsInt();
        int duration = body.has("duration") ? Math.max(0, body.get("duration").getAsInt()) : 0;
        JsonArray results = body.has("actualTrainResultList") && body.get("actualTrainResultList").isJsonArray()
                ? body.getAsJsonArray("actualTrainResultList") : new JsonArray();
        if (results.size() == 0) {
            throw new ApiError(400, "No answers to commit");
        }

        Run run = new Run(sectionId, partNo, type);
        Map<String, List<Integer>> abilityScores = new LinkedHashMap<>();
        List<StudyRecord> records = new ArrayList<>();
        int scoreSum = 0;
        for (int i = 0; i < results.size(); i++) {
            JsonObject result = results.get(i).getAsJsonObject();
            JsonObject question = question(part, result);
            int score;
            boolean right;
            if (isScored(type)) {
                double sent = result.has("score") ? result.get("score").getAsDouble() : 0;
                score = (int) Math.max(0, Math.min(100, Math.round(sent)));
                right = score >= 60;
            } else {
                right = result.has("right") && result.get("right").getAsBoolean();
                score = right ? 100 : 0;
            }
            scoreSum += score;
            String title = question.get("title").getAsString();
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("question", title);
            report.put("right", right);
            report.put("pointLevel", pointLevel(score));
            report.put("score", score);
            run.reportList.add(report);
            List<String> abilities = abilities(type, question);
            for (String ability : abilities) {
                abilityScores.computeIfAbsent(ability, k -> new ArrayList<>()).add(score);
            }
            // the run's time, shared out over its questions
            int seconds = duration / results.size() + (i == 0 ? duration % results.size() : 0);
            StudyRecord record = new StudyRecord(server.nextId(), StudyRecord.ACTUAL_TRAIN, sectionId, title, score, right, seconds, null);
            record.speaking = abilities.contains("gossip");
            records.add(record);
        }
        run.averageScore = Math.round(scoreSum / (float) results.size());

        Account account = call.account;
        synchronized (account) {
            account.records.addAll(records);
            runs.computeIfAbsent(account.id, k -> new ArrayList<>()).add(run);
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        Double read = rate(abilityScores.get("read"));
        Double gossip = rate(abilityScores.get("gossip"));
        Double hearing = rate(abilityScores.get("hearing"));
        Double write = rate(abilityScores.get("write"));
        double addAbility = 0;
        for (Double value : new Double[]{read, gossip, hearing, write}) {
            if (value != null) {
                addAbility += Math.round(value * 100) / 10.0;
            }
        }
        answer.put("duration", duration);
        answer.put("addAbility", Math.round(addAbility * 10) / 10.0);
        answer.put("voice", gossip);
        answer.put("syntax", write);
        answer.put("read", read);
        answer.put("gossip", gossip);
        answer.put("hearing", hearing);
        answer.put("write", write);
        return answer;
    }

    private static JsonObject question(JsonObject part, JsonObject result) {
        if (result.has("questionId") && !result.get("questionId").isJsonNull()) {
            long id = result.get("questionId").getAsLong();
            for (JsonElement element : part.getAsJsonArray("questions")) {
                if (element.getAsJsonObject().get("id").getAsLong() == id) {
                    return element.getAsJsonObject();
                }
            }
        }
        throw new ApiError(400, "The answer names no question of this part");
    }

    private static boolean isScored(int type) {
        for (int scored : SCORED_TYPES) {
            if (scored == type) {
                return true;
            }
        }
        return false;
    }

    /** The abilities a question trains: read, gossip (speaking), hearing, write. */
    private static List<String> abilities(int type, JsonObject question) {
        switch (type) {
            case 1:
            case 12:
                return Collections.singletonList("hearing");
            case 2:
                return Collections.singletonList(question.has("audio") ? "hearing" : "read");
            case 7:
                return java.util.Arrays.asList("hearing", "write");
            case 8:
            case 10:
            case 11:
                return Collections.singletonList("read");
            case 9:
                return Collections.singletonList("write");
            default:
                return Collections.singletonList("gossip");
        }
    }

    /** The mean of 0..100 scores as a rate 0..1, two decimals; null when there are none. */
    private static Double rate(List<Integer> scores) {
        if (scores == null || scores.isEmpty()) {
            return null;
        }
        double sum = 0;
        for (int score : scores) {
            sum += score;
        }
        return Math.round(sum / scores.size()) / 100.0;
    }

    /** 1 perfect (98 and up), 2 great (85 and up), 3 good (60 and up), 4 retry. */
    private static int pointLevel(int score) {
        return score >= 98 ? 1 : score >= 85 ? 2 : score >= 60 ? 3 : 4;
    }

    private Run latestRun(Account account, long sectionId, int part) {
        synchronized (account) {
            List<Run> list = runs.get(account.id);
            if (list != null) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    Run run = list.get(i);
                    if (run.sectionId == sectionId && run.part == part) {
                        return run;
                    }
                }
            }
        }
        return null;
    }

    private Object listReport(Call call) {
        long sectionId = Long.parseLong(call.param("sectionId"));
        int partNo = call.intParam("part");
        int page = Math.max(1, Integer.parseInt(call.optParam("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.optParam("size", "10")));
        part(sectionId, partNo);
        List<Run> matching = new ArrayList<>();
        Account account = call.account;
        synchronized (account) {
            List<Run> list = runs.get(account.id);
            if (list != null) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    Run run = list.get(i);
                    if (run.sectionId == sectionId && run.part == partNo) {
                        matching.add(run);
                    }
                }
            }
        }
        SimpleDateFormat beijing = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        beijing.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            Run run = matching.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("createTime", beijing.format(new Date(run.time)));
            item.put("actualTrainType", run.type);
            item.put("averageScore", run.averageScore);
            item.put("reportList", run.reportList);
            items.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", items);
        answer.put("total", matching.size());
        answer.put("page", page);
        answer.put("size", size);
        return answer;
    }
}
