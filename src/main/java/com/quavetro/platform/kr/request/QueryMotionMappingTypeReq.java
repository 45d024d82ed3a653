/*
 * Queries the motion mapping type. The constructor allocates a two-byte content, setContent fills
 * it with sub-command 10 and the device id, and byte 4 of the reply becomes the type.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MotionMappingTypeRsp;

/**
 * 查询体感映射类型
 */
public class QueryMotionMappingTypeReq extends BaseReq<MotionMappingTypeRsp> {

    public QueryMotionMappingTypeReq() {
        super(0x6a);
        setContainSub(true);
        content = new byte[2];
    }

    /**
     * @param id 设备Id
     */
    public void setContent(int id) {
        subId = 10;
        content[0] = (byte) (0xa & 0xff);
        content[1] = (byte) (id & 0xff);
    }

    @Override
    public void handleResponse(byte[] value) {
        beanRsp = new MotionMappingTypeRsp();
        // There is no bounds check, so a reply under five bytes throws instead of setting result.
        beanRsp.setType(value[4] & 0xff);
        result = 0;
    }

    @Override
    public MotionMappingTypeRsp getBeanRsp() {
        return beanRsp;
    }
}
