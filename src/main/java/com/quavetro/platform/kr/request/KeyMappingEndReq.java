/*
 * Sends command 29 (0x1D) with a two-byte body, a channel ID then a physical button, each cut to
 * its low byte. Only the byte-2 result is kept.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 主从模式下，辅助机触发分组内的映射
 * 0x1D
 * |---------------|
 * | 通道ID | 映射物理按键 |
 * |---------------|
 */
public class KeyMappingEndReq extends BaseReq<BaseRsp> {
    public KeyMappingEndReq() {
        super(29);
        content = new byte[2];
    }

    public void setMappingEnd(int channeId, int physicalButton) {
        content[0] = (byte)(channeId & 0xFF);
        content[1] = (byte)(physicalButton & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
