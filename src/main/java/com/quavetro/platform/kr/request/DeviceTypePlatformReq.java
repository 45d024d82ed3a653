/*
 * Sends command 48 (0x30) with an empty body and parses the reply into a DeviceTypePlatformRsp. It
 * holds the device type from byte 2, the page from byte 3 and a list of platform codes.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.DeviceTypePlatformRsp;

import java.util.ArrayList;

/**
 * 获得设备类型和目前接入的平台
 * 0x30 |----------------|
 * |  设备类型 |  页数 |
 * |----------------|
 */
public class DeviceTypePlatformReq extends BaseReq<DeviceTypePlatformRsp> {
    public DeviceTypePlatformReq() {
        super(48);
    }

    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new DeviceTypePlatformRsp();
        beanRsp.setDeviceType(response[2] & 0xFF);
        beanRsp.setPage(response[3] & 0xFF);
        ArrayList<Integer> platforms = new ArrayList<Integer>();
        // Bytes from index 4 up to but not including the last byte are platform codes, so a 7-byte
        // reply yields indices 4 and 5.
        for (int i = 4; i < response.length - 1; i++) {
            platforms.add(response[i] & 0xFF);
        }
        beanRsp.setPlatforms(platforms);
        result = 0;
    }

    @Override
    public DeviceTypePlatformRsp getBeanRsp() {
        return beanRsp;
    }
}
