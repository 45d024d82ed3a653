/*
 * Fetches every combination-key setting of a device. setContent sends sub-command 17 and the id,
 * completeResponse joins reply frames using a header one byte longer than the other selector
 * queries, and handleResponse walks the joined payload into a list of MultiKeyMapping entries.
 * Each entry holds a base key and groups of a type plus mapped keys. The temporary and
 * contentLength fields carry partial data from one frame to the next.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.model.MultiMappingType;
import com.quavetro.platform.kr.response.MultiKeyMappingListRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取全部组合按键设置
 * MappingCount左摇杆，后按键个数。mappingCount，回报率0，按键组合个数，+多组合情况
 * 按键回报格式
 * 基础包头+按键映射格式+单个组合格式
 * -|0x00-（基础包头）|
 * 0xFF-|0x03-（映射命令码）|
 * |0x01-（subId）|
 * |OriginalKey（1个字节，0-127）原始按键组合码；MappingCount（1个字节，0-4） 映射按键数量；|
 * {
 * |OriginalKey（1个字节，0-127）原始按键组合码；MappingCount（1个字节，0-4） 映射按键数量；|
 * |OriginalKey（1个字节，0-127）原始按键组合码；MappingCount（1个字节，0-4） 映射按键数量；|
 * }
 * <p>
 * 单个组合格式
 * Index-回报率偏移量；TypeNum-映射回报率个数；Type-回报率0；MappingNum-按键个数；
 * Mapping-映射按键；Type-回报率1；MappingNum-按键个数；Mapping-映射按键；
 * -|Index（1个字节，0-4）回报率偏移量；TypeNum（1个字节，0-64）映射回报率个数；|
 * {
 * |Type（1个字节，0-3）回报率偏移;  MappingNum（1个字节，0-4）映射居多按键，最多默认4个；|
 * { |Mapping（1个字节，0-127）映射的按键组合码；}
 * }
 */

public class QueryMultiMappingKeyReq extends BaseReq<MultiKeyMappingListRsp> {


    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    public QueryMultiMappingKeyReq() {
        super(0x6c);
        setContainSub(true);

    }

    public void setContent(int id) {
        content = new byte[2];
        subId = 17;
        content[0] = 17;
        content[1] = (byte) (id & 0xff);
    }

    @Override
    public void handleResponse(byte[] value) {
        try {
            beanRsp = new MultiKeyMappingListRsp();
            List<MultiKeyMapping> list = new ArrayList<>();
            // Byte 0 is a length, and a new entry starts only while k + 1 is below it.
            int count = value[0] & 0xff;
            // k always points at the last byte consumed
            int k = 0;
            while (k + 1 < count) {
                MultiKeyMapping multiKeyMapping = new MultiKeyMapping();
                // An entry is a base key, a group count, then for each group a type, a key count
                // and the keys. For 5, 7, 1, 0, 1, 9 the walk reads key 7 with one group of type 0
                // and key 9. It ends with k at 5, so the loop stops.
                multiKeyMapping.setOriginalKey(value[k + 1] & 0xff);
                k += 2;
                int typeNum = value[k] & 0xff;
                multiKeyMapping.setTypeNum(typeNum);
                List<MultiMappingType> mappings = new ArrayList<>();
                for (int j = 0; j < typeNum; j++) {
                    int type = value[k + 1] & 0xff;
                    MultiMappingType multiMappingType = new MultiMappingType();
                    multiMappingType.setType(type);
                    k += 2;
                    int keyNum = value[k] & 0xff;
                    multiMappingType.setKeyNum(keyNum);
                    List<Integer> keys = new ArrayList<>();
                    for (int n = 0; n < keyNum; n++) {
                        keys.add(value[++k] & 0xff);
                    }
                    multiMappingType.setMappingKey(keys);
                    mappings.add(multiMappingType);
                }
                multiKeyMapping.setList(mappings);
                list.add(multiKeyMapping);
            }
            beanRsp.setMultiKeyMapping(list);
            result = 0;
        } catch (Exception e) {
            // A count byte that points past the payload throws and is reported as -9. The entries
            // parsed so far are then never set on the response.
            result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] value) {
        // The last-frame test compares bytes 5 and 4, and the payload starts at index 6. A 20-byte
        // frame therefore contributes 13 bytes, ending before the last byte.
        int total = value[5] & 0xff;
        int current = value[4] & 0xff;
        int last = contentLength;
        contentLength += (value.length - 7);
        byte[] responseCmd = new byte[contentLength];
        System.arraycopy(temporary, 0, responseCmd, 0, temporary.length);
        int k = 6;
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
    public MultiKeyMappingListRsp getBeanRsp() {
        return beanRsp;
    }


}
