/*
 * Groups three BaseStarTerm lists for clean, room and security terms. It is Serializable, which
 * allows the Serializable waitEvaluate that contains it to serialize as a whole. Each list is
 * stored and returned by reference, so a caller that edits a returned list also changes this
 * object. A list that was never set reads as null rather than as an empty list.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class WaitEvaluation implements Serializable {

    private List<BaseStarTerm> cleanStarTerm;
    private List<BaseStarTerm> roomStarTerm;
    private List<BaseStarTerm> securityStarTerm;

    public List<BaseStarTerm> getCleanStarTerm() {
        return cleanStarTerm;
    }

    public void setCleanStarTerm(List<BaseStarTerm> cleanStarTerm) {
        this.cleanStarTerm = cleanStarTerm;
    }

    public List<BaseStarTerm> getRoomStarTerm() {
        return roomStarTerm;
    }

    public void setRoomStarTerm(List<BaseStarTerm> roomStarTerm) {
        this.roomStarTerm = roomStarTerm;
    }

    public List<BaseStarTerm> getSecurityStarTerm() {
        return securityStarTerm;
    }

    public void setSecurityStarTerm(List<BaseStarTerm> securityStarTerm) {
        this.securityStarTerm = securityStarTerm;
    }
}
