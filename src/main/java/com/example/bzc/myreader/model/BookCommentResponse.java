/*
 * Carries one comment record with its author, book, counts and flags as plain fields behind
 * getters and setters. Nothing here derives one field from another: hasReply is stored apart from
 * the reply list and may be set without it. Unlike BookVo and ClassVo it is not Serializable, so
 * it cannot be put in an intent extra as it is.
 */
package com.example.bzc.myreader.model;

import java.util.List;

public class BookCommentResponse {
    private int commendId;
    private int pid;
    private int userId;
    private String userName;
    private String photo;
    private String rankValue;
    private String comment;
    private int bookId;
    private String bookName;
    /**
     * words is stored as given; no check keeps it non-negative.
     */
    private int words;
    /**
     * The three booleans default to false when never set.
     */
    private boolean hasReply;
    private boolean currentUserPraise;
    private boolean currentUserReply;
    /**
     * Holds CommentReply items, the type CommentAdapter shows under each review; it stays null
     * until setBookCommentResponseList is called.
     */
    private List<CommentReply> bookCommentResponseList;

    public int getCommendId() {
        return commendId;
    }

    public void setCommendId(int commendId) {
        this.commendId = commendId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRankValue() {
        return rankValue;
    }

    public void setRankValue(String rankValue) {
        this.rankValue = rankValue;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public boolean isHasReply() {
        return hasReply;
    }

    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    public boolean isCurrentUserPraise() {
        return currentUserPraise;
    }

    public void setCurrentUserPraise(boolean currentUserPraise) {
        this.currentUserPraise = currentUserPraise;
    }

    public boolean isCurrentUserReply() {
        return currentUserReply;
    }

    public void setCurrentUserReply(boolean currentUserReply) {
        this.currentUserReply = currentUserReply;
    }

    public List<CommentReply> getBookCommentResponseList() {
        return bookCommentResponseList;
    }

    public void setBookCommentResponseList(List<CommentReply> bookCommentResponseList) {
        this.bookCommentResponseList = bookCommentResponseList;
    }
}
