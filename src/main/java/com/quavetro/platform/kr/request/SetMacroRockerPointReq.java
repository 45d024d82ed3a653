/*
 * Sends up to seven x/y points under code 0x3f, using id as the sub-command, and reads the status
 * from byte 3 of the reply.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.response.BaseRsp;

import java.util.List;

public class SetMacroRockerPointReq extends BaseReq<BaseRsp> {

    public SetMacroRockerPointReq(){
        super(0x3f);
        setContainSub(true);
    }

    public void setContent(int id,int ele,List<MacroPoint> points){
        // A null or empty list returns early and leaves content and subId unchanged, and so does a
        // list of more than 7 points.
        if((points == null || points.isEmpty())){
            return;
        }

        int length = points.size();

        if (length > 7){
            return;
        }

        subId = (byte) (id&0xff);

        // Three header bytes plus two per point: 2 points give 7 bytes and 7 points give 17.
        content = new byte[3 + points.size()*2];

        content[0] = (byte) (id&0xff);
        content[1] = (byte) (ele&0xff);
        content[2] = (byte) (length&0xff);

        for(int i = 0;i < length;i++){
            MacroPoint point = points.get(i);
            if(point == null){
                // A null point leaves its pair at 0, while the count byte still includes it.
                continue;
            }
            content[3+i*2] = (byte) (point.getX_axis()&0xff);
            content[4+i*2] = (byte) (point.getY_axis()&0xff);
        }
    }

    @Override
    public void handleResponse(byte[] bytes) {
        result = bytes[3]&0xff;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
