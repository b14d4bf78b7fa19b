/*
 * Holds four double grades for a room: overall, cleanliness, room and security. Nothing here ties
 * the overall grade to the other three; each is stored as given and reads 0.0 when unset. All
 * fields are primitives, so Java serialization needs nothing further.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class RoomComment implements Serializable {
    private double cleanGrade;
    private double grade;
    private double roomGrade;
    private double securityGrade;

    public double getCleanGrade() {
        return this.cleanGrade;
    }

    public double getGrade() {
        return this.grade;
    }

    public double getRoomGrade() {
        return this.roomGrade;
    }

    public double getSecurityGrade() {
        return this.securityGrade;
    }

    public void setCleanGrade(double cleanGrade) {
        this.cleanGrade = cleanGrade;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public void setRoomGrade(double roomGrade) {
        this.roomGrade = roomGrade;
    }

    public void setSecurityGrade(double securityGrade) {
        this.securityGrade = securityGrade;
    }
}
