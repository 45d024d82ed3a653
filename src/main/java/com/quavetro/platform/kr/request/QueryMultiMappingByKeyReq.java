/*
 * Queries the combination mapping of one base key. setContent sends sub-command 18, the device id
 * and the key index, and handleResponse walks the reply into a MultiKeyMapping that holds typed
 * lists of mapped keys.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.model.MultiMappingType;
import com.quavetro.platform.kr.response.MultiKeyMappingRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个按键组合的设置SubId = 0x12
 * Index-基础按键；TypeNum-映射回报率个数；Type-回报率0；MappingNum-按键个数；
 * Mapping-映射按键；Type-回报率1；MappingNum-按键个数；Mapping-映射按键；
 * TypeNum:（1个字节，0-64）映射回报率个数；
 * Type:（1个字节，0-3）回报率偏移;
 * MappingNum:（1个字节，0-4）映射居多按键，最多默认4个；
 * Mapping:（1个字节，0-127）映射的按键组合码；
 */
public class QueryMultiMappingByKeyReq extends BaseReq<MultiKeyMappingRsp> {


    public QueryMultiMappingByKeyReq() {
        super(0x6c);
        setContainSub(true);

    }

    public void setContent(int id, int index) {
        content = new byte[3];
        subId = 18;
        content[0] = 18;
        content[1] = (byte) (id & 0xff);
        content[2] = (byte) (index & 0xff);
    }

    @Override
    public void handleResponse(byte[] value) {
        try {
            beanRsp = new MultiKeyMappingRsp();

            MultiKeyMapping multiKeyMapping = new MultiKeyMapping();
            // Byte 4 is the base key and byte 5 the type count. From here on, k marks the last
            // byte read.
            multiKeyMapping.setOriginalKey(value[4] & 0xff);
            int typeNum = value[5] & 0xff;
            multiKeyMapping.setTypeNum(typeNum);
            List<MultiMappingType> list = new ArrayList<>();
            int k = 5;
            for (int i = 0; i < typeNum; i++) {
                // Each group is a type byte, a key count and that many keys. For example, bytes 4
                // to 9 holding 16, 1, 2, 2, 32, 33 give base key 16 with one group of type 2 and
                // keys 32 and 33.
                int t = value[k + 1] & 0xff;
                MultiMappingType multiMappingType = new MultiMappingType();
                multiMappingType.setType(t);
                k += 2;
                int keyNum = value[k] & 0xff;
                multiMappingType.setKeyNum(keyNum);
                List<Integer> keys = new ArrayList<>();
                for (int j = 0; j < keyNum; j++) {
                    keys.add(value[++k] & 0xff);
                }

                multiMappingType.setMappingKey(keys);
                list.add(multiMappingType);
            }
            multiKeyMapping.setList(list);

            beanRsp.setMultiKeyMapping(multiKeyMapping);

            result = 0;
        } catch (Exception e) {
            // A count larger than the bytes present throws, and result becomes -9.
            result = -9;
        }
    }

    @Override
    public MultiKeyMappingRsp getBeanRsp() {
        return beanRsp;
    }

}
