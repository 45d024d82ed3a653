/*
 * Sets the automatic sleep time with sub id 1, then reads the reported time into a SleepTimeRsp
 * that getBeanRsp returns.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.SleepTimeRsp;

/**
 * 自动休眠时间
 */
public class SleepTimeReq extends BaseReq<SleepTimeRsp> {

    public SleepTimeReq() {
        super(0x32);
        setContainSub(true);
    }

    public void setContent(int time) {
        this.subId = 1;
        byte[] content = new byte[2];
        this.content = content;
        content[0] = 1;
        // Times above 255 wrap, e.g. 256 is sent as 0.
        content[1] = (byte) (time & 0xFF);
    }

    @Override
    public void handleResponse(byte[] data) {
        SleepTimeRsp beanRsp = new SleepTimeRsp();
        this.beanRsp = beanRsp;
        beanRsp.setSleepTime(data[4] & 0xFF);
        // result is 0 whatever the reply holds.
        this.result = 0;
    }

    @Override
    public SleepTimeRsp getBeanRsp() {
        return beanRsp;
    }
}
