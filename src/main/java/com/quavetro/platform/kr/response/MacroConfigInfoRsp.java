/*
 * Groups one macro configuration: trigger, rocker, vibration and kinect settings as MacroTrigger,
 * MacroRocker, MacroVibrate and MacroKinect, plus a list of TorrentHair entries. Setters store the
 * reference they are given and getters return it, so callers share the same objects and list.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroRocker;
import com.quavetro.platform.kr.model.MacroTrigger;
import com.quavetro.platform.kr.model.MacroVibrate;
import com.quavetro.platform.kr.model.TorrentHair;

import java.util.List;

public class MacroConfigInfoRsp extends BaseRsp {

    /**
     * All four settings start null and stay null unless set, so readers must handle a missing
     * part.
     */
    private MacroTrigger macroTrigger;
    private MacroRocker macroRocker;
    private MacroVibrate macroVibrate;
    private MacroKinect macroKinect;

    /**
     * Null until setTorrents is called; the caller's list itself is kept, so later edits to it
     * show here.
     */
    private List<TorrentHair> torrents;

    public List<TorrentHair> getTorrents() {
        return torrents;
    }

    public void setTorrents(List<TorrentHair> torrents) {
        this.torrents = torrents;
    }

    public MacroTrigger getMacroTrigger() {
        return macroTrigger;
    }

    public void setMacroTrigger(MacroTrigger macroTrigger) {
        this.macroTrigger = macroTrigger;
    }

    public MacroRocker getMacroRocker() {
        return macroRocker;
    }

    public void setMacroRocker(MacroRocker macroRocker) {
        this.macroRocker = macroRocker;
    }

    public MacroVibrate getMacroVibrate() {
        return macroVibrate;
    }

    public void setMacroVibrate(MacroVibrate macroVibrate) {
        this.macroVibrate = macroVibrate;
    }

    public MacroKinect getMacroKinect() {
        return macroKinect;
    }

    public void setMacroKinect(MacroKinect macroKinect) {
        this.macroKinect = macroKinect;
    }
}
