/*
 * Pairs a transfer's long id and int status with the ClassVo it concerns; the ClassVo is
 * Serializable but this wrapper is not.
 */
package com.example.bzc.myreader.model;

public class TransferClassVo {
    private long id;
    private int status;
    private ClassVo classInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ClassVo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassVo classInfo) {
        this.classInfo = classInfo;
    }
}
