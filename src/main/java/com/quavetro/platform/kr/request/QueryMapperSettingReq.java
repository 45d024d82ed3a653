/*
 * Queries the mapper's hit sensitivity settings by sending selector 4 and a device id.
 * completeResponse joins multi-frame replies, and handleResponse exposes every payload byte as an
 * unsigned value in a MapperSettingRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MapperSettingRsp;

/**
 * 查询映射器的轻重打击灵敏度
 */
public class QueryMapperSettingReq extends BaseReq<MapperSettingRsp> {


    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    public QueryMapperSettingReq() {
        super(0x86);
        setContainSub(true);
    }

    /**
     * content[0] and subId must both be 4. id is cut to its low byte.
     */
    public void setContent(int id) {
        content = new byte[2];
        content[0] = 0x4;
        content[1] = (byte) (id & 0xff);
        subId = 4;
    }

    @Override
    public void handleResponse(byte[] value) {
        try {
            beanRsp = new MapperSettingRsp();
            // Every byte is copied unsigned, so 0xFF becomes 255. An empty payload gives an empty
            // array and still sets result to 0.
            int param[] = new int[value.length];
            for (int i = 0; i < value.length; i++) {
                param[i] = value[i] & 0xff;
            }
            beanRsp.setValues(param);

            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] value) {
        // Bytes from index 5 up to, but not including, the last byte are appended, so a 10-byte
        // frame adds 4. Equal bytes at indices 4 and 3 finish the payload and return true.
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
    public MapperSettingRsp getBeanRsp() {
        return beanRsp;
    }
}
