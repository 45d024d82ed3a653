/*
 * Holds four support flags (cross key, left rocker, right rocker and mouse) as a BaseRsp subclass,
 * and inherits BaseRsp's Parcel methods, which carry none of these flags.
 */
package com.quavetro.platform.kr.response;

public class KinectMappingModeRsp extends BaseRsp {

    /**
     * 是否支持十字键
     */
    private boolean supportCross;

    /**
     * 是否支持左摇杆
     */
    private boolean supportLeftRocker;

    /**
     * 是否支持右摇杆
     */
    private boolean supportRightRocker;

    /**
     * 是否支持鼠标
     */
    private boolean supportMouse;

    /**
     * Each flag is false until its setter runs, so an unset flag reads as unsupported.
     */
    public boolean isSupportCross() {
        return supportCross;
    }

    public void setSupportCross(boolean supportCross) {
        this.supportCross = supportCross;
    }

    public boolean isSupportLeftRocker() {
        return supportLeftRocker;
    }

    public void setSupportLeftRocker(boolean supportLeftRocker) {
        this.supportLeftRocker = supportLeftRocker;
    }

    public boolean isSupportRightRocker() {
        return supportRightRocker;
    }

    public void setSupportRightRocker(boolean supportRightRocker) {
        this.supportRightRocker = supportRightRocker;
    }

    public boolean isSupportMouse() {
        return supportMouse;
    }

    public void setSupportMouse(boolean supportMouse) {
        this.supportMouse = supportMouse;
    }
}
