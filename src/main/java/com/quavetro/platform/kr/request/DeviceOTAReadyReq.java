/*
 * Sends command 80, typed 1, with a five-byte body that queryDeviceOTAWhetherReady fills. Only the
 * byte-2 result is kept from the reply.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 查询设备OAT是否就绪
 * 长度：5个字节
 * |------------------------|
 * | OAT数据包总数（2） | OAT数据包序号（3） |
 * |------------------------|
 */
public class DeviceOTAReadyReq extends BaseReq<BaseRsp> {
    public DeviceOTAReadyReq() {
        super(80);
        type = 1;
        content = new byte[5];
    }

    /**
     * @param sum 数据包总数，0x0000~0xFFFF
     * @param tag 数据包序号
     */
    public void queryDeviceOTAWhetherReady(int sum, int tag) {
        // The total is two bytes and the sequence three bytes, both big-endian: sum 300 gives 0x01
        // 0x2C and tag 5 gives 0x00 0x00 0x05. Higher bits are dropped.
        content[0] = (byte)((sum & 0xFF00) >> 8 & 0xFF);
        content[1] = (byte)(sum & 0xFF);
        content[2] = (byte)((tag & 0xFF0000) >> 16 & 0xFF);
        content[3] = (byte)((tag & 0xFF00) >> 8 & 0xFF);
        content[4] = (byte)(tag & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
