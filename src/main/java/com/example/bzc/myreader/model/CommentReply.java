/*
 * Holds one reply's id, text and recomend flag; CommentAdapter shows only the content, prefixed
 * with 回复：, under the review it belongs to.
 */
package com.example.bzc.myreader.model;

public class CommentReply {
    private int id;
    private String content;
    private boolean recomend;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRecomend() {
        return recomend;
    }

    public void setRecomend(boolean recomend) {
        this.recomend = recomend;
    }
}
