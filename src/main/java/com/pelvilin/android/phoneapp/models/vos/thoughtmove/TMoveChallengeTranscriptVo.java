/*
 * Wraps the challenge list of one transcript page. The list stays null if it is never set.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

import java.util.List;

/**
 * 思维挪移挑战成绩单的一页（api/thoughtMove/listReport），新的在前。
 */
public class TMoveChallengeTranscriptVo {

    private List<TMoveChallengeTranscriptItemVo> list;

    public List<TMoveChallengeTranscriptItemVo> getList() {
        return list;
    }
}
