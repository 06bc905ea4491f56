/*
 * Holds a topic's id, title and content behind getters only; toString prints the id and title but
 * not the content.
 */
package com.pelvilin.android.phoneapp.models.vos;

/**
 * 首页话题列表（api/dynamic/listAttentionDynamic 分页返回）中的一条：id、标题和内容。
 */
public class TestVo {
    private long id;
    private String title;
    private String content;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "TestVo{id=" + id + ", title='" + title + "'}";
    }
}
