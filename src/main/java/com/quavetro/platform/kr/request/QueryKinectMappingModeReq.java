/*
 * Queries command 134 with sub-id 9 for one page and decodes a 16-bit capability mask from reply
 * bytes 3 and 4 into four support flags.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.KinectMappingModeRsp;
import com.quavetro.platform.util.KinectMappingModeEvent;

import java.util.List;

public class QueryKinectMappingModeReq extends BaseReq<KinectMappingModeRsp> {

    public QueryKinectMappingModeReq() {
        super(134);
        setContainSub(true);
    }

    public void setContent(int pageNum) {
        this.content = new byte[2];
        content[0] = 9;
        content[1] = (byte) (pageNum & 0xff);
        this.subId = 9;
    }


    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new KinectMappingModeRsp();
        // Byte 3 is the high half: 0x00 followed by 0x05 gives 5, which sets cross and right
        // rocker.
        int value = response[3] & 0xff;
        value = value << 8;
        value = value | (response[4] & 0xff);
        List<Integer> keyList = KinectMappingModeEvent.getKeyList();
        // Only keys returned by KinectMappingModeEvent.getKeyList are tested, and only 0x01, 0x02,
        // 0x04 and 0x08 lead to a setter; any other set bit changes nothing.
        for (int key : keyList) {
            // This local result hides the field only inside the loop; the assignment after the
            // loop sets the field.
            int result = value & key;
            if (result > 0) {
                if (key == 0x01) {
                    beanRsp.setSupportCross(true);
                }
                if (key == 0x02) {
                    beanRsp.setSupportLeftRocker(true);
                }
                if (key == 0x04) {
                    beanRsp.setSupportRightRocker(true);
                }
                if (key == 0x08) {
                    beanRsp.setSupportMouse(true);
                }
            }
        }
        result = 0;

    }

    @Override
    public KinectMappingModeRsp getBeanRsp() {
        return beanRsp;
    }
}
