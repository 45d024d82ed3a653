/*
 * Sends a one-byte body holding the low byte of deviceId, passing 98, and parses a fixed-layout
 * stick range reply into a MacroRockerRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MacroRockerRsp;

public class QueryMacroRockerReq extends BaseReq<MacroRockerRsp> {
    public QueryMacroRockerReq() {
        super(98);
    }

    /**
     * 根据手柄类型，构建包数据
     *
     * @param deviceId 手柄子Id
     */
    public void setContent(int deviceId) {
        this.content = new byte[1];
        content[0] = (byte) (deviceId & 0xff);
    }

    @Override
    public void handleResponse(byte[] response) {
        try {
            beanRsp = new MacroRockerRsp();
            // Bytes 0 and 1 are not read; the left min, max and X/Y exchange flags sit at bytes 2
            // to 5, and the right side at 6 to 9.
            int xLeftStart = response[2] & 0xff;
            int xLeftEnd = response[3] & 0xff;
            int alReverseLeft = response[4] & 0xff;
            int yLeftReverse = response[5] & 0xff;

            int xRightStart = response[6] & 0xff;
            int xRightEnd = response[7] & 0xff;
            int alReverseRight = response[8] & 0xff;
            int yRightReverse = response[9] & 0xff;

            beanRsp.setLeftMin(xLeftStart);
            beanRsp.setLeftMax(xLeftEnd);
            // Exchange flags are true only for the byte value 1.
            beanRsp.setExchangeLx(alReverseLeft == 1);
            beanRsp.setExchangeLy(yLeftReverse == 1);

            beanRsp.setRightMin(xRightStart);
            beanRsp.setRightMax(xRightEnd);
            beanRsp.setExchangeRx(alReverseRight == 1);
            beanRsp.setExchangeRy(yRightReverse == 1);

            this.result = 0;
        } catch (Exception e) {
            // A reply shorter than ten bytes throws on the index and ends with result -9.
            this.result = -9;
        }
    }

    @Override
    public MacroRockerRsp getBeanRsp() {
        return beanRsp;
    }
}
