/*
 * Serializable cleaning evaluation: a name, a head string, a score and a list of BaseStarTerm
 * entries. Nothing here checks the score's range or copies the list.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class CleanEvaluation implements Serializable {
    private String name;
    private String head;
    /**
     * A boxed Float, so an absent score stays null rather than 0, and unboxing it unchecked throws
     * a NullPointerException.
     */
    private Float score;
    private List<BaseStarTerm> cleanStarTerm;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public List<BaseStarTerm> getCleanStarTerm() {
        return cleanStarTerm;
    }

    public void setCleanStarTerm(List<BaseStarTerm> cleanStarTerm) {
        this.cleanStarTerm = cleanStarTerm;
    }
}
