/*
 * Read-only challenge payload for one section. spendTime applies to each question, so the total
 * limit is spendTime times the size of challengeDetailList. For example, 10 seconds and 5
 * questions give 50 seconds.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

import java.io.Serializable;
import java.util.List;

/**
 * 一节课的思维挪移挑战（api/thoughtMove/challenge-detail）：每题的限时（秒）和题目列表。
 */
public class ThoughtMoveChallengeVo implements Serializable {

    private int sectionId;
    private int spendTime;
    private List<ThoughtMoveChallengeDetailVo> challengeDetailList;

    public int getSectionId() {
        return sectionId;
    }

    public int getSpendTime() {
        return spendTime;
    }

    public List<ThoughtMoveChallengeDetailVo> getChallengeDetailList() {
        return challengeDetailList;
    }
}
