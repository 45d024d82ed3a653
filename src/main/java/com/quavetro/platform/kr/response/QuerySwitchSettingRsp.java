/*
 * Holds three integer switch settings on a base response, each 0 until set. The values pass
 * through unchanged, and no method limits them to 0 or 1, so any meaning of a value is decided
 * where it is written or read.
 */
package com.quavetro.platform.kr.response;

public class QuerySwitchSettingRsp extends BaseRsp {

    private int rockerSwitch;
    private int abxySwitch;
    private int zoneSwitch;

    public int getZoneSwitch() {
        return zoneSwitch;
    }

    public void setZoneSwitch(int zoneSwitch) {
        this.zoneSwitch = zoneSwitch;
    }

    public int getAbxySwitch() {
        return abxySwitch;
    }

    public void setAbxySwitch(int abxySwitch) {
        this.abxySwitch = abxySwitch;
    }

    public int getRockerSwitch() {
        return rockerSwitch;
    }

    public void setRockerSwitch(int rockerSwitch) {
        this.rockerSwitch = rockerSwitch;
    }
}
