/*
 * Builds the start-gyroscope-calibration request, command 65 (0x41), whose two-byte body is the
 * sub ID then one parameter. Because it is marked as carrying a sub ID, the base class accepts
 * only replies whose byte 2 equals that sub ID.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 开始校准（陀螺仪校准）
 * 0x1A-0x41 校准操作 2
 * |-------------------------------------|
 * | 子ID | 参数 |
 * |-------------------------------------|
 * | 参数 |
 * |-------------------------------------|
 */
public class AlignBeginGyroscopeReq extends BaseReq<BaseRsp> {
    public AlignBeginGyroscopeReq() {
        super(65);
        setContainSub(true);
    }

    public void setContent(int subId, int param) {
        this.subId = subId;
        content = new byte[2];
        content[0] = (byte)(subId & 0xFF);
        content[1] = (byte)(param & 0xFF);
    }

    @Override
    public void handleResponse(byte[] response) {
        // Reply byte 4 equal to 1 gives result 0, and any other value gives 1. The base class's
        // byte-2 result is not used here.
        this.result = (response[4] & 0xFF) == 1 ? 0 : 1;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return this.beanRsp;
    }
}
