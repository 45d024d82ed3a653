/*
 * Builds the command 120 request with a two-byte payload, a target selector and an enable value,
 * and no sub id.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 标配-切换扳机or摇杆
 */
public class SetTriggerOrRockerReq extends BaseReq<BaseRsp>{

   //120 0x78 标配-切换扳机or摇杆
    public SetTriggerOrRockerReq() {
        super(120);
    }

    public void setContent(int dir, int enable) {
        // A new array on each call replaces earlier content.
        byte[] contentTemp = new byte[2];

        contentTemp[0] = (byte) (dir & 0xFF);  //切换扳机 0x01  为切换摇杆0x02
        contentTemp[1] = (byte) (enable & 0xFF);  //开          0x01
                                                  //关         0x02


        content = contentTemp;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
