// Part of the backend replacement (stubs/server): the questionnaire's courses, the home screen,
// today's course, the course outline and the personal center (info, settings, avatar, invitation
// code, the drawer's amounts), with their content in stubserver-home.json.
//
// Courses 1..4 (everyday English, starter to advanced) have sections n = 1, 2 (section id =
// course * 100 + n); a new account has no course until the questionnaire chooses one. A section's
// steps are the kernel parts' learning and challenge (1 word flash, 2, 3 whole imitation, 4, 5
// thought move, 6) and its actual-training parts (7 part 1, 8 part 2). The study parts' own areas
// answer their paths; this area follows their commits (BackendServer.observe) to know which steps of
// which section the user has done, when, and with what mean score of the records the commit left,
// and asks word flash for the words still to learn (word learning is done once none is left). The
// home index's week ability is computed from this week's study records:
//   hearing = mean score of the actual-training items not spoken,
//   spoken  = mean score of the items spoken (StudyRecord.isSpoken),
//   reading = mean score of the word-flash items,  writing = mean score of the thought-move items,
//   vocabulary = share (percent) of word-flash items right, voice = mean score of the
//   whole-imitation items, syntax = share (percent) of thought-move items right.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

final class Home {
    /** The app's days are Beijing days. */
    private static final ZoneId BEIJING = ZoneId.of("Asia/Shanghai");
    /** Challenges of one kind the app allows a day. */
    private static final int CHALLENGES_A_DAY = 2;

    /** One commit of a study part: which step (1..8) of which section, when, and its mean score. */
    private static final class Session {
        final int step;
        final long sectionId;
        final long time;
        final int point;
        final boolean finished;

        Session(int step, long sectionId, boolean finished, int point) {
            this.step = step;
            this.sectionId = sectionId;
            this.time = System.currentTimeMillis();
            this.point = point;
            this.finished = finished;
        }
    }

    /** What this area follows of one account's study. */
    private static final class Progress {
        final List<Session> sessions = new ArrayList<>();
        /** The account's records already seen by a commit. */
        int seenRecords;
        /** The section and actual-training part the app last fetched content for. */
        long lastSectionId;
        int lastActualPart = 1;
    }

    private final BackendServer server;
    private final JsonObject data;
    private final Map<Long, Progress> progress = new ConcurrentHashMap<>();

    private Home(BackendServer server) {
        this.server = server;
        this.data = server.areaContent("home");
    }

    static void register(BackendServer server) {
        Home home = new Home(server);
        server.invitationCodeRequired = home.data.get("requireInvitationCode").getAsBoolean();
        home.registerCourses();
        home.registerIndex();
        home.registerPersonalCenter();
        home.followStudyParts();
    }

    /** The invitation-code fields of a login or of the home index's account. */
    static void putInvitation(BackendServer server, Account account, Map<String, Object> into) {
        into.put("isIntercept", server.invitationCodeRequired);
        into.put("studentFlg", 0);
        into.put("inviteCodeId", account.inviteCodeId);
    }

    // ---- the questionnaire -------------------------------------------------------------------

    private void registerCourses() {
        server.route("pub/auth/newListCourse", call -> {
            List<Object> courses = new ArrayList<>();
            for (JsonElement course : data.getAsJsonArray("courses")) {
                courses.add(listCourse(course.getAsJsonObject()));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("lifeFlag", data.get("lifeFlag").getAsBoolean());
            answer.put("businessFlag", data.get("businessFlag").getAsBoolean());
            answer.put("courseList", courses);
            return answer;
        });
        server.route("api/index/chooseCourse", call -> {
            int learnGoal = call.intParam("learnGoal");
            int englishBasic = call.intParam("englishBasic");
            for (JsonElement element : data.getAsJsonArray("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (course.get("learnGoal").getAsInt() == learnGoal && course.get("englishBasic").getAsInt() == englishBasic) {
                    if (course.get("isEnable").getAsInt() != 1) {
                        throw new ApiError(400, "This course is not open yet");
                    }
                    int courseId = course.get("id").getAsInt();
                    synchronized (call.account) {
                        call.account.courseId = courseId;
                        call.account.courseChosen = true;
                    }
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("courseId", courseId);
                    answer.put("courseName", course.get("name").getAsString());
                    answer.put("sectionId", sectionIds(courseId).get(0));
                    return answer;
                }
            }
            throw new ApiError(400, "No course for this goal and level");
        });
    }

    private Map<String, Object> listCourse(JsonObject course) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", course.get("id").getAsInt());
        bean.put("name", course.get("name").getAsString());
        bean.put("learnGoal", course.get("learnGoal").getAsInt());
        bean.put("learnGoalImageBig", fileUrl(course.get("learnGoalImageBig").getAsString()));
        bean.put("englishBasic", course.get("englishBasic").getAsInt());
        bean.put("englishBasicDesc", course.get("englishBasicDesc").getAsString());
        bean.put("isEnable", course.get("isEnable").getAsInt());
        bean.put("commendImage", fileUrl(course.get("commendImage").getAsString()));
        bean.put("commendDesc", course.get("commendDesc").getAsString());
        return bean;
    }

    private JsonObject course(int courseId) {
        for (JsonElement element : data.getAsJsonArray("courses")) {
            if (element.getAsJsonObject().get("id").getAsInt() == courseId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account's course, or an error the app shows while none is chosen. */
    private JsonObject chosenCourse(Account account) {
        JsonObject course = course(account.courseId);
        if (course == null) {
            throw new ApiError(400, "Please choose a course first");
        }
        return course;
    }

    private List<Long> sectionIds(int courseId) {
        List<Long> ids = new ArrayList<>();
        for (String n : new TreeSet<>(data.getAsJsonObject("sections").keySet())) {
            ids.add(courseId * 100L + Integer.parseInt(n));
        }
        return ids;
    }

    // ---- the home screen, today's course, the outline -------------------------------------------

    private void registerIndex() {
        server.route("api/index/index", call -> homeIndex(call.account));
        server.route("api/index/getCurrentSection", call -> {
            JsonObject course = chosenCourse(call.account);
            long sectionId = currentSection(call.account);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", sectionId);
            answer.put("courseId", course.get("id").getAsInt());
            answer.put("name", sectionContent(sectionId).get("name").getAsString());
            answer.put("sort", sectionId % 100);
            return answer;
        });
        server.route("api/index/todayCourseDetail", call -> todayCourse(call.account, call.intParam("sectionId")));
        server.route("api/index/clearSectionProgress", call -> {
            long sectionId = call.intParam("sectionId");
            Progress p = progressOf(call.account);
            synchronized (p) {
                p.sessions.removeIf(session -> session.sectionId == sectionId);
            }
            return null;
        });
        server.route("api/index/getCourseDetail", call -> courseDetail(call.account, call.intParam("page"), call.intParam("size")));
        server.route("api/dynamic/listAttentionDynamic", call -> {
            int page = Integer.parseInt(call.optParam("pageNum", "1"));
            int size = Integer.parseInt(call.optParam("pageSize", "10"));
            if (page < 1 || size < 1) {
                throw new ApiError(400, "pageNum and pageSize start at 1");
            }
            return page(data.getAsJsonArray("topics"), page, size);
        });
    }

    private Map<String, Object> homeIndex(Account account) {
        List<StudyRecord> records = records(account);
        Map<String, Object> accountVo = new LinkedHashMap<>();
        synchronized (account) {
            accountVo.put("id", account.id);
            accountVo.put("accountKey", account.accountKey());
            accountVo.put("nickname", account.nickname);
            accountVo.put("avatar", account.avatar);
            accountVo.put("courseId", account.courseId);
        }
        putInvitation(server, account, accountVo);

        Set<LocalDate> days = new HashSet<>();
        long weekSeconds = 0;
        LocalDate today = LocalDate.now(BEIJING);
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        List<StudyRecord> thisWeek = new ArrayList<>();
        for (StudyRecord record : records) {
            LocalDate day = day(record.time);
            days.add(day);
            if (!day.isBefore(monday)) {
                thisWeek.add(record);
                weekSeconds += record.durationSeconds;
            }
        }
        Map<String, Object> learnRecord = new LinkedHashMap<>();
        learnRecord.put("learnDay", days.size());
        learnRecord.put("rank", String.valueOf(rank(account)));
        learnRecord.put("avgLearnDuration", (int) (weekSeconds / (monday.until(today).getDays() + 1)));
        learnRecord.put("account", accountVo);

        List<Object> activities = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("activities")) {
            JsonObject activity = element.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cover", fileUrl(activity.get("cover").getAsString()));
            item.put("url", activity.has("url") ? fileUrl(activity.get("url").getAsString()) : "");
            activities.add(item);
        }

        Map<String, Object> index = new LinkedHashMap<>();
        index.put("learnRecordVO", learnRecord);
        index.put("weekAbilityVO", weekAbility(thisWeek));
        index.put("activityList", activities);
        return index;
    }

    /** 1 + the number of accounts whose records scored more in total. */
    private int rank(Account account) {
        long mine = totalScore(account);
        int rank = 1;
        for (Account other : server.accounts()) {
            if (other != account && totalScore(other) > mine) {
                rank++;
            }
        }
        return rank;
    }

    private static long totalScore(Account account) {
        long total = 0;
        for (StudyRecord record : records(account)) {
            total += record.score;
        }
        return total;
    }

    private static Map<String, Object> weekAbility(List<StudyRecord> records) {
        Mean hearing = new Mean();
        Mean spoken = new Mean();
        Mean reading = new Mean();
        Mean writing = new Mean();
        Mean vocabulary = new Mean();
        Mean voice = new Mean();
        Mean syntax = new Mean();
        for (StudyRecord record : records) {
            boolean spokenItem = record.isSpoken();
            if (spokenItem) {
                spoken.add(record.score);
            }
            switch (String.valueOf(record.part)) {
                case StudyRecord.WORD_FLASH:
                    reading.add(record.score);
                    vocabulary.add(record.right ? 100 : 0);
                    break;
                case StudyRecord.THOUGHT_MOVE:
                    writing.add(record.score);
                    syntax.add(record.right ? 100 : 0);
                    break;
                case StudyRecord.WHOLE_IMITATE:
                    voice.add(record.score);
                    break;
                case StudyRecord.ACTUAL_TRAIN:
                    if (!spokenItem) {
                        hearing.add(record.score);
                    }
                    break;
                default:
                    break;
            }
        }
        Map<String, Object> ability = new LinkedHashMap<>();
        ability.put("hearing", hearing.value());
        ability.put("writing", writing.value());
        ability.put("reading", reading.value());
        ability.put("spoken", spoken.value());
        ability.put("totalActualAbility", round(hearing.value() + writing.value() + reading.value() + spoken.value()));
        ability.put("vocabulary", vocabulary.value());
        ability.put("voice", voice.value());
        ability.put("syntax", syntax.value());
        ability.put("totalKernelAbility", round(vocabulary.value() + voice.value() + syntax.value()));
        return ability;
    }

    /** The section the account studies now: the first of its course not finished, else the last. */
    private long currentSection(Account account) {
        List<Long> ids = sectionIds(chosenCourse(account).get("id").getAsInt());
        StepCounts counts = new StepCounts(account);
        for (long sectionId : ids) {
            if (!finished(sectionId, counts)) {
                return sectionId;
            }
        }
        return ids.get(ids.size() - 1);
    }

    private Map<String, Object> courseDetail(Account account, int page, int size) {
        if (page < 1 || size < 1) {
            throw new ApiError(400, "page and size start at 1");
        }
        JsonObject course = chosenCourse(account);
        List<Long> ids = sectionIds(course.get("id").getAsInt());
        StepCounts counts = new StepCounts(account);
        List<Object> sections = new ArrayList<>();
        for (long sectionId : ids) {
            double done = (double) doneSteps(sectionId, counts).size() / steps(sectionId).size();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("sectionId", sectionId);
            item.put("sectionTitle", sectionContent(sectionId).get("name").getAsString());
            item.put("learnProgress", done);
            item.put("progress", done);
            sections.add(item);
        }
        List<Object> pageItems = new ArrayList<>();
        for (int i = (page - 1) * size; i < sections.size() && i < page * size; i++) {
            pageItems.add(sections.get(i));
        }
        Map<String, Object> pageBean = new LinkedHashMap<>();
        pageBean.put("total", sections.size());
        pageBean.put("list", pageItems);

        Map<String, Object> courseBean = new LinkedHashMap<>();
        courseBean.put("id", course.get("id").getAsInt());
        courseBean.put("textbookName", course.get("textbookName").getAsString());
        courseBean.put("textbookDesc", course.get("textbookDesc").getAsString());
        courseBean.put("learnGoal", course.get("learnGoal").getAsInt());

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("course", courseBean);
        // The sections up to the current one are open.
        answer.put("learnDay", ids.indexOf(currentSection(account)) + 1);
        answer.put("sectionVOPageBean", pageBean);
        return answer;
    }

    private Map<String, Object> todayCourse(Account account, long sectionId) {
        JsonObject course = chosenCourse(account);
        List<Long> ids = sectionIds(course.get("id").getAsInt());
        if (!ids.contains(sectionId)) {
            // A section the app has not chosen yet (0) or of another course: today's section.
            sectionId = currentSection(account);
        }
        JsonObject section = sectionContent(sectionId);
        StepCounts counts = new StepCounts(account);
        WordsLeft words = wordsLeft(account, sectionId);
        counts.wordsLeft.put(sectionId, words);
        Set<Integer> done = doneSteps(sectionId, counts);
        List<Integer> steps = steps(sectionId);
        int position = ids.indexOf(sectionId);

        List<Object> kernel = new ArrayList<>();
        for (JsonElement element : section.getAsJsonArray("kernel")) {
            JsonObject part = element.getAsJsonObject();
            int type = part.get("type").getAsInt();
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("type", type);
            detail.put("configLearn", true);
            detail.put("configChallenge", true);
            detail.put("learnTitle", part.get("learnTitle").getAsString());
            detail.put("challengeTitle", part.get("challengeTitle").getAsString());
            detail.put("challengePoint", counts.bestPoint(sectionId, 2 * type));
            if (type == 1) {
                detail.put("wordNum", words.left);
                detail.put("learnProgress", words.total == 0 ? 0.0 : (double) (words.total - words.left) / words.total);
            } else {
                detail.put("wordNum", 0);
                detail.put("learnProgress", done.contains(2 * type - 1) ? 1.0 : 0.0);
            }
            kernel.add(detail);
        }
        List<Object> actual = new ArrayList<>();
        // The parts the actual-training area serves (getActualTrainDetail fetches them by part).
        for (Map<String, Object> detail : ActualTrain.sectionParts(server, account, sectionId)) {
            int partNo = (Integer) detail.get("part");
            detail.put("point", counts.bestPoint(sectionId, 6 + partNo));
            actual.add(detail);
        }

        int nextTrainType = 0;
        for (int step : steps) {
            if (!done.contains(step)) {
                nextTrainType = step;
                break;
            }
        }
        if (nextTrainType == 0) {
            // Every step is done: the challenges can be taken again.
            nextTrainType = 2;
        }

        Map<String, Object> sectionProgress = new LinkedHashMap<>();
        sectionProgress.put("accountId", account.id);
        sectionProgress.put("sectionId", sectionId);
        sectionProgress.put("wordFlashLearnNum", counts.count(sectionId, 1, false));
        sectionProgress.put("wordFlashChallengeNum", counts.count(sectionId, 2, false));
        sectionProgress.put("holographicImitationLearnNum", counts.count(sectionId, 3, false));
        sectionProgress.put("holographicImitationChallengeNum", counts.count(sectionId, 4, false));
        sectionProgress.put("thoughtMoveLearnNum", counts.count(sectionId, 5, false));
        sectionProgress.put("thoughtMoveChallengeNum", counts.count(sectionId, 6, false));
        sectionProgress.put("actualTrainPart1Num", counts.count(sectionId, 7, false));
        sectionProgress.put("actualTrainPart2Num", counts.count(sectionId, 8, false));
        sectionProgress.put("todayWordFlashChallengeNum", counts.count(sectionId, 2, true));
        sectionProgress.put("todayHolographicImitationChallengeNum", counts.count(sectionId, 4, true));
        sectionProgress.put("todayThoughtMoveChallengeNum", counts.count(sectionId, 6, true));
        sectionProgress.put("finishNum", done.size());
        sectionProgress.put("totalNum", steps.size());

        Map<String, Object> sectionDetail = new LinkedHashMap<>();
        sectionDetail.put("id", sectionId);
        sectionDetail.put("courseId", course.get("id").getAsInt());
        sectionDetail.put("name", section.get("name").getAsString());
        sectionDetail.put("description", section.get("description").getAsString());
        sectionDetail.put("sort", sectionId % 100);
        sectionDetail.put("delFlg", false);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("section", sectionDetail);
        answer.put("sectionProgress", sectionProgress);
        answer.put("currentSectionNum", position + 1);
        answer.put("totalSectionNum", ids.size());
        answer.put("canStartCurrentTrain", position == 0 || finished(ids.get(position - 1), counts));
        answer.put("startTrain", done.isEmpty());
        answer.put("nextTrainType", nextTrainType);
        answer.put("kernelTrainList", kernel);
        answer.put("actualTrainList", actual);
        return answer;
    }

    /** The steps of a section: learning and challenge of each kernel part, then its actual parts. */
    private List<Integer> steps(long sectionId) {
        JsonObject section = sectionContent(sectionId);
        List<Integer> steps = new ArrayList<>();
        for (JsonElement part : section.getAsJsonArray("kernel")) {
            int type = part.getAsJsonObject().get("type").getAsInt();
            steps.add(2 * type - 1);
            steps.add(2 * type);
        }
        for (JsonElement part : section.getAsJsonArray("actual")) {
            steps.add(6 + part.getAsJsonObject().get("part").getAsInt());
        }
        Collections.sort(steps);
        return steps;
    }

    private Set<Integer> doneSteps(long sectionId, StepCounts counts) {
        Set<Integer> done = new TreeSet<>();
        for (int step : steps(sectionId)) {
            boolean isDone = counts.count(sectionId, step, false) > 0;
            if (step == 1 && !isDone) {
                // Word flash's learning is also done once no word is left to learn.
                WordsLeft words = counts.wordsLeft.computeIfAbsent(sectionId, id -> wordsLeft(counts.account, id));
                isDone = words.total > 0 && words.left == 0;
            }
            if (isDone) {
                done.add(step);
            }
        }
        return done;
    }

    private boolean finished(long sectionId, StepCounts counts) {
        return doneSteps(sectionId, counts).size() == steps(sectionId).size();
    }

    /** Word flash's words of a section and how many of them are still to learn. */
    private static final class WordsLeft {
        final int total;
        final int left;

        WordsLeft(int total, int left) {
            this.total = total;
            this.left = left;
        }
    }

    /** Asks word flash how many of the section's words are still to learn. */
    private WordsLeft wordsLeft(Account account, long sectionId) {
        int[] words = WordFlash.wordsLeft(server, account, sectionId);
        return new WordsLeft(words[0], words[1]);
    }

    /** A snapshot of an account's sessions, counted by section and step. */
    private final class StepCounts {
        final Account account;
        final List<Session> sessions;
        final Map<Long, WordsLeft> wordsLeft = new LinkedHashMap<>();

        StepCounts(Account account) {
            this.account = account;
            Progress p = progressOf(account);
            synchronized (p) {
                this.sessions = new ArrayList<>(p.sessions);
            }
        }

        /** Finished sessions of a step in a section, all of them or today's. */
        int count(long sectionId, int step, boolean todayOnly) {
            LocalDate today = LocalDate.now(BEIJING);
            int count = 0;
            for (Session session : sessions) {
                if (session.sectionId == sectionId && session.step == step && session.finished
                        && (!todayOnly || day(session.time).equals(today))) {
                    count++;
                }
            }
            return count;
        }

        int bestPoint(long sectionId, int step) {
            int best = 0;
            for (Session session : sessions) {
                if (session.sectionId == sectionId && session.step == step) {
                    best = Math.max(best, session.point);
                }
            }
            return best;
        }
    }

    // ---- following the study parts --------------------------------------------------------------

    private void followStudyParts() {
        for (String detail : new String[]{"api/wordFlash/learn", "api/wordFlash/challenge",
                "api/holographic-imitation/holographicImitation-detail", "api/holographic-imitation/learn-detail",
                "api/holographic-imitation/challenge-detail", "api/thoughtMove/thought-move-detail",
                "api/thoughtMove/learn-detail", "api/thoughtMove/challenge-detail", "api/actualTrain/getActualTrainDetail"}) {
            server.observe(detail, call -> {
                long sectionId = longOf(call.params.get("sectionId"));
                if (sectionId <= 0 || call.account == null) {
                    return;
                }
                Progress p = progressOf(call.account);
                synchronized (p) {
                    p.lastSectionId = sectionId;
                    if (call.params.containsKey("part")) {
                        p.lastActualPart = (int) Math.max(1, longOf(call.params.get("part")));
                    }
                }
            });
        }
        followCommit("api/wordFlash/commitLearn", 1, StudyRecord.WORD_FLASH);
        followCommit("api/wordFlash/commitChallenge", 2, StudyRecord.WORD_FLASH);
        followCommit("api/holographic-imitation/commitLearn", 3, StudyRecord.WHOLE_IMITATE);
        followCommit("api/holographic-imitation/commitLearnResult", 3, StudyRecord.WHOLE_IMITATE);
        followCommit("api/holographic-imitation/commitChallenge", 4, StudyRecord.WHOLE_IMITATE);
        followCommit("api/thoughtMove/commitLearn", 5, StudyRecord.THOUGHT_MOVE);
        followCommit("api/thoughtMove/commitChallenge", 6, StudyRecord.THOUGHT_MOVE);
        // The actual-training commit names no section; it is the part the app last fetched.
        followCommit("api/actualTrain/commit", 7, StudyRecord.ACTUAL_TRAIN);
    }

    private void followCommit(String path, int step, String part) {
        server.observe(path, call -> {
            if (call.account == null) {
                return;
            }
            List<StudyRecord> fresh = new ArrayList<>();
            Progress p = progressOf(call.account);
            synchronized (call.account) {
                synchronized (p) {
                    List<StudyRecord> records = call.account.records;
                    for (int i = Math.min(p.seenRecords, records.size()); i < records.size(); i++) {
                        if (part.equals(records.get(i).part)) {
                            fresh.add(records.get(i));
                        }
                    }
                    p.seenRecords = records.size();
                }
            }
            JsonObject body = call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject() : new JsonObject();
            long sectionId = body.has("sectionId") && !body.get("sectionId").isJsonNull() ? longOf(body.get("sectionId").getAsString()) : 0;
            if (sectionId <= 0 && !fresh.isEmpty()) {
                sectionId = fresh.get(fresh.size() - 1).sectionId;
            }
            // A learning run the app leaves halfway says so (isFinish / finish false); a challenge or
            // an actual-training run counts whenever it is committed. The sentence study
            // (commitLearnResult) sets no finish flag: it sends the seconds studied over all its
            // visits and its goal, and counts once they reach the goal.
            boolean finished = true;
            if (path.endsWith("/commitLearnResult")) {
                finished = ThoughtMove.intOf(body, "duration") >= ThoughtMove.intOf(body, "finishTime");
            } else {
                for (String flag : new String[]{"isFinish", "finish"}) {
                    if (step % 2 == 1 && step < 7 && body.has(flag) && !body.get(flag).isJsonNull()) {
                        finished = body.get(flag).getAsBoolean();
                    }
                }
            }
            if (step == 1 && finished) {
                // Word flash commits each batch as finished; its learning is done with the last one.
                finished = sectionId > 0 && WordFlash.wordsLeft(server, call.account, sectionId)[1] == 0;
            }
            Mean point = new Mean();
            for (StudyRecord record : fresh) {
                point.add(record.score);
            }
            synchronized (p) {
                int actualStep = step;
                if (step == 7) {
                    sectionId = p.lastSectionId;
                    actualStep = 6 + p.lastActualPart;
                } else if (sectionId <= 0) {
                    sectionId = p.lastSectionId;
                }
                if (sectionId > 0) {
                    p.sessions.add(new Session(actualStep, sectionId, finished, (int) Math.round(point.value())));
                }
            }
        });
    }

    private Progress progressOf(Account account) {
        return progress.computeIfAbsent(account.id, id -> new Progress());
    }

    // ---- the personal center --------------------------------------------------------------------

    private void registerPersonalCenter() {
        server.route("api/personal-center/info", call -> {
            Account account = call.account;
            Map<String, Object> info = new LinkedHashMap<>();
            synchronized (account) {
                info.put("accountKey", account.accountKey());
                info.put("avatar", account.avatar);
                info.put("nickname", account.nickname);
                info.put("gender", account.gender);
                info.put("wxId", account.wxId);
                info.put("qqId", account.qqId);
                info.put("phone", account.phone);
                info.put("notifyTag", account.notifyTag);
                info.put("audioRankTag", account.audioRankTag);
            }
            return info;
        });
        server.route("api/personal-center/modify-info", call -> {
            JsonObject body = call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject() : new JsonObject();
            String nickname = body.has("nickname") ? body.get("nickname").getAsString() : call.optParam("nickname", "");
            String sex = body.has("sex") ? body.get("sex").getAsString() : call.optParam("sex", null);
            String notifyTag = body.has("notifyTag") ? body.get("notifyTag").getAsString() : call.optParam("notifyTag", null);
            String audioRankTag = body.has("audioRankTag") ? body.get("audioRankTag").getAsString() : call.optParam("audioRankTag", null);
            if (nickname.length() > 20) {
                throw new ApiError(400, "The nickname is too long");
            }
            int gender = sex == null ? -1 : Integer.parseInt(sex);
            if (gender > 2) {
                throw new ApiError(400, "Unknown sex " + sex);
            }
            Account account = call.account;
            Map<String, Object> answer = new LinkedHashMap<>();
            synchronized (account) {
                // An empty nickname, or a value left out, keeps what the account has.
                if (!nickname.isEmpty()) {
                    account.nickname = nickname;
                }
                if (gender >= 0) {
                    account.gender = gender;
                }
                if (notifyTag != null) {
                    account.notifyTag = Boolean.parseBoolean(notifyTag);
                }
                if (audioRankTag != null) {
                    account.audioRankTag = Boolean.parseBoolean(audioRankTag);
                }
                answer.put("nickname", account.nickname);
                answer.put("gender", account.gender);
                answer.put("notifyTag", account.notifyTag);
                answer.put("audioRankTag", account.audioRankTag);
            }
            return answer;
        });
        server.route("api/personal-center/editAvatar", call -> {
            byte[] image = multipartFile(call, "file");
            if (image == null || image.length == 0) {
                throw new ApiError(400, "No picture was uploaded");
            }
            String url = server.putFile("avatar-" + call.account.id + "-" + server.nextId() + ".jpg", image);
            synchronized (call.account) {
                call.account.avatar = url;
            }
            return Collections.singletonMap("avatar", url);
        });
        server.route("api/personal-center/bindInviteCode", call -> {
            String code = call.param("inviteCode").trim();
            for (JsonElement element : data.getAsJsonArray("invitationCodes")) {
                JsonObject invitation = element.getAsJsonObject();
                if (invitation.get("code").getAsString().equalsIgnoreCase(code)) {
                    long id = invitation.get("id").getAsLong();
                    synchronized (call.account) {
                        call.account.inviteCodeId = id;
                    }
                    return Collections.singletonMap("inviteCodeId", id);
                }
            }
            throw new ApiError(400, "The invitation code does not exist");
        });
        server.route("api/personal-center/amount", call -> amounts(call.account));
    }

    private Map<String, Object> amounts(Account account) {
        int words = 0;
        int phonetics = 0;
        int syntax = 0;
        int audios = 0;
        int courseId;
        synchronized (account) {
            for (BookEntry entry : account.book) {
                if (entry.type == Books.TYPE_PHONETIC) {
                    phonetics++;
                } else if (entry.type == Books.TYPE_WORD) {
                    words++;
                } else if (entry.type == Books.TYPE_SYNTAX) {
                    syntax++;
                }
            }
            for (StudyRecord record : account.records) {
                if (record.audioUrl != null && !record.audioUrl.isEmpty()) {
                    audios++;
                }
            }
            courseId = account.courseId;
        }
        Map<String, Object> amounts = new LinkedHashMap<>();
        amounts.put("wordAmount", words);
        amounts.put("phoneticSymbolAmount", phonetics);
        amounts.put("syntaxAmount", syntax);
        amounts.put("audioAmount", audios);
        amounts.put("unreadMessageAmount", unreadMessages(account));
        JsonObject course = course(courseId);
        if (course != null) {
            Map<String, Object> courseBean = new LinkedHashMap<>();
            courseBean.put("id", courseId);
            courseBean.put("name", course.get("name").getAsString());
            courseBean.put("learnGoal", course.get("learnGoal").getAsInt());
            courseBean.put("englishBasic", course.get("englishBasic").getAsInt());
            amounts.put("course", courseBean);
        }
        return amounts;
    }

    /** The messages the account has not read, as the messages' own path lists them (0 without it). */
    private int unreadMessages(Account account) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", "1");
        params.put("size", "1000");
        JsonElement answer = server.ask("api/personal-center/listMessage", params, account);
        if (answer == null || !answer.isJsonObject() || !answer.getAsJsonObject().has("list")) {
            return 0;
        }
        int unread = 0;
        for (JsonElement message : answer.getAsJsonObject().getAsJsonArray("list")) {
            JsonElement read = message.getAsJsonObject().get("isRead");
            if (read == null || read.isJsonNull() || !read.getAsBoolean()) {
                unread++;
            }
        }
        return unread;
    }

    /** The bytes of one part of a multipart/form-data upload, or null when it has none of that name. */
    private static byte[] multipartFile(Call call, String name) {
        String type = call.contentType;
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || !type.startsWith("multipart/")) {
            return null;
        }
        String boundaryValue = type.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] boundary = ("--" + boundaryValue).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = call.raw;
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(raw, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(raw, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                int from = headersEnd + 4;
                int to = next - 2; // the CRLF before the boundary
                byte[] part = new byte[Math.max(0, to - from)];
                System.arraycopy(raw, from, part, 0, part.length);
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- helpers --------------------------------------------------------------------------------

    private JsonObject sectionContent(long sectionId) {
        return server.sectionContent("home", sectionId);
    }

    private String fileUrl(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : server.baseUrl() + BackendServer.FILES + name;
    }

    private static Map<String, Object> page(JsonArray items, int page, int size) {
        List<JsonElement> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < items.size() && i < page * size; i++) {
            list.add(items.get(i));
        }
        int pages = (items.size() + size - 1) / size;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", list);
        answer.put("all", items.size());
        answer.put("pages", pages);
        answer.put("size", size);
        answer.put("total", items.size());
        answer.put("number", page);
        return answer;
    }

    private static List<StudyRecord> records(Account account) {
        synchronized (account) {
            return new ArrayList<>(account.records);
        }
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(BEIJING).toLocalDate();
    }

    private static long longOf(String value) {
        try {
            return value == null ? 0 : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** A running mean, 0 while empty, rounded to one decimal. */
    private static final class Mean {
        private double sum;
        private int count;

        void add(double value) {
            sum += value;
            count++;
        }

        double value() {
            return count == 0 ? 0 : round(sum / count);
        }
    }
}
