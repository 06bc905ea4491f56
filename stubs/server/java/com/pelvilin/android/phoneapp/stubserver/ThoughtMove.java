// Part of the backend replacement (stubs/server): thought move. Each section's syntax explanation
// and sentences come from stubserver-thoughtmove.json; a sentence is a list of parts (type 1 a word,
// 2 a part that follows the word before it without a space, 3 a word the user fills in, 4 a wrong
// word offered among the choices). The study remembers, per account, how many sentences of a
// section were passed; committed studies and challenges add study records and the section's
// syntax to the syntax book; each challenge is kept as a report for the transcript.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class ThoughtMove {
    static final String AREA = "thoughtmove";
    /** The book of syntax items (BookEntry.type) and its grasped / not grasped lists. */
    static final int BOOK_SYNTAX = 3;
    static final int SYNTAX_GRASPED = 3;
    static final int SYNTAX_NOT_GRASPED = 4;

    private final BackendServer server;
    /** Per account: sections' passed sentence counts and challenge reports, newest last. */
    private final Map<Account, Map<Long, Integer>> passed = new IdentityHashMap<>();
    private final Map<Account, Map<Long, List<Map<String, Object>>>> reports = new IdentityHashMap<>();

    private ThoughtMove(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        ThoughtMove thoughtMove = new ThoughtMove(server);
        server.route("api/thoughtMove/learn-detail", thoughtMove::studyDetail);
        server.route("api/thoughtMove/thought-move-detail", thoughtMove::studyDetail);
        server.route("api/thoughtMove/challenge-detail", thoughtMove::challengeDetail);
        server.route("api/thoughtMove/commitLearn", thoughtMove::commitLearn);
        server.route("api/thoughtMove/commitChallenge", thoughtMove::commitChallenge);
        server.route("api/thoughtMove/listReport", thoughtMove::listReport);
    }

    private Object studyDetail(Call call) {
        long sectionId = Long.parseLong(call.param("sectionId"));
        JsonObject section = server.sectionContent(AREA, sectionId);
        int passedCount;
        synchronized (call.account) {
            passedCount = passedOf(call.account).getOrDefault(sectionId, 0);
        }
        List<Object> syntaxList = new ArrayList<>();
        JsonArray syntaxes = section.getAsJsonArray("syntax");
        for (int j = 0; j < syntaxes.size(); j++) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", syntaxId(sectionId, j));
            detail.put("progress", false);
            detail.put("syntax", syntax(sectionId, j, syntaxes.get(j).getAsJsonObject()));
            syntaxList.add(detail);
        }
        List<Object> sentenceList = new ArrayList<>();
        JsonArray sentences = section.getAsJsonArray("sentences");
        for (int i = 0; i < sentences.size(); i++) {
            JsonObject sentence = sentences.get(i).getAsJsonObject();
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", sentenceId(sectionId, i));
            detail.put("avatar", file(section.get("avatar").getAsString()));
            detail.put("progress", i < passedCount);
            detail.put("sentence", sentence(sectionId, i, sentence));
            detail.put("detailItemDTOList", parts(sectionId, i, sentence));
            sentenceList.add(detail);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sectionId", sectionId);
        answer.put("title", section.get("title").getAsString());
        answer.put("video", file(section.get("video").getAsString()));
        answer.put("image", file(section.get("image").getAsString()));
        answer.put("syntaxList", syntaxList);
        answer.put("sentenceList", sentenceList);
        return answer;
    }

    private Object challengeDetail(Call call) {
        long sectionId = Long.parseLong(call.param("sectionId"));
        JsonObject section = server.sectionContent(AREA, sectionId);
        List<Object> challengeDetailList = new ArrayList<>();
        JsonArray sentences = section.getAsJsonArray("sentences");
        for (int i = 0; i < sentences.size(); i++) {
            JsonObject sentence = sentences.get(i).getAsJsonObject();
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("sentence", sentence(sectionId, i, sentence));
            detail.put("detailItemDTOList", parts(sectionId, i, sentence));
            challengeDetailList.add(detail);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sectionId", sectionId);
        answer.put("spendTime", section.get("spendTime").getAsInt());
        answer.put("challengeDetailList", challengeDetailList);
        return answer;
    }

    /**
     * The app sends one result per sentence built in this run, in order, starting at the first
     * sentence not passed before; progressId names the last sentence passed, and finish says the
     * whole section was built (the next study starts from the first sentence again).
     */
    private Object commitLearn(Call call) {
        JsonObject body = body(call);
        long sectionId = body.get("sectionId").getAsLong();
        JsonObject section = server.sectionContent(AREA, sectionId);
        JsonArray sentences = section.getAsJsonArray("sentences");
        JsonArray results = results(body);
        int duration = intOf(body, "duration");
        boolean finish = body.has("finish") && body.get("finish").getAsBoolean();
        int right = 0;
        int counted = 0;
        Account account = call.account;
        synchronized (account) {
            Map<Long, Integer> passedOfAccount = passedOf(account);
            int first = passedOfAccount.getOrDefault(sectionId, 0);
            for (int i = 0; i < results.size() && first + i < sentences.size(); i++) {
                JsonObject result = results.get(i).getAsJsonObject();
                boolean isRight = result.has("right") && result.get("right").getAsBoolean();
                String english = sentences.get(first + i).getAsJsonObject().get("english").getAsString();
                addRecord(account, sectionId, english, isRight, share(duration, results.size(), i));
                right += isRight ? 1 : 0;
                counted++;
            }
            int progressIndex = indexOfSentence(sectionId, sentences.size(), intOf(body, "progressId"));
            if (finish) {
                passedOfAccount.remove(sectionId);
            } else if (progressIndex >= 0) {
                passedOfAccount.put(sectionId, progressIndex + 1);
            }
            if (counted > 0) {
                markSyntax(account, sectionId, section, right == counted);
            }
        }
        double rate = counted == 0 ? 0 : (double) right / counted;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("duration", duration);
        answer.put("syntax", rate);
        answer.put("addAbility", ability(right));
        return answer;
    }

    /**
     * Each answer is checked against the sentence it names; a question of the section that got no
     * answer counts as wrong.
     */
    private Object commitChallenge(Call call) {
        JsonObject body = body(call);
        long sectionId = body.get("sectionId").getAsLong();
        JsonObject section = server.sectionContent(AREA, sectionId);
        JsonArray sentences = section.getAsJsonArray("sentences");
        JsonArray results = results(body);
        int duration = intOf(body, "duration");
        int right = 0;
        List<Map<String, Object>> reportList = new ArrayList<>();
        Account account = call.account;
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (account) {
            for (int i = 0; i < results.size(); i++) {
                JsonObject result = results.get(i).getAsJsonObject();
                int index = indexOfSentence(sectionId, sentences.size(), intOf(result, "sentenceId"));
                if (index < 0) {
                    continue;
                }
                JsonObject sentence = sentences.get(index).getAsJsonObject();
                String rightAnswer = rightAnswer(sentence);
                String selfAnswer = result.has("accountAnswer") ? result.get("accountAnswer").getAsString() : "";
                boolean isRight = rightAnswer.equals(selfAnswer.trim());
                right += isRight ? 1 : 0;
                addRecord(account, sectionId, sentence.get("english").getAsString(), isRight,
                        share(duration, results.size(), i));
                Map<String, Object> report = new LinkedHashMap<>();
                report.put("question", sentence.get("chineseMeaning").getAsString());
                report.put("selfAnswer", selfAnswer);
                report.put("rightAnswer", rightAnswer);
                report.put("right", isRight);
                reportList.add(report);
            }
            markSyntax(account, sectionId, section, right == sentences.size());
            List<Map<String, Object>> sectionReports = reportsOf(account).computeIfAbsent(sectionId, id -> new ArrayList<>());
            Map<String, Object> challenge = new LinkedHashMap<>();
            challenge.put("id", server.nextId());
            challenge.put("createTime", beijingTime(new Date()));
            challenge.put("reportList", reportList);
            sectionReports.add(challenge);
            answer.put("index", todayCount(sectionReports));
        }
        double rate = sentences.size() == 0 ? 0 : (double) right / sentences.size();
        answer.put("duration", duration);
        answer.put("syntax", rate);
        answer.put("addAbility", ability(right));
        answer.put("accuracy", rate * 100);
        return answer;
    }

    /** One page (1-based) of the account's challenges of the section, newest first. */
    private Object listReport(Call call) {
        long sectionId = Long.parseLong(call.param("sectionId"));
        int page = Math.max(1, Integer.parseInt(call.optParam("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.optParam("size", "10")));
        List<Map<String, Object>> newestFirst = new ArrayList<>();
        synchronized (call.account) {
            List<Map<String, Object>> sectionReports = reportsOf(call.account).get(sectionId);
            if (sectionReports != null) {
                for (int i = sectionReports.size() - 1; i >= 0; i--) {
                    newestFirst.add(sectionReports.get(i));
                }
            }
        }
        int from = Math.min((page - 1) * size, newestFirst.size());
        int to = Math.min(from + size, newestFirst.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", new ArrayList<>(newestFirst.subList(from, to)));
        answer.put("total", newestFirst.size());
        answer.put("page", page);
        answer.put("size", size);
        return answer;
    }

    private Map<String, Object> syntax(long sectionId, int j, JsonObject syntax) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", syntaxId(sectionId, j));
        vo.put("content", syntax.get("content").getAsString());
        vo.put("chineseMeaning", syntax.get("chineseMeaning").getAsString());
        vo.put("audio", file(syntax.get("audio").getAsString()));
        return vo;
    }

    private static Map<String, Object> sentence(long sectionId, int i, JsonObject sentence) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", sentenceId(sectionId, i));
        vo.put("english", sentence.get("english").getAsString());
        vo.put("chineseMeaning", sentence.get("chineseMeaning").getAsString());
        return vo;
    }

    private static List<Object> parts(long sectionId, int i, JsonObject sentence) {
        List<Object> items = new ArrayList<>();
        JsonArray parts = sentence.getAsJsonArray("parts");
        for (int k = 0; k < parts.size(); k++) {
            JsonObject part = parts.get(k).getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", sentenceId(sectionId, i) * 100 + k + 1);
            item.put("content", part.get("content").getAsString());
            item.put("subsectionType", part.get("type").getAsInt());
            item.put("sort", k + 1);
            items.add(item);
        }
        return items;
    }

    /**
     * The sentence as the app assembles an answer: words joined by spaces, a type 2 part joined
     * to the word before it, wrong words (type 4) left out.
     */
    private static String rightAnswer(JsonObject sentence) {
        StringBuilder answer = new StringBuilder();
        for (JsonElement element : sentence.getAsJsonArray("parts")) {
            JsonObject part = element.getAsJsonObject();
            int type = part.get("type").getAsInt();
            if (type == 4) {
                continue;
            }
            if (answer.length() > 0 && type != 2) {
                answer.append(' ');
            }
            answer.append(part.get("content").getAsString());
        }
        return answer.toString();
    }

    /** The section's syntax items go into the syntax book, grasped or not; an item met again is updated. */
    private void markSyntax(Account account, long sectionId, JsonObject section, boolean grasped) {
        int status = grasped ? SYNTAX_GRASPED : SYNTAX_NOT_GRASPED;
        JsonArray syntaxes = section.getAsJsonArray("syntax");
        for (int j = 0; j < syntaxes.size(); j++) {
            long syntaxId = syntaxId(sectionId, j);
            BookEntry existing = null;
            for (BookEntry entry : account.book) {
                if (entry.type == BOOK_SYNTAX && entry.detail.has("syntaxId") && entry.detail.get("syntaxId").getAsLong() == syntaxId) {
                    existing = entry;
                    break;
                }
            }
            if (existing != null) {
                existing.status = status;
                continue;
            }
            JsonObject syntax = syntaxes.get(j).getAsJsonObject();
            JsonObject detail = new JsonObject();
            detail.addProperty("syntaxId", syntaxId);
            detail.addProperty("content", syntax.get("content").getAsString());
            detail.addProperty("chineseMeaning", syntax.get("chineseMeaning").getAsString());
            detail.addProperty("audio", file(syntax.get("audio").getAsString()));
            detail.addProperty("sectionId", sectionId);
            account.book.add(new BookEntry(server.nextId(), BOOK_SYNTAX, status, detail));
        }
    }

    private void addRecord(Account account, long sectionId, String text, boolean right, int seconds) {
        account.records.add(new StudyRecord(server.nextId(), StudyRecord.THOUGHT_MOVE, sectionId, text,
                right ? 100 : 0, right, seconds, null));
    }

    /** How many of the section's challenges were made today (Beijing time), this one included. */
    private static int todayCount(List<Map<String, Object>> sectionReports) {
        String today = beijingTime(new Date()).substring(0, 10);
        int count = 0;
        for (Map<String, Object> report : sectionReports) {
            if (((String) report.get("createTime")).startsWith(today)) {
                count++;
            }
        }
        return count;
    }

    /** Half a point of syntax ability for each sentence built right, e.g. 3 right give 1.5. */
    private static double ability(int right) {
        return right * 0.5;
    }

    /** The run's seconds shared out over its results; the last one takes the remainder. */
    private static int share(int duration, int count, int i) {
        int each = count == 0 ? 0 : duration / count;
        return i == count - 1 ? duration - each * (count - 1) : each;
    }

    private static long sentenceId(long sectionId, int i) {
        return sectionId * 100 + i + 1;
    }

    private static long syntaxId(long sectionId, int j) {
        return sectionId * 100 + 90 + j;
    }

    private static int indexOfSentence(long sectionId, int count, long id) {
        long index = id - sectionId * 100 - 1;
        return index >= 0 && index < count ? (int) index : -1;
    }

    private static String beijingTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(date);
    }

    private String file(String name) {
        return server.baseUrl() + BackendServer.FILES + name;
    }

    private Map<Long, Integer> passedOf(Account account) {
        synchronized (passed) {
            return passed.computeIfAbsent(account, a -> new HashMap<>());
        }
    }

    private Map<Long, List<Map<String, Object>>> reportsOf(Account account) {
        synchronized (reports) {
            return reports.computeIfAbsent(account, a -> new HashMap<>());
        }
    }

    private static JsonObject body(Call call) {
        if (call.body == null || !call.body.isJsonObject() || !call.body.getAsJsonObject().has("sectionId")) {
            throw new ApiError(400, "missing result");
        }
        return call.body.getAsJsonObject();
    }

    private static JsonArray results(JsonObject body) {
        JsonElement list = body.get("resultList");
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    /** The int under key, 0 when the object has none (Home reads commit bodies with it too). */
    static int intOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
