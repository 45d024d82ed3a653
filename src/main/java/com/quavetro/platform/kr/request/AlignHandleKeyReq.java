/*
 * Sends the key-calibration command under command 85 with sub ID fixed at 4 and one parameter. It
 * reads a key code from the reply into an AlignHandleKeyRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.AlignHandleKeyRsp;

/**
 * 子ID：0x04：按键校准
 * |-------------------------------------|
 * | 子ID | 参数 |
 * |-------------------------------------|
 * 参数说明：
 * 0x00：进入工作模式，在退出后本次按键校准数据失效
 * 0x01：开始按键校准
 * 0x02：进入自定义键值解锁帧
 * 0x03：进入自定义键值加锁帧
 * 保留
 */
public class AlignHandleKeyReq extends BaseReq<AlignHandleKeyRsp> {
    public AlignHandleKeyReq() {
        super(85);
        setContainSub(true);
    }

    public void setContent(int param) {
        // The sub ID is always 4, so only replies with byte 2 equal to 4 pass the base class's
        // sub-ID check.
        this.subId = 4;
        content = new byte[2];
        content[0] = (byte)(4 & 0xFF);
        content[1] = (byte)(param & 0xFF);
    }

    @Override
    public void handleResponse(byte[] response) {
        super.handleResponse(response);

        beanRsp = new AlignHandleKeyRsp();
        // Byte 4 of zero gives result 1 and leaves no key code. Any nonzero byte is stored as the
        // key code with result 0, so 0x12 gives key code 18.
        if((response[4] & 0xFF) == 0) {
            this.result = 1;
        }
        else {
            beanRsp.setKeyCode(response[4] & 0xFF);
            this.result = 0;
        }
    }

    @Override
    public AlignHandleKeyRsp getBeanRsp() {
        return this.beanRsp;
    }
}
