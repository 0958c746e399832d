/*
 * Plain holder for one book's ids, bibliographic details, description, recommendation text and
 * cover address. It implements Serializable so a whole BookVo can be put into an intent extra and
 * read back with getSerializableExtra.
 */
package com.example.bzc.myreader.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape; adding or removing
 * fields changes it and breaks reading back data serialized before.
 */
public class BookVo implements Serializable {
    /**
     * bookId and dataId are two separate ids kept side by side; neither is derived from the other.
     */
    private int bookId;
    private int dataId;
    private String bookName;
    private String author;
    private int words;
    private String isbn;
    private String publish;
    private String content;
    private String recommendReason;
    private String coverUrl;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
