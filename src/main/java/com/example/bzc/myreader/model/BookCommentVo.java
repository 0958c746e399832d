/*
 * Holds the fields CommentAdapter shows for a review: user name, comment text and its replies. A
 * null or empty commentReplyList makes the adapter hide the reply area.
 */
package com.example.bzc.myreader.model;

import java.util.List;

public class BookCommentVo {
    private int commendId;
    private String userName;
    private String comment;
    /**
     * hasReply is independent of the list, and the adapter does not read it; setting one does not
     * change the other.
     */
    private boolean hasReply;
    private List<CommentReply> commentReplyList;

    public int getCommendId() {
        return commendId;
    }

    public void setCommendId(int commendId) {
        this.commendId = commendId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isHasReply() {
        return hasReply;
    }

    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    public List<CommentReply> getCommentReplyList() {
        return commentReplyList;
    }

    public void setCommentReplyList(List<CommentReply> commentReplyList) {
        this.commentReplyList = commentReplyList;
    }
}
