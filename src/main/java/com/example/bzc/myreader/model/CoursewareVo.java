/*
 * Plain holder for a courseware item's lecturer name, description, cost, cover address and preview
 * address, with no logic. It is not Serializable, so unlike BookVo it cannot travel whole in an
 * intent extra.
 */
package com.example.bzc.myreader.model;

public class CoursewareVo {
    private String lecturerName;
    private String description;
    /**
     * cost is an int, so it holds whole values only.
     */
    private int cost;
    private String coverUrl;
    private String previewUrl;

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
