/*
 * Queries the motion axis exchange setting with sub-command 42. No device id is sent, and byte 4
 * of the reply becomes the parameter.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.AxialExchangeRsp;

/**
 * 查询体感轴向右手坐标系轴互换
 */
public class QuerySomatosensoryAxialExchangeReq extends BaseReq<AxialExchangeRsp> {

    public QuerySomatosensoryAxialExchangeReq() {
        super(0x6a);
        setContainSub(true);
    }

    public void setContent() {
        subId = 42;
        content = new byte[2];
        // content[1] stays zero because the new array is never written there.
        content[0] = (byte) (0x2a & 0xff);
    }

    @Override
    public void handleResponse(byte[] value) {
        beanRsp = new AxialExchangeRsp();
        // A reply of five bytes or fewer sets result to -9 and leaves the response's param unset.
        if (value.length > 4) {
            beanRsp.setParam(value[4] & 0xff);
            result = 0;
        } else {
            result = -9;
        }
    }

    @Override
    public AxialExchangeRsp getBeanRsp() {
        return beanRsp;
    }
}
