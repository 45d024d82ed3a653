/*
 * Bundles a device type, a page number and the list of supported platform codes into one BaseRsp
 * subclass.
 */
package com.quavetro.platform.kr.response;

import java.util.List;

/**
 * Device type, page and supported platforms.
 */
public class DeviceTypePlatformRsp extends BaseRsp {
    private int deviceType;
    private int page;
    /**
     * Null until set and held by reference; this class never checks which platform codes the list
     * holds.
     */
    private List<Integer> platforms;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<Integer> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<Integer> platforms) {
        this.platforms = platforms;
    }
}
