/*
 * Sends command 134 with sub ID 1 and a page number, and receives the reply as several frames.
 * completeResponse copies each frame's payload into temporary until the last frame arrives, then
 * hands the joined payload to handleResponse. handleResponse decodes it into a BurstSupportEvent.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.BurstSupportEvent;
import com.quavetro.platform.kr.response.BurstSupportRsp;
import com.quavetro.platform.util.Utils;

/**
 * 询问连发支持状态
 */
public class QueryBurstSupportReq extends BaseReq<BurstSupportRsp> {
    /**
     * Payload gathered from earlier frames of the current reply.
     */
    private byte[] temporary = new byte[0];
    /**
     * Running payload length across frames.
     */
    private int contentLength = 0;

    public QueryBurstSupportReq() {
        super(134);
        this.setContainSub(true);
    }

    public void setContent(int page) {
        content = new byte[2];
        subId = 0x01;
        content[0] = 0x01;
        content[1] = (byte)(page & 0xFF);
    }

    @Override
    public void handleResponse(byte[] response) {
        try {
            beanRsp = new BurstSupportRsp();

            BurstSupportEvent supportEvent = new BurstSupportEvent();
            // Payload byte 0 bit 0 is semi-automatic and bit 1 is full-automatic. Bytes 1 and 2
            // are the maximum and minimum rate, and the rest are values. For example, [0x03, 20,
            // 5, 1, 2] gives both modes on, max 20, min 5 and values [1, 2].
            supportEvent.setSemi_automatic(1 == Utils.getBit(response[0], 0x0) ? true : false);
            supportEvent.setFull_automatic(1 == Utils.getBit(response[0], 0x1) ? true : false);
            supportEvent.setMaxRate(response[1] & 0xFF);
            supportEvent.setMinRate(response[2] & 0xFF);

            // A payload shorter than three bytes throws here, and the catch below turns that into
            // result -9.
            int[] values = new int[response.length - 3];
            for(int i = 0; i < values.length; i++) {
                values[i] = response[3 + i] & 0xFF;
            }
            supportEvent.setValues(values);

            beanRsp.setSupportEvent(supportEvent);
            result = 0;
        }
        catch (Exception e) {
            result = -9;
        }
    }

    /**
     * 判断response是否已经完成，如果未完成则存储，在next里拼接，最后做完整判断并赋值给response变量
     * @param response
     * @return
     */
    @Override
    public boolean completeResponse(byte[] response) {
        // Byte 4 is this frame's number and byte 3 the total frame count. The payload starts at
        // byte 5.
        int tag = (response[4] & 0xFF);
        int totals = (response[3] & 0xFF);
        int offset = contentLength;
        // Each frame adds its length minus six, so a 10-byte frame contributes bytes 5 to 8.
        contentLength += (response.length - 6);

        byte[] newResponse = new byte[contentLength];
        // Earlier payload is copied to the front, so the new bytes go after offset.
        System.arraycopy(temporary, 0, newResponse, 0, temporary.length);

        // An earlier frame is stored and false is returned, so setResponse keeps waiting.
        if(tag < totals) {
            int i = 5;
            while(contentLength > offset) {
                newResponse[offset] = response[i];
                offset++;
                i++;
            }
            // Kept so that the next call copies it first.
            temporary = newResponse;
            return false;
        }
        else if(tag == totals) {
            int i = 5;
            while(contentLength > offset) {
                newResponse[offset] = response[i];
                offset++;
                i++;
            }
            // On the last frame the joined payload becomes response and true lets setResponse call
            // handleResponse. A frame number above the total returns false without storing
            // anything.
            this.response = newResponse;
            return true;
        }
        else
            return false;

    }

    @Override
    public BurstSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
