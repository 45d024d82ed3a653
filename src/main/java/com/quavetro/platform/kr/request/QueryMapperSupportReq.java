/*
 * Queries which operation kinds a mapper supports by sending selector 2 and a device id.
 * completeResponse joins the reply frames, and handleResponse splits the payload into four flags
 * and a list of values inside a MapperSupportEvent. The partial payload lives in temporary and
 * contentLength from one frame to the next.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MapperSupportEvent;
import com.quavetro.platform.kr.response.MapperSupportRsp;
import com.quavetro.platform.util.Utils;

/**
 * 查询映射器支持的操作功能
 */

public class QueryMapperSupportReq extends BaseReq<MapperSupportRsp> {


    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    public QueryMapperSupportReq() {
        super(0x86);
        setContainSub(true);
    }

    public void setContent(int id) {
        content = new byte[2];
        content[0] = 0x02;
        content[1] = (byte) (id & 0xff);
        subId = 2;
    }

    @Override
    public void handleResponse(byte[] value) {
        try {

            beanRsp = new MapperSupportRsp();
            MapperSupportEvent event = new MapperSupportEvent();
            // The four flags come from bits 0 to 3 of the first byte. Each flag is true only when
            // Utils.getBit returns 1.
            event.setSupportHandle(1 == Utils.getBit(value[0], 0));
            event.setSupportMouse(1 == Utils.getBit(value[0], 1));
            event.setSupportKeyboard(1 == Utils.getBit(value[0], 2));
            event.setSupportMedia(1 == Utils.getBit(value[0], 3));
            // Bytes after the first become unsigned values, so a 5-byte payload yields 4. An empty
            // payload throws, and the catch sets result to -9.
            int[] values = new int[value.length - 1];
            for (int i = 0; i < values.length; i++) {
                values[i] = value[i + 1] & 0xff;
            }
            event.setValues(values);
            beanRsp.setSupportEvent(event);

            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] value) {
        // Bytes 5 through length minus 2 are appended. Equal bytes at indices 4 and 3 mark the
        // final frame and hand the joined array to response.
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
    public MapperSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
