// Part of the backend replacement (stubs/server): the user's recordings (my records) and the English
// analysis, both computed from the study records the app's commits left on the account.
//
// listRecord: the records with an audioUrl, newest first, one row each, paged (page from 1). A row
// names its course (course names from stubserver-records.json, "courses"), the item recorded, when,
// the part it came from (the app's type 1..8: word flash 1, whole imitation 3, thought move 5,
// actual training 7; a challenge is the number after its study) and the rating the app's level
// icons show (1 perfect > 97, 2 great > 84, 3 good > 59, else 4).
//
// getEnglishAnalyze: the radar's four skills and the three core figures, then one group of rows per
// part the user has studied:
//   reading    = mean score of the word-flash items,
//   writing    = mean score of the thought-move items (building sentences),
//   hearing    = mean score of the actual-training items not spoken,
//   spoken     = mean score of every item spoken (with a recording, or an actual-training answer
//                of a speaking question type: StudyRecord.isSpoken),
//   vocabulary = number of different words answered right in word flash,
//   voice      = mean score of the whole-imitation items (the sense of the language),
//   syntax     = share, in percent, of the thought-move items answered right.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Records {
    /** The app reads the server's times as Beijing time. */
    private static final TimeZone BEIJING = TimeZone.getTimeZone("Asia/Shanghai");

    private Records() {
    }

    static void register(BackendServer server) {
        server.route("api/personal-center/listRecord", call -> listRecord(server, call));
        server.route("api/personal-center/getEnglishAnalyze", call -> englishAnalyze(snapshot(call.account)));
    }

    private static List<StudyRecord> snapshot(Account account) {
        synchronized (account) {
            return new ArrayList<>(account.records);
        }
    }

    private static Object listRecord(BackendServer server, Call call) {
        int page = call.intParam("page");
        int size = call.intParam("size");
        if (page < 1 || size < 1) {
            throw new ApiError(400, "page and size start at 1");
        }
        List<StudyRecord> recordings = new ArrayList<>();
        for (StudyRecord record : snapshot(call.account)) {
            if (record.audioUrl != null && !record.audioUrl.isEmpty()) {
                recordings.add(record);
            }
        }
        recordings.sort(Comparator.comparingLong((StudyRecord r) -> r.time)
                .thenComparingLong(r -> r.id).reversed());

        List<Map<String, Object>> rows = new ArrayList<>();
        long from = (long) (page - 1) * size;
        for (long i = from; i < recordings.size() && i < from + size; i++) {
            rows.add(row(server, recordings.get((int) i)));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", recordings.size());
        answer.put("list", rows);
        return answer;
    }

    private static Map<String, Object> row(BackendServer server, StudyRecord record) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", record.id);
        row.put("courseName", courseName(server, record.sectionId / 100));
        row.put("learnTitle", record.text != null && !record.text.isEmpty()
                ? record.text : "Section " + record.sectionId % 100);
        row.put("finishTime", beijingTime(record.time));
        row.put("type", partType(record.part) + (record.challenge ? 1 : 0));
        row.put("point", level(record.score));
        row.put("record", record.audioUrl);
        return row;
    }

    private static String courseName(BackendServer server, long courseId) {
        JsonObject courses = server.areaContent("records").getAsJsonObject("courses");
        JsonElement name = courses == null ? null : courses.get(String.valueOf(courseId));
        return name != null ? name.getAsString() : "Course " + courseId;
    }

    private static String beijingTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(BEIJING);
        return format.format(new Date(millis));
    }

    /** The app's record type of the part's study (learning) run; its challenge is the next number. */
    private static int partType(String part) {
        switch (String.valueOf(part)) {
            case StudyRecord.WORD_FLASH:
                return 1;
            case StudyRecord.WHOLE_IMITATE:
                return 3;
            case StudyRecord.THOUGHT_MOVE:
                return 5;
            case StudyRecord.ACTUAL_TRAIN:
                return 7;
            default:
                return 0;
        }
    }

    /** The rating the app's level icons show: 1 perfect, 2 great, 3 good, 4 retry. */
    private static int level(int score) {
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

    private static Object englishAnalyze(List<StudyRecord> records) {
        Figures wordFlash = new Figures();
        Figures wholeImitate = new Figures();
        Figures thoughtMove = new Figures();
        Figures actualTrain = new Figures();
        Figures listening = new Figures();
        Figures recorded = new Figures();
        Figures spoken = new Figures();
        Set<String> wordsMet = new HashSet<>();
        Set<String> wordsRight = new HashSet<>();
        Set<String> days = new HashSet<>();
        Set<Long> sections = new HashSet<>();
        long seconds = 0;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        day.setTimeZone(BEIJING);

        for (StudyRecord record : records) {
            boolean hasAudio = record.audioUrl != null && !record.audioUrl.isEmpty();
            days.add(day.format(new Date(record.time)));
            sections.add(record.sectionId);
            seconds += Math.max(0, record.durationSeconds);
            if (hasAudio) {
                recorded.add(record);
            }
            if (record.isSpoken()) {
                spoken.add(record);
            }
            switch (String.valueOf(record.part)) {
                case StudyRecord.WORD_FLASH:
                    wordFlash.add(record);
                    String word = record.text == null ? "" : record.text.trim().toLowerCase(Locale.ROOT);
                    if (!word.isEmpty()) {
                        wordsMet.add(word);
                        if (record.right) {
                            wordsRight.add(word);
                        }
                    }
                    break;
                case StudyRecord.WHOLE_IMITATE:
                    wholeImitate.add(record);
                    break;
                case StudyRecord.THOUGHT_MOVE:
                    thoughtMove.add(record);
                    break;
                case StudyRecord.ACTUAL_TRAIN:
                    actualTrain.add(record);
                    if (!record.isSpoken()) {
                        listening.add(record);
                    }
                    break;
                default:
                    break;
            }
        }

        Map<String, Object> ability = new LinkedHashMap<>();
        ability.put("hearing", listening.meanScore());
        ability.put("reading", wordFlash.meanScore());
        ability.put("spoken", spoken.meanScore());
        ability.put("writing", thoughtMove.meanScore());
        ability.put("vocabulary", wordsRight.size());
        ability.put("voice", wholeImitate.meanScore());
        ability.put("syntax", thoughtMove.rightPercent());

        List<List<Map<String, String>>> groups = new ArrayList<>();
        if (!records.isEmpty()) {
            List<Map<String, String>> overview = new ArrayList<>();
            overview.add(item("Days studied", days.size() + (days.size() == 1 ? " day" : " days")));
            overview.add(item("Study time", Math.round(seconds / 60.0) + " min"));
            overview.add(item("Sections studied", String.valueOf(sections.size())));
            overview.add(item("Items done", String.valueOf(records.size())));
            groups.add(overview);
        }
        if (wordFlash.count > 0) {
            List<Map<String, String>> group = new ArrayList<>();
            group.add(item("Words met", String.valueOf(wordsMet.size())));
            group.add(item("Words known", String.valueOf(wordsRight.size())));
            group.add(item("Word flash right rate", wordFlash.rightPercent() + "%"));
            groups.add(group);
        }
        if (wholeImitate.count > 0) {
            List<Map<String, String>> group = new ArrayList<>();
            group.add(item("Sentences imitated", String.valueOf(wholeImitate.count)));
            group.add(item("Imitation average score", String.valueOf(wholeImitate.meanScore())));
            group.add(item("Imitation best score", String.valueOf(wholeImitate.best)));
            groups.add(group);
        }
        if (thoughtMove.count > 0) {
            List<Map<String, String>> group = new ArrayList<>();
            group.add(item("Sentences built", String.valueOf(thoughtMove.count)));
            group.add(item("Thought move right rate", thoughtMove.rightPercent() + "%"));
            group.add(item("Thought move average score", String.valueOf(thoughtMove.meanScore())));
            groups.add(group);
        }
        if (actualTrain.count > 0) {
            List<Map<String, String>> group = new ArrayList<>();
            group.add(item("Questions answered", String.valueOf(actualTrain.count)));
            group.add(item("Actual training right rate", actualTrain.rightPercent() + "%"));
            group.add(item("Actual training average score", String.valueOf(actualTrain.meanScore())));
            groups.add(group);
        }
        if (recorded.count > 0) {
            List<Map<String, String>> group = new ArrayList<>();
            group.add(item("Recordings", String.valueOf(recorded.count)));
            group.add(item("Recording average score", String.valueOf(recorded.meanScore())));
            groups.add(group);
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("abilityVO", ability);
        answer.put("list", groups);
        return answer;
    }

    private static Map<String, String> item(String name, String value) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("name", name);
        item.put("value", value);
        return item;
    }

    /** Count, score sum, best score and right answers of a set of records. */
    private static final class Figures {
        int count;
        long scoreSum;
        int best;
        int right;

        void add(StudyRecord record) {
            count++;
            scoreSum += record.score;
            best = Math.max(best, record.score);
            if (record.right) {
                right++;
            }
        }

        int meanScore() {
            return count == 0 ? 0 : (int) Math.round((double) scoreSum / count);
        }

        int rightPercent() {
            return count == 0 ? 0 : (int) Math.round(100.0 * right / count);
        }
    }
}
