/*
 * Queries the motion acceleration X/Y axis ratio by sending sub-command 0x23 and a device id, and
 * puts byte 4 of the reply into a MotionXYAxisRatioRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MotionXYAxisRatioRsp;

/**
 * 查询体感加速度XY轴比例
 */
public class QueryMotionXYAxisRatioReq extends BaseReq<MotionXYAxisRatioRsp> {

    public QueryMotionXYAxisRatioReq() {
        super(0x6a);
        setContainSub(true);
        content = new byte[2];
    }

    /**
     * @param id 设备Id
     */
    public void setContent(int id) {
        subId = 0x23;
        content[0] = (byte) (0x23 & 0xff);
        content[1] = (byte) (id & 0xff);
    }

    @Override
    public void handleResponse(byte[] value) {
        beanRsp = new MotionXYAxisRatioRsp();
        // Byte 4 is read unsigned, so 0x80 becomes 128. A reply shorter than five bytes throws.
        beanRsp.setParam(value[4] & 0xff);
        result = 0;
    }

    @Override
    public MotionXYAxisRatioRsp getBeanRsp() {
        return beanRsp;
    }
}
