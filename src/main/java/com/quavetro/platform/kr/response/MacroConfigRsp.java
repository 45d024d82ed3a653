/*
 * Gathers a macro setup into one BaseRsp: a list of turbo key entries, a min and max for each
 * side, and a vibration level for each side. Every field is independent and set separately, with
 * no cross-checks between them.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.TorrentHair;
import java.util.List;

/**
 * Macro configuration: turbo keys, trigger range and vibration.
 */
public class MacroConfigRsp extends BaseRsp {
    /**
     * Null until set and held by reference; each TorrentHair entry carries its own code, mode and
     * speed.
     */
    private List<TorrentHair> torrentHairs;
    /**
     * Nothing enforces leftMin <= leftMax or rightMin <= rightMax; whatever the setters receive is
     * returned unchanged.
     */
    private int leftMin;
    private int leftMax;
    private int rightMin;
    private int rightMax;
    /**
     * Both vibration ints default to 0 until set, and neither is range-checked.
     */
    private int leftVibration;
    private int rightVibration;

    public List<TorrentHair> getTorrentHairs() {
        return torrentHairs;
    }

    public void setTorrentHairs(List<TorrentHair> torrentHairs) {
        this.torrentHairs = torrentHairs;
    }

    public int getLeftMin() {
        return leftMin;
    }

    public void setLeftMin(int leftMin) {
        this.leftMin = leftMin;
    }

    public int getLeftMax() {
        return leftMax;
    }

    public void setLeftMax(int leftMax) {
        this.leftMax = leftMax;
    }

    public int getRightMin() {
        return rightMin;
    }

    public void setRightMin(int rightMin) {
        this.rightMin = rightMin;
    }

    public int getRightMax() {
        return rightMax;
    }

    public void setRightMax(int rightMax) {
        this.rightMax = rightMax;
    }

    public int getLeftVibration() {
        return leftVibration;
    }

    public void setLeftVibration(int leftVibration) {
        this.leftVibration = leftVibration;
    }

    public int getRightVibration() {
        return rightVibration;
    }

    public void setRightVibration(int rightVibration) {
        this.rightVibration = rightVibration;
    }
}
