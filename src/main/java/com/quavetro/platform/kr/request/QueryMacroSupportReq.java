/*
 * Queries macro support: setContent packs a selector byte and a device id, completeResponse joins
 * the reply frames into one payload, and handleResponse turns that payload into a MacroSupportRsp
 * returned by getBeanRsp. The temporary and contentLength fields carry the partial payload from
 * one frame to the next, so one instance serves one query.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroSupportEvent;
import com.quavetro.platform.kr.response.MacroSupportRsp;

/**
 * 查询支持的宏
 */

public class QueryMacroSupportReq extends BaseReq<MacroSupportRsp> {


    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    public QueryMacroSupportReq() {
        super(0x86);
        setContainSub(true);
    }

    /**
     * Selector 3 is sent first and is also stored in subId. Only the low eight bits of id are
     * kept.
     */
    public void setContent(int id) {
        content = new byte[2];
        content[0] = 0x03;
        content[1] = (byte) (id & 0xff);
        subId = 3;
    }

    @Override
    public void handleResponse(byte[] value) {
        try {
            beanRsp = new MacroSupportRsp();
            MacroSupportEvent event = new MacroSupportEvent();
            // A first byte of 1 means supported. An empty array throws here, and the catch sets
            // result to -9.
            boolean isSupport = (0x01 == (value[0] & 0xff));
            event.setSupport(isSupport);
            if (isSupport) {
                // When supported, the bytes after the first become unsigned values, so a 4-byte
                // payload yields 3 values. When not supported, no values are set.
                int[] values = new int[value.length - 1];
                for (int i = 0; i < values.length; i++) {
                    values[i] = value[i + 1] & 0xff;
                }
                event.setValues(values);
            }
            beanRsp.setSupportEvent(event);

            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] value) {
        // Payload bytes run from index 5 to the one before the last, so a 20-byte frame adds 14.
        // If byte 4 is below byte 3, the joined bytes are kept in temporary. If they are equal,
        // the whole payload becomes response and true ends the collection.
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
    public MacroSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
