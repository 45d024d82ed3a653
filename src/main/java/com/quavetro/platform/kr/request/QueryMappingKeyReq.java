/*
 * Reads the key-to-macro mappings stored for a device: setContent sends only the id under command
 * 0x50. completeResponse joins frames using a header one byte shorter than the selector-based
 * queries, and handleResponse splits the payload into three-byte MacroMapping records.
 */
package com.quavetro.platform.kr.request;

import android.util.Log;

import com.quavetro.platform.kr.model.MacroMapping;
import com.quavetro.platform.kr.response.MacroMappingKeyRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询已经设置的按键的宏映射
 */

public class QueryMappingKeyReq extends BaseReq<MacroMappingKeyRsp> {


    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    public QueryMappingKeyReq() {
        super(0x50);
    }

    public void setContent(int id) {
        content = new byte[1];
        content[0] = (byte) (id & 0xff);
    }

    @Override
    public void handleResponse(byte[] value) {
        try {
            beanRsp = new MacroMappingKeyRsp();
            // Byte 0 holds a byte count, and dividing by 3 gives the record count. A count of 7
            // yields 2 records, and the extra byte is ignored.
            int length = (value[0] & 0xff) / 3;
            List<MacroMapping> mappings = new ArrayList<>();
            for (int i = 1; i <= length; i++) {
                // Record i sits at bytes 3i-2, 3i-1 and 3i, read as type, original key and
                // mapping, so record 1 uses bytes 1 to 3.
                int j = 3 * i;
                int type = value[j - 2] & 0xff;
                int original = value[j - 1] & 0xff;
                int mapping = value[j] & 0xff;
                MacroMapping macroMapping = new MacroMapping();
                macroMapping.setType(type);
                macroMapping.setOriginal(original);
                macroMapping.setMapping(mapping);
                mappings.add(macroMapping);
            }
            beanRsp.setMacroMappings(mappings);
            result = 0;
        } catch (Exception e) {
            // An index error from a payload shorter than its count is logged and reported as
            // result -9.
            Log.i("BleManager", "处理数据错误= " + e.getMessage());
            result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] value) {
        // The last-frame check compares bytes 3 and 2, and the payload starts at index 4. A
        // 20-byte frame therefore adds 15 bytes, ending before the last byte.
        int total = value[3] & 0xff;
        int current = value[2] & 0xff;
        int last = contentLength;
        contentLength += (value.length - 5);
        byte[] responseCmd = new byte[contentLength];
        System.arraycopy(temporary, 0, responseCmd, 0, temporary.length);
        int k = 4;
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
    public MacroMappingKeyRsp getBeanRsp() {
        return beanRsp;
    }
}
