/*
 * Immutable pair of a command id and a sub id.
 */
package com.quavetro.platform.kr.model;

/**
 * Key of a reported frame: command id and sub id.
 */
public class Mode {
    private final int id;
    private final int subId;

    public Mode(int id, int subId) {
        this.id = id;
        this.subId = subId;
    }

    public int getId() {
        return id;
    }

    public int getSubId() {
        return subId;
    }
}
