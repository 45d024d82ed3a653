/*
 * Builds the command 133 request that sends a list of points for one trigger. Content packs a sub
 * id, a direction, a point count and then one x/y byte pair per point, and the reply status is
 * read back into result.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.response.BaseRsp;

import java.util.List;

/**
 * 设置宏定义模式扳机的单个点位
 */
public class SetMacroTriggerPointReq extends BaseReq<BaseRsp>{

   //133 0x85
    public SetMacroTriggerPointReq() {
        super(133);
        setContainSub(true);
    }

    /**
     * A null, empty or over-seven list returns early and leaves content as it was. Otherwise
     * content is 3 + 2 × size bytes, so seven points give 17 bytes.
     */
    public void setContent(int type, int dir, List<MacroPoint> list) {
        if (list==null||list.isEmpty()) return;
        final int size = list.size();
        if (size>7) return;  //最多7个

        subId = (byte) (type & 0xFF);

        byte[] contentTemp = new byte[3+2*size];

        contentTemp[0] = (byte) subId;
        contentTemp[1] = (byte) (dir & 0xFF);   //左右扳机 L2 左0x00 或  R2 右0x01
        contentTemp[2] = (byte) (size & 0xFF);

        for (int i=0;i<size;i++) {
            MacroPoint newPoint = list.get(i);
            // A null point is skipped, so its two bytes stay zero and later points keep their own
            // slots.
            if (newPoint==null) continue;
            contentTemp[2*i+3] = (byte) (newPoint.getX_axis() & 0xFF);
            contentTemp[2*i+4] = (byte) (newPoint.getY_axis() & 0xFF);
        }

        content = contentTemp;

    }

    @Override
    public void handleResponse(byte[] data) {
        // The status is taken from index 3 of the reply, as an unsigned value.
        result = data[3]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
