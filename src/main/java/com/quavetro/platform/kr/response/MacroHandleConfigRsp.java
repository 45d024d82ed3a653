/*
 * Same shape as MacroConfigInfoRsp, but trigger and rocker use MacroTrigger2 and MacroRocker2,
 * alongside MacroVibrate, MacroKinect and a TorrentHair list. Setters keep the given references
 * and getters hand back the same ones, with nothing copied or checked.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroRocker2;
import com.quavetro.platform.kr.model.MacroTrigger2;
import com.quavetro.platform.kr.model.MacroVibrate;
import com.quavetro.platform.kr.model.TorrentHair;

import java.util.List;

public class MacroHandleConfigRsp extends BaseRsp {

    /**
     * Fields start null, so a reader must handle any part that was never set.
     */
    private MacroTrigger2 macroTrigger;
    private MacroRocker2 macroRocker;
    private MacroVibrate macroVibrate;
    private MacroKinect macroKinect;

    /**
     * Null until setTorrents runs; the caller's list itself is stored, so edits to it show here.
     */
    private List<TorrentHair> torrents;

    public List<TorrentHair> getTorrents() {
        return torrents;
    }

    public void setTorrents(List<TorrentHair> torrents) {
        this.torrents = torrents;
    }

    public MacroTrigger2 getMacroTrigger() {
        return macroTrigger;
    }

    public void setMacroTrigger(MacroTrigger2 macroTrigger) {
        this.macroTrigger = macroTrigger;
    }

    public MacroRocker2 getMacroRocker() {
        return macroRocker;
    }

    public void setMacroRocker(MacroRocker2 macroRocker) {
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
