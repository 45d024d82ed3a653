/*
 * Builds the start rocker/trigger calibration request, command 85 (0x55), with a body of sub ID
 * then parameter, such as 0x02 and 0x01. Replies are matched on byte 2 against the stored subId
 * before they are parsed.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 开始校准（摇杆/扳机校准）
 * 0x1A-0x55 校准操作 2
 * | 0x02：摇杆校准  | 0x01：开始校准 |
 * |-------------------------------------|
 * | 0x03：扳机校准  | 0x00：进入空闲模式 |
 * |-------------------------------------|
 */

public class AlignBeginRockerOrTriggerReq extends BaseReq<BaseRsp> {
    public AlignBeginRockerOrTriggerReq() {
        super(85);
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
        // Byte 4 equal to 1 maps to result 0, and anything else maps to 1. No response bean is
        // built.
        this.result = (response[4] & 0xFF) == 1 ? 0 : 1;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return this.beanRsp;
    }
}
