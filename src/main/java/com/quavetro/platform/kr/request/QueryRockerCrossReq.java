/*
 * Sends the device id under command 0x66 without a sub-id, and reads byte 2 of the reply into one
 * of three flags of a RockerCrossRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.RockerCrossRsp;

public class QueryRockerCrossReq extends BaseReq<RockerCrossRsp> {

    public QueryRockerCrossReq() {
        super(0x66);
    }

    public void setContent(int id) {
        content = new byte[1];
        content[0] = (byte) (id & 0xff);
    }

    @Override
    public void handleResponse(byte[] value) {
        beanRsp = new RockerCrossRsp();
        // A value of 1 sets crossLeft, 2 sets crossRight and 3 sets rocker. Any other value sets
        // no flag, yet result is still 0.
        int param = value[2] & 0xff;
        if (0x01 == param) {
            beanRsp.setCrossLeft(true);
        } else if (0x02 == param) {
            beanRsp.setCrossRight(true);
        } else if (0x03 == param) {
            beanRsp.setRocker(true);
        }
        result = 0;
    }

    @Override
    public RockerCrossRsp getBeanRsp() {
        return beanRsp;
    }
}
