/*
 * Plain holder for a controller's burst capability: two mode flags, a rate range and the key
 * values, read and written only through getters and setters.
 */
package com.quavetro.platform.kr.model;

/**
 * Burst support: semi/full automatic flags, rate range and the supported key values.
 */
public class BurstSupportEvent {
    private boolean semi_automatic;
    private boolean full_automatic;
    private int maxRate;
    private int minRate;
    /**
     * Stored and returned as given, not copied, so later changes by the caller show up here.
     */
    private int[] values;

    public boolean isSemi_automatic() {
        return semi_automatic;
    }

    public void setSemi_automatic(boolean semi_automatic) {
        this.semi_automatic = semi_automatic;
    }

    public boolean isFull_automatic() {
        return full_automatic;
    }

    public void setFull_automatic(boolean full_automatic) {
        this.full_automatic = full_automatic;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public int getMinRate() {
        return minRate;
    }

    public void setMinRate(int minRate) {
        this.minRate = minRate;
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
