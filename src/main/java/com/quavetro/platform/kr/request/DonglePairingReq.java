/*
 * Sends command 96 (0x60) with an empty body. The result comes from reply byte 2, and no bean is
 * built.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 进入Dongle配对状态
 * 0x60
 */
public class DonglePairingReq extends BaseReq<BaseRsp> {

    public DonglePairingReq() {
        super(96);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
