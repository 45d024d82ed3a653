/*
 * Sends the end rocker/trigger calibration command, 86 (0x56), with a sub ID and a parameter, and
 * parses the reply into an AlignRockerOrTriggerRsp. Which flag byte is read depends on the sub ID
 * given to setContent, because the same subId field is used both to match the reply and to pick
 * byte 5 or byte 6.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.AlignRockerOrTriggerRsp;
import com.quavetro.platform.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 校准结束（扳机/摇杆）
 * 0x1A-0x56
 * |-------------------------------------|
 * | 子ID | 参数 |
 * |-------------------------------------|
 * | 参数1 | 参数2 |
 * |-------------------------------------|
 * | 左摇杆
 * 有效 | 左摇杆
 *  标定 | 右摇杆
 * 有效 | 右摇杆
 *  标定 | 扳机
 * 有效 | 扳机
 *  标定 | 保留 |
 * |-------------------------------------|
 * | 左摇杆
 * 数据 | 左摇杆
 * 标定 | 左摇杆
 * 标定
 * M | 右摇杆
 * 数据 | 右摇杆
 * 标定 | 右摇杆
 * 标定
 * M | 扳机
 * 数据 | 扳机
 * 标定 | 扳机
 * 标定
 * M
 */
public class AlignEndRockerOrTriggerReq extends BaseReq<AlignRockerOrTriggerRsp> {

    public AlignEndRockerOrTriggerReq() {
        super(86);
        setContainSub(true);
    }

    public void setContent(int subId, int param) {
        this.subId = subId;
        content = new byte[2];
        content[0] = (byte)(subId & 0xFF);
        content[1] = (byte)(param & 0xFF);
    }

    @Override
    public void handleResponse(byte[] response) {
        // The base sets result from byte 2, and that value is replaced two lines below.
        super.handleResponse(response);

        beanRsp = new AlignRockerOrTriggerRsp();
        beanRsp.setSubId(subId);
        // Byte 4 equal to 1 gives result 0, and any other value gives 1.
        result = (response[4] & 0xFF) == 1 ? 0 : 1;
        beanRsp.setResult(result);
        // Flags are decoded only when byte 4 is exactly 0, which is also a result-1 case. Other
        // non-1 values give result 1 with no flag lists.
        if((response[4] & 0xFF) == 0) {
            // Sub IDs other than 2 and 3 leave both param lists unset.
            switch (subId) {
                // For sub ID 2, bits 0 to 2 of byte 5 become entries 1 to 3. For example, 0x03
                // gives [1, 2].
                case 2:
                    List<Integer> param1 = new ArrayList<Integer>();
                    if(1 == Utils.getBit(response[5], 0)) {
                        param1.add(1);
                    }
                    if(1 == Utils.getBit(response[5], 1)) {
                        param1.add(2);
                    }
                    if(1 == Utils.getBit(response[5],2)) {
                        param1.add(3);
                    }
                    beanRsp.setParam1(param1);
                    break;
                // For sub ID 3, the same bit-to-entry mapping is applied to byte 6, so 0x06 gives
                // [2, 3].
                case 3:
                    List<Integer> param2 = new ArrayList<Integer>();
                    if(1 == Utils.getBit(response[6], 0)) {
                        param2.add(1);
                    }
                    if(1 == Utils.getBit(response[6], 1)) {
                        param2.add(2);
                    }
                    if(1 == Utils.getBit(response[6],2)) {
                        param2.add(3);
                    }
                    beanRsp.setParam2(param2);
                    break;
            }
        }
    }

    @Override
    public AlignRockerOrTriggerRsp getBeanRsp() {
        return this.beanRsp;
    }
}
