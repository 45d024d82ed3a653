/*
 * Queries recording support: selector 5 and a device id are sent, completeResponse gathers the
 * reply frames, and handleResponse copies the joined bytes into a RecordSupportEvent. Partial data
 * is kept in temporary and contentLength from one frame to the next.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.RecordSupportEvent;
import com.quavetro.platform.kr.response.RecordSupportRsp;

/**
 * 当支持宏的时候，查询是否支持录制
 */

public class QueryRecordSupportReq extends BaseReq<RecordSupportRsp> {


    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    public QueryRecordSupportReq() {
        super(0x86);
        setContainSub(true);
    }

    public void setContent(int id) {
        content = new byte[2];
        content[0] = 0x05;
        content[1] = (byte) (id & 0xff);
        subId = 5;
    }

    @Override
    public void handleResponse(byte[] value) {
        try {
            beanRsp = new RecordSupportRsp();
            RecordSupportEvent event = new RecordSupportEvent();
            // All bytes are kept as unsigned values. An empty payload yields an empty array with
            // result 0.
            int param[] = new int[value.length];
            for (int i = 0; i < value.length; i++) {
                param[i] = value[i] & 0xff;
            }
            event.setValues(param);
            beanRsp.setSupportEvent(event);

            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] value) {
        // The payload spans index 5 to the byte before the last. The frame is final when bytes 4
        // and 3 are equal, and then response holds every byte gathered so far. For example, frames
        // of 20 and 12 bytes give 14 plus 6, or 20 bytes.
        int total = value[4] & 0xff;
        int current = value[3] & 0xff;
        int last = contentLength;
        contentLength += (value.length - 6);
        byte[] responseCmd = new byte[contentLength];
        System.arraycopy(temporary, 0, responseCmd, 0, temporary.length);
        int k = 5;
        if (total < current) {
            while (contentLength > last) {
                responseCmd[last++] = value[k++];
            }
            temporary = responseCmd;
        } else if (total == current) {
            while (contentLength > last) {
                responseCmd[last++] = value[k++];
            }
            response = responseCmd;
            return true;
        }
        return false;
    }

    @Override
    public RecordSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
