/*
 * Serializable holder for a job's id, title, description and its scheduled start and end times.
 * The times are kept as strings exactly as set. Nothing here parses them or checks that the start
 * comes before the end, so any comparison needs parsing first.
 */
package com.example.bzc.myreader.model;

import java.io.Serializable;

public class JobVo implements Serializable {
    private int jobId;
    private String title;
    private String description;
    private String scheduleStartTime;
    private String scheduleEndTime;

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }
}
