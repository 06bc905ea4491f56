// Part of the backend replacement (stubs/server): one result the app committed, from any part of a
// section; records, reports, ranks and the analysis are computed from these.
package com.pelvilin.android.phoneapp.stubserver;

public class StudyRecord {
    static final String WORD_FLASH = "wordFlash";
    static final String WHOLE_IMITATE = "wholeImitate";
    static final String THOUGHT_MOVE = "thoughtMove";
    static final String ACTUAL_TRAIN = "actualTrain";

    final long id;
    final String part;
    final long sectionId;
    final long time;
    /** The item this result is about (a word, a sentence, a question), as the app sent it. */
    final String text;
    /** 0 to 100. */
    final int score;
    final boolean right;
    final int durationSeconds;
    /** The recording's URL, where the part records the user's voice. */
    final String audioUrl;
    /** Committed by a part's challenge rather than its study (my records label the two apart). */
    boolean challenge;
    /** An actual-training answer the user speaks (its question type trains speaking), recorded or not. */
    boolean speaking;

    StudyRecord(long id, String part, long sectionId, String text, int score, boolean right, int durationSeconds, String audioUrl) {
        this.id = id;
        this.part = part;
        this.sectionId = sectionId;
        this.time = System.currentTimeMillis();
        this.text = text;
        this.score = score;
        this.right = right;
        this.durationSeconds = durationSeconds;
        this.audioUrl = audioUrl;
    }

    /** Spoken by the user: an item with a recording, or an actual-training answer of the speaking kind. */
    boolean isSpoken() {
        return speaking || audioUrl != null && !audioUrl.isEmpty();
    }
}
