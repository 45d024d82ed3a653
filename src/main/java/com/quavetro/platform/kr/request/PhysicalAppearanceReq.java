/*
 * Sends command 68 (0x44) with an empty body. It stores reply byte 2, unsigned, as the physical
 * appearance in a PhysicalAppearanceRsp and sets result 0 for any reply.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.PhysicalAppearanceRsp;

/**
 * 获得设备类型的物理外观类型和外观攻略
 * 0x44
 */
public class PhysicalAppearanceReq extends BaseReq<PhysicalAppearanceRsp> {
    public PhysicalAppearanceReq() {
        super(68);
    }

    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new PhysicalAppearanceRsp();
        beanRsp.setPhysicalAppearance(response[2] & 0xFF);
        result = 0;
    }

    @Override
    public PhysicalAppearanceRsp getBeanRsp() {
        return beanRsp;
    }
}
