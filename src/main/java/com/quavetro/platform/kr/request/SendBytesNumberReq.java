/*
 * Sends request 0x51 with type 0x01 and turns the reply into a SendBytesNumberRsp holding a
 * two-byte count.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.SendBytesNumberRsp;

/**
 * 发送总字节数
 */
public class SendBytesNumberReq extends BaseReq<SendBytesNumberRsp> {

    public SendBytesNumberReq(){
        super(0x51);
        type = 0x01;
    }

    @Override
    public SendBytesNumberRsp getBeanRsp() {
        return beanRsp;
    }

    @Override
    public void handleResponse(byte[] bytes) {
        result = bytes[2] & 0xff;
        beanRsp = new SendBytesNumberRsp();
        // Reads a big-endian 16-bit value from bytes 3 and 4. For example, 0x01 and 0x2C give 300.
        beanRsp.setBytesNumber(((bytes[3]&0xff)<<8)|(bytes[4]&0xff));
    }
}
