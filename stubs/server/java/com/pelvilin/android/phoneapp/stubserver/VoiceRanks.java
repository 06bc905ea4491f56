// Part of the backend replacement (stubs/server): the voice ranking, its likes, plays and
// comments, and the users' messages. The ranking holds every recording users left: the
// whole-imitation records with an audio URL of all accounts, plus the seeded users' recordings of
// stubserver-voice.json (their audio is served from files/), so a new account sees a ranking.
// Recordings rank by their score, then by likes, then the earlier first; a recording's id is its
// rankId. A comment on someone's recording, or a reply to someone's comment, leaves them a message.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;

final class VoiceRanks {
    static final String AREA = "voice";
    /** Message types, as the app's message list reads them. */
    static final int MESSAGE_ON_RECORDING = 1;
    static final int MESSAGE_ON_COMMENT = 2;
    private static final long HOUR = 3_600_000L;
    private static final long WEEK = 7 * 24 * HOUR;
    private static final Map<BackendServer, VoiceRanks> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendServer server;
    /** The seeded users, by id; they have no account and never log in. */
    private final Map<Long, Person> seedUsers = new LinkedHashMap<>();
    private final List<Recording> seedRecordings = new ArrayList<>();
    /** Likes and plays of a recording, by rankId. */
    private final Map<Long, RankState> states = new HashMap<>();
    /** Every comment, in the order written. */
    private final List<Comment> comments = new ArrayList<>();
    /** Each user's messages, by account id, in the order left. */
    private final Map<Long, List<Message>> messages = new HashMap<>();
    private final List<String> sensitiveWords = new ArrayList<>();

    private VoiceRanks(BackendServer server) {
        this.server = server;
        seed(server.areaContent(AREA));
    }

    static void register(BackendServer server) {
        VoiceRanks ranks = new VoiceRanks(server);
        BY_SERVER.put(server, ranks);
        server.route("api/rank/listRank", ranks::listRank);
        server.route("api/rank/detail", ranks::detail);
        server.route("api/rank/like", call -> {
            ranks.like(ranks.recording(call.intParam("rankId")).id, call.account.id, booleanParam(call, "isLike"));
            return null;
        });
        server.route("api/rank/likeComment", call -> {
            ranks.likeComment(call.intParam("commentId"), call.account.id, booleanParam(call, "isLike"));
            return null;
        });
        server.route("api/rank/playAudio", call -> {
            ranks.play(ranks.recording(call.intParam("rankId")).id);
            return null;
        });
        server.route("api/rank/comment", ranks::comment);
        server.route("api/personal-center/listMessage", ranks::listMessage);
        server.route("api/personal-center/setMessageIsRead", call -> {
            ranks.setMessageIsRead(call.account, Long.parseLong(call.param("messageId")));
            return null;
        });
    }

    /** How many of an account's messages are unread (for the drawer's unread flag). */
    static int unreadMessageCount(BackendServer server, Account account) {
        VoiceRanks ranks = BY_SERVER.get(server);
        if (ranks == null) {
            return 0;
        }
        synchronized (ranks) {
            int unread = 0;
            for (Message message : ranks.messagesOf(account.id)) {
                if (!message.read) {
                    unread++;
                }
            }
            return unread;
        }
    }

    // ---- routes ----

    private Object listRank(Call call) {
        List<Recording> ranked = ranking();
        long me = call.account.id;
        int selfRank = 0;
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).ownerId == me) {
                selfRank = i + 1;
                break;
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        synchronized (this) {
            for (Recording recording : page(ranked, call)) {
                Person owner = person(recording.ownerId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", recording.id);
                item.put("name", owner.nickname);
                item.put("avatar", owner.avatar);
                item.put("title", recording.title);
                item.put("weekAbility", weekAbility(recording.ownerId));
                item.put("likeNum", state(recording.id).likers.size());
                item.put("like", state(recording.id).likers.contains(me));
                items.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("selfRank", selfRank);
        answer.put("rankList", pageBean(items, ranked.size()));
        return answer;
    }

    private Object detail(Call call) {
        Recording recording = recording(call.intParam("rankId"));
        long me = call.account.id;
        synchronized (this) {
            RankState state = state(recording.id);
            Person owner = person(recording.ownerId);
            Map<String, Object> rank = new LinkedHashMap<>();
            rank.put("id", recording.id);
            rank.put("name", owner.nickname);
            rank.put("avatar", owner.avatar);
            rank.put("title", recording.title);
            rank.put("audio", recording.audio);
            rank.put("audioTime", recording.audioTime);
            rank.put("audioInRankTime", format(recording.time));
            rank.put("playNum", state.plays);
            rank.put("likeNum", state.likers.size());
            rank.put("like", state.likers.contains(me));

            List<Comment> all = new ArrayList<>();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                Comment comment = comments.get(i);
                if (comment.rankId == recording.id) {
                    all.add(comment);
                    if (comment.accountId == me) {
                        mine.add(commentItem(comment, me));
                    }
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment comment : page(all, call)) {
                list.add(commentItem(comment, me));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("rank", rank);
            answer.put("selfCommentList", mine);
            answer.put("commentPageBean", pageBean(list, all.size()));
            return answer;
        }
    }

    private Object comment(Call call) {
        Recording recording = recording(call.intParam("rankId"));
        String content = call.optParam("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiError(400, "Please write something before publishing");
        }
        String lower = content.toLowerCase(Locale.ROOT);
        for (String word : sensitiveWords) {
            if (lower.contains(word)) {
                throw new ApiError(400, "The comment contains a word that is not allowed: " + word);
            }
        }
        long atAccountId = Long.parseLong(call.optParam("atAccountId", "0"));
        if (atAccountId != 0 && findPerson(atAccountId) == null) {
            throw new ApiError(400, "No such user to reply to");
        }
        long me = call.account.id;
        synchronized (this) {
            Comment comment = new Comment(server.nextId(), recording.id, me, atAccountId, content, System.currentTimeMillis());
            comments.add(comment);
            if (atAccountId != 0 && atAccountId != me) {
                leaveMessage(atAccountId, MESSAGE_ON_COMMENT, comment, 0);
            }
            if (recording.ownerId != me && recording.ownerId != atAccountId) {
                leaveMessage(recording.ownerId, MESSAGE_ON_RECORDING, comment, atAccountId);
            }
            return commentItem(comment, me);
        }
    }

    private Object listMessage(Call call) {
        synchronized (this) {
            List<Message> newestFirst = new ArrayList<>(messagesOf(call.account.id));
            Collections.reverse(newestFirst);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Message message : page(newestFirst, call)) {
                Person operator = person(message.comment.accountId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", message.id);
                item.put("type", message.type);
                item.put("content", message.comment.content);
                item.put("createTime", format(message.comment.time));
                item.put("operatorNickname", operator.nickname);
                item.put("operatorAvatar", operator.avatar);
                item.put("atAccountId", message.atAccountId);
                if (message.atAccountId != 0) {
                    item.put("atAccountNickname", person(message.atAccountId).nickname);
                }
                item.put("relevanceId", message.comment.rankId);
                item.put("isRead", message.read);
                list.add(item);
            }
            return pageBean(list, newestFirst.size());
        }
    }

    private synchronized void setMessageIsRead(Account account, long messageId) {
        for (Message message : messagesOf(account.id)) {
            if (message.id == messageId) {
                message.read = true;
                return;
            }
        }
        throw new ApiError(404, "No such message");
    }

    private synchronized void like(long rankId, long accountId, boolean like) {
        if (like) {
            state(rankId).likers.add(accountId);
        } else {
            state(rankId).likers.remove(accountId);
        }
    }

    private synchronized void likeComment(long commentId, long accountId, boolean like) {
        for (Comment comment : comments) {
            if (comment.id == commentId) {
                if (like) {
                    comment.likers.add(accountId);
                } else {
                    comment.likers.remove(accountId);
                }
                return;
            }
        }
        throw new ApiError(404, "No such comment");
    }

    private synchronized void play(long rankId) {
        state(rankId).plays++;
    }

    // ---- the ranking ----

    /** Every recording: the accounts' whole-imitation records with audio and the seeded ones. */
    private List<Recording> recordings() {
        List<Recording> all = new ArrayList<>();
        for (Account account : server.accounts()) {
            synchronized (account) {
                for (StudyRecord record : account.records) {
                    if (StudyRecord.WHOLE_IMITATE.equals(record.part) && record.audioUrl != null && !record.audioUrl.isEmpty()) {
                        all.add(new Recording(record.id, account.id, record.text, record.score,
                                record.durationSeconds, record.audioUrl, record.time));
                    }
                }
            }
        }
        synchronized (this) {
            all.addAll(seedRecordings);
        }
        return all;
    }

    private List<Recording> ranking() {
        List<Recording> all = recordings();
        final Map<Long, Integer> likes = new HashMap<>();
        synchronized (this) {
            for (Recording recording : all) {
                likes.put(recording.id, state(recording.id).likers.size());
            }
        }
        all.sort(Comparator.comparingInt((Recording r) -> -r.score)
                .thenComparingInt(r -> -likes.get(r.id))
                .thenComparingLong(r -> r.time)
                .thenComparingLong(r -> r.id));
        return all;
    }

    private Recording recording(long rankId) {
        for (Recording recording : recordings()) {
            if (recording.id == rankId) {
                return recording;
            }
        }
        throw new ApiError(404, "No such recording: " + rankId);
    }

    /**
     * A user's voice ability this week: the average whole-imitation score of the last 7 days, to
     * one decimal (0 without any).
     */
    private double weekAbility(long ownerId) {
        long since = System.currentTimeMillis() - WEEK;
        int sum = 0;
        int count = 0;
        Account account = findAccount(ownerId);
        if (account != null) {
            synchronized (account) {
                for (StudyRecord record : account.records) {
                    if (StudyRecord.WHOLE_IMITATE.equals(record.part) && record.time >= since) {
                        sum += record.score;
                        count++;
                    }
                }
            }
        } else {
            for (Recording recording : seedRecordings) {
                if (recording.ownerId == ownerId && recording.time >= since) {
                    sum += recording.score;
                    count++;
                }
            }
        }
        return count == 0 ? 0 : Math.round(sum * 10.0 / count) / 10.0;
    }

    // ---- people, comments, messages ----

    private Account findAccount(long id) {
        for (Account account : server.accounts()) {
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    private Person findPerson(long id) {
        Person seed = seedUsers.get(id);
        if (seed != null) {
            return seed;
        }
        Account account = findAccount(id);
        return account == null ? null : new Person(account.id, account.nickname, null);
    }

    private Person person(long id) {
        Person person = findPerson(id);
        return person != null ? person : new Person(id, "", null);
    }

    private Map<String, Object> commentItem(Comment comment, long me) {
        Person author = person(comment.accountId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", comment.id);
        item.put("accountId", comment.accountId);
        item.put("accountName", author.nickname);
        item.put("accountAvatar", author.avatar);
        if (comment.atAccountId != 0) {
            item.put("atAccountName", person(comment.atAccountId).nickname);
        }
        item.put("content", comment.content);
        item.put("createTime", format(comment.time));
        item.put("likeNum", comment.likers.size());
        item.put("like", comment.likers.contains(me));
        return item;
    }

    private void leaveMessage(long recipientId, int type, Comment comment, long atAccountId) {
        messagesOf(recipientId).add(new Message(server.nextId(), type, comment, atAccountId));
    }

    private List<Message> messagesOf(long accountId) {
        return messages.computeIfAbsent(accountId, id -> new ArrayList<>());
    }

    private RankState state(long rankId) {
        return states.computeIfAbsent(rankId, id -> new RankState());
    }

    // ---- helpers ----

    private static boolean booleanParam(Call call, String name) {
        String value = call.param(name);
        if (!"true".equals(value) && !"false".equals(value)) {
            throw new ApiError(400, "parameter " + name + " is not true or false");
        }
        return Boolean.parseBoolean(value);
    }

    /** The items of page "page" (from 1) of "size" items each. */
    private static <T> List<T> page(List<T> all, Call call) {
        int page = Math.max(1, Integer.parseInt(call.optParam("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.optParam("size", "10")));
        long from = (long) (page - 1) * size;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private static Map<String, Object> pageBean(List<?> list, int total) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", list);
        bean.put("total", total);
        return bean;
    }

    /** Times as the app parses them: Beijing time, "yyyy-MM-dd HH:mm:ss". */
    private static String format(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(millis));
    }

    // ---- the seeded users, recordings and comments of stubserver-voice.json ----

    private void seed(JsonObject data) {
        long now = System.currentTimeMillis();
        Map<String, Long> userIds = new HashMap<>();
        for (JsonElement element : array(data, "seedUsers")) {
            JsonObject user = element.getAsJsonObject();
            long id = server.nextId();
            userIds.put(user.get("key").getAsString(), id);
            seedUsers.put(id, new Person(id, user.get("nickname").getAsString(),
                    server.baseUrl() + BackendServer.FILES + user.get("avatar").getAsString()));
        }
        Map<String, Long> recordingIds = new HashMap<>();
        for (JsonElement element : array(data, "seedRecordings")) {
            JsonObject seed = element.getAsJsonObject();
            String file = seed.get("file").getAsString();
            Recording recording = new Recording(server.nextId(), userIds.get(seed.get("user").getAsString()),
                    seed.get("text").getAsString(), seed.get("score").getAsInt(), wavSeconds(file),
                    server.baseUrl() + BackendServer.FILES + file, now - seed.get("hoursAgo").getAsLong() * HOUR);
            seedRecordings.add(recording);
            recordingIds.put(seed.get("key").getAsString(), recording.id);
            for (JsonElement liker : array(seed, "likedBy")) {
                state(recording.id).likers.add(userIds.get(liker.getAsString()));
            }
        }
        for (JsonElement element : array(data, "seedComments")) {
            JsonObject seed = element.getAsJsonObject();
            Comment comment = new Comment(server.nextId(), recordingIds.get(seed.get("recording").getAsString()),
                    userIds.get(seed.get("user").getAsString()),
                    seed.has("at") ? userIds.get(seed.get("at").getAsString()) : 0,
                    seed.get("content").getAsString(), now - seed.get("hoursAgo").getAsLong() * HOUR);
            for (JsonElement liker : array(seed, "likedBy")) {
                comment.likers.add(userIds.get(liker.getAsString()));
            }
            comments.add(comment);
        }
        for (JsonElement word : array(data, "sensitiveWords")) {
            sensitiveWords.add(word.getAsString().toLowerCase(Locale.ROOT));
        }
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonArray array = object.getAsJsonArray(key);
        return array == null ? new JsonArray() : array;
    }

    /** The length in whole seconds (rounded) of a served PCM WAV file, from its header. */
    private static int wavSeconds(String file) {
        try (InputStream in = VoiceRanks.class.getResourceAsStream("/" + BackendServer.FILES + file)) {
            if (in == null) {
                throw new IllegalStateException(file + " is not among the served files");
            }
            DataInputStream data = new DataInputStream(in);
            byte[] header = new byte[12];
            data.readFully(header);
            int byteRate = 0;
            while (true) {
                byte[] id = new byte[4];
                data.readFully(id);
                int length = Integer.reverseBytes(data.readInt());
                String chunk = new String(id, java.nio.charset.StandardCharsets.US_ASCII);
                if ("fmt ".equals(chunk)) {
                    byte[] fmt = new byte[length];
                    data.readFully(fmt);
                    byteRate = (fmt[8] & 0xff) | (fmt[9] & 0xff) << 8 | (fmt[10] & 0xff) << 16 | (fmt[11] & 0xff) << 24;
                } else if ("data".equals(chunk)) {
                    return byteRate == 0 ? 0 : Math.round((float) length / byteRate);
                } else {
                    data.skipBytes(length);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    // ---- state ----

    private static final class Person {
        final long id;
        final String nickname;
        final String avatar;

        Person(long id, String nickname, String avatar) {
            this.id = id;
            this.nickname = nickname;
            this.avatar = avatar;
        }
    }

    private static final class Recording {
        final long id;
        final long ownerId;
        final String title;
        final int score;
        final int audioTime;
        final String audio;
        final long time;

        Recording(long id, long ownerId, String title, int score, int audioTime, String audio, long time) {
            this.id = id;
            this.ownerId = ownerId;
            this.title = title;
            this.score = score;
            this.audioTime = audioTime;
            this.audio = audio;
            this.time = time;
        }
    }

    private static final class RankState {
        final Set<Long> likers = new HashSet<>();
        int plays;
    }

    private static final class Comment {
        final long id;
        final long rankId;
        final long accountId;
        /** The account replied to, or 0. */
        final long atAccountId;
        final String content;
        final long time;
        final Set<Long> likers = new HashSet<>();

        Comment(long id, long rankId, long accountId, long atAccountId, String content, long time) {
            this.id = id;
            this.rankId = rankId;
            this.accountId = accountId;
            this.atAccountId = atAccountId;
            this.content = content;
            this.time = time;
        }
    }

    private static final class Message {
        final long id;
        final int type;
        final Comment comment;
        /** For a comment on the recipient's recording: the account it replies to, or 0. */
        final long atAccountId;
        boolean read;

        Message(long id, int type, Comment comment, long atAccountId) {
            this.id = id;
            this.type = type;
            this.comment = comment;
            this.atAccountId = atAccountId;
        }
    }
}
