/*
 * Sends sub-command 0x1D under code 0x3F with two zone bytes and a flag byte, then reads the reply
 * status.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetJoystickContraryDeadZoneReq extends BaseReq<BaseRsp> {

    public SetJoystickContraryDeadZoneReq(){
        super(0x3F);
        setContainSub(true);
    }

    public void setContent(int ZoneA,int ZoneB,int  isBitA){
        subId = 0x1D;
        // The layout is sub id, ZoneA, ZoneB, isBitA, and each value keeps only its low 8 bits.
        content = new byte[4];
        content[0] = (byte) (0x1D&0xff);
        content[1] = (byte) (ZoneA&0xff);
        content[2] = (byte) (ZoneB&0xff);
        content[3] = (byte) (isBitA&0xff);
    }

    @Override
    public void handleResponse(byte[] bytes) {
        if(bytes.length > 4){
            result = bytes[4]&0xff;
        }else{
            // -9 stands for a reply of 4 bytes or fewer.
            result = -9;
        }
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
