/*
 * Holds macro defaults as MacroDefaultTrigger, MacroDefaultRocker and MacroDefaultKinect, with the
 * shared MacroVibrate type and a TorrentHair list; unlike the two config beans, its kinect part is
 * also a default type. Setters store references as given and getters return them unchanged.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroDefaultKinect;
import com.quavetro.platform.kr.model.MacroDefaultRocker;
import com.quavetro.platform.kr.model.MacroDefaultTrigger;
import com.quavetro.platform.kr.model.MacroVibrate;
import com.quavetro.platform.kr.model.TorrentHair;

import java.util.List;

public class MacroHandleInfoRsp extends BaseRsp {

    /**
     * Each part is null until its setter is called, so a partly filled bean is possible.
     */
    private MacroDefaultTrigger macroTrigger;
    private MacroDefaultRocker macroRocker;
    private MacroVibrate macroVibrate;
    private MacroDefaultKinect macroKinect;

    /**
     * The list is the caller's own object, not a copy, and it may be null.
     */
    private List<TorrentHair> torrents;

    public List<TorrentHair> getTorrents() {
        return torrents;
    }

    public void setTorrents(List<TorrentHair> torrents) {
        this.torrents = torrents;
    }

    public MacroDefaultTrigger getMacroTrigger() {
        return macroTrigger;
    }

    public void setMacroTrigger(MacroDefaultTrigger macroTrigger) {
        this.macroTrigger = macroTrigger;
    }

    public MacroDefaultRocker getMacroRocker() {
        return macroRocker;
    }

    public void setMacroRocker(MacroDefaultRocker macroRocker) {
        this.macroRocker = macroRocker;
    }

    public MacroVibrate getMacroVibrate() {
        return macroVibrate;
    }

    public void setMacroVibrate(MacroVibrate macroVibrate) {
        this.macroVibrate = macroVibrate;
    }

    public MacroDefaultKinect getMacroKinect() {
        return macroKinect;
    }

    public void setMacroKinect(MacroDefaultKinect macroKinect) {
        this.macroKinect = macroKinect;
    }
}
