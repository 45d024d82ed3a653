/*
 * Builds command 106 with sub id 28 to send a motion type followed by any number of x/y point
 * pairs, then reads the reply status.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.response.BaseRsp;

import java.util.List;

/**
 * 定位模式设置单个点
 */
public class SetMotionPointReq extends BaseReq<BaseRsp>{

   //106 0x6A 标配-定位模式设置单个点     
    public SetMotionPointReq() {
        super(106);
        setContainSub(true);
    }

    /**
     * subId is set before the empty check. A null or empty list therefore still changes subId but
     * leaves content untouched.
     */
    public void setContent(int motionType, List<MacroPoint> list) {
        subId = 28;

        if (list==null||list.isEmpty()) return;

        final int pointSize = list.size();
        // The array holds two header bytes plus two per point, so three points give 8 bytes.
        byte[] contentTemp = new byte[2+2*pointSize];

        contentTemp[0] = (byte) (subId & 0xFF);
        contentTemp[1] = (byte) (motionType & 0xFF);

        for (int i=0;i<pointSize;i++) {
            MacroPoint newPoint = list.get(i);
            // A null point leaves its pair as zero bytes.
            if (newPoint==null) continue;
            contentTemp[2*i+2] = (byte) (newPoint.getX_axis() & 0xFF);
            contentTemp[2*i+3] = (byte) (newPoint.getY_axis() & 0xFF);
        }


        content = contentTemp;
    }

    @Override
    public void handleResponse(byte[] data) {
        result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
