/*
 * Sends the end-gyroscope-calibration command, 66 (0x42), with a sub ID and a parameter. It turns
 * the reply into an AlignGyroscopeRsp that carries the sub ID, the result and, on result 1, the
 * list of flag bits set in byte 5.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.AlignGyroscopeRsp;
import com.quavetro.platform.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 结束校准（陀螺仪）
 * 0x1A-0x42
 * |-------------------------------------|
 * | 子ID | 参数 |
 * |-------------------------------------|
 * | 参数 |
 * |-------------------------------------|
 */
public class AlignEndGyroscopeReq extends BaseReq<AlignGyroscopeRsp> {
    public AlignEndGyroscopeReq() {
        super(66);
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
        // The base sets result from byte 2, but that value is overwritten below from byte 4.
        super.handleResponse(response);

        beanRsp = new AlignGyroscopeRsp();
        beanRsp.setSubId(subId);
        // Byte 4 equal to 1 gives result 0, and any other value gives 1.
        result = (response[4] & 0xFF) == 1 ? 0 : 1;
        beanRsp.setResult(result);
        // Bits 0, 1 and 2 of byte 5 map to entries 1, 2 and 3, so byte 5 = 0x05 yields [1, 3].
        // This runs only when byte 4 was not 1, and otherwise the param list stays unset.
        if(result == 1) {

            List<Integer> param1 = new ArrayList<Integer>();
            if(1 == Utils.getBit(response[5], 0)) {
                param1.add(1);
            }
            if(1 == Utils.getBit(response[5], 1)) {
                param1.add(2);
            }
            if(1 == Utils.getBit(response[5], 2)) {
                param1.add(3);
            }
            beanRsp.setParam(param1);
        }
    }

    @Override
    public AlignGyroscopeRsp getBeanRsp() {
        return this.beanRsp;
    }

}
