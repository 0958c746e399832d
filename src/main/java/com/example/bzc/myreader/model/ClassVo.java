/*
 * Plain, Serializable holder for a class's id, name, student count, icon, status, transId and
 * red-point flag. ClassDetailActivity receives it under the classInfo extra, titles the screen
 * with className and passes id on as classId.
 */
package com.example.bzc.myreader.model;

import java.io.Serializable;

public class ClassVo implements Serializable {
    private int id;
    private String className;
    private int studentCount;
    private String classIcon;
    /**
     * classStatus is a bare int; this class gives its values no names or checks.
     */
    private int classStatus;
    /**
     * transId is a long while id is an int; the two are separate fields.
     */
    private long transId;
    private boolean hasRedPoint;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public String getClassIcon() {
        return classIcon;
    }

    public void setClassIcon(String classIcon) {
        this.classIcon = classIcon;
    }

    public int getClassStatus() {
        return classStatus;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    public long getTransId() {
        return transId;
    }

    public void setTransId(long transId) {
        this.transId = transId;
    }

    public boolean isHasRedPoint() {
        return hasRedPoint;
    }

    public void setHasRedPoint(boolean hasRedPoint) {
        this.hasRedPoint = hasRedPoint;
    }
}
