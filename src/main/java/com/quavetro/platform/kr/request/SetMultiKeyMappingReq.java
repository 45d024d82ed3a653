/*
 * Builds command 108 with sub id 16 to send one multi-function key: a mapping id, the original key
 * and a type count, then each used type with its type, key count and keys. A first pass over the
 * type list sizes the array and totals the keys, and a second pass writes the bytes.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.model.MultiMappingType;
import com.quavetro.platform.kr.response.BaseRsp;

import java.util.List;

/**
 * 设置多功能键映射信息
 */
public class SetMultiKeyMappingReq extends BaseReq<BaseRsp>{

   //108 0x6C 设置多功能键映射信息  mappingId映射配置id
    public SetMultiKeyMappingReq() {
        super(108);
        setContainSub(true);
    }

    /**
     * Null input, or a type count of zero, returns before content is set.
     */
    public void setContent(int mappingId, MultiKeyMapping multiKey) {
        subId = 16;  //设置子命令id 设置多功能键映射信息
        if (multiKey==null||multiKey.getTypeNum()==0) return;

        int originalKey = multiKey.getOriginalKey();   //原始功能键
        int typeNum = multiKey.getTypeNum();   //多功能映射方式的数量
        List<MultiMappingType> typeList = multiKey.getList();

        int contentSize = 4;  //content的固定部分 sub,映射ID,原始功能键,映射方式数量
        int totalKeyNum = 0;  //所有映射方式的功能键总数
        // A type with zero keys adds nothing. Every other type adds 2 + keyNum bytes, so types
        // with 2 and 3 keys give 4 + 4 + 5 = 13 bytes.
        for (MultiMappingType typeItem:typeList) {
            if(typeItem.getKeyNum()==0) continue;//如果单项的键值为0 则表示该项不设置多功能 则跳过
            totalKeyNum = totalKeyNum + typeItem.getKeyNum();
            contentSize = contentSize + 2 + typeItem.getKeyNum();
        }

        // More than five keys across all types returns here and leaves content unchanged.
        if (totalKeyNum>5) {
            return;
        }
        byte[] contentTemp = new byte[contentSize];

        contentTemp[0] = (byte) (subId & 0xFF);
        contentTemp[1] = (byte) (mappingId & 0xFF);

        contentTemp[2] = (byte) (originalKey & 0xFF);   //原始功能键
        // This byte is getTypeNum as given, not the count of non-empty types written below.
        contentTemp[3] = (byte) (typeNum & 0xFF);   //多功能映射方式的数量

        // The index points at the last byte written, so each write goes to index + 1. The first
        // type lands at bytes 4 and 5, and its keys start at 6.
        int contentTemp_index = 3;   //方便for循环使用的计数

        for (MultiMappingType typeItem:typeList) {

            if(typeItem.getKeyNum()==0) continue;//如果单项的键值为0 则表示该项不设置多功能 则跳过

            /*单次添加的多功能键映射模式*/

            contentTemp[contentTemp_index+1] = (byte) (typeItem.getType() & 0xFF);//添加映射模式

            contentTemp[contentTemp_index+2] = (byte) (typeItem.getKeyNum() & 0xFF);
            contentTemp_index = contentTemp_index + 2; //跳过模式和数量

            /*添加多功能键*/
            List<Integer> integerList = typeItem.getMappingKey();
            // One byte is written per list entry. Each mapping key list must therefore hold
            // exactly keyNum entries to match the size worked out in the first pass.
            for (Integer keyValue:integerList) {

                contentTemp[contentTemp_index+1] = (byte) (keyValue & 0xFF);
                contentTemp_index = contentTemp_index + 1; //跳过已写入的功能键
            }


        }
        content = contentTemp;
    }

    @Override
    public void handleResponse(byte[] data) {
        result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
