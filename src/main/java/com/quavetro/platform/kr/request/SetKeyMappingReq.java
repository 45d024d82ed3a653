/*
 * Fills a fixed 15-byte payload for code 0x0D from a key code and several parameters. cmdId only
 * selects how the key's low byte is masked.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 *  键盘映射
 */
public class SetKeyMappingReq extends BaseReq<BaseRsp> {

    public SetKeyMappingReq(){
        super(0x0D);

        // The array is created once, so each setKeyMapping call overwrites all 15 bytes in place.
        content = new byte[15];
    }


    public void setKeyMapping(int cmdId,long key,int mp1,int mv1,int mp2,int mv2,int mmId,
                         int m4,int m5,int m6){
        // The key is written big-endian in 3 bytes, so 0x123456 gives 12 34 56 and bits above 24
        // are dropped.
        content[0] =  (byte) ((key&0xff0000L)>>16&0xff);
        content[1] =  (byte) ((key&0xff00L)>>8&0xff);
        content[2] =  (byte) ((key&0xff));
        // cmdId 为 2 时键值只取低 6 位
        if (cmdId == 2){
            // A low byte of 0xFF becomes 0x3F, and the two upper key bytes are unaffected.
            content[2] =  (byte) ((key&0x3f));
        }
        // mp1, mv1, mmId and m4 go out as 16-bit big-endian pairs, so 0x0102 gives 01 02. mp2,
        // mv2, m5 and m6 at bytes 11 to 14 keep only their low byte.
        content[3] = (byte) ((mp1&0xff00)>>8&0xff);
        content[4] = (byte) (mp1&0xff);
        content[5] = (byte) ((mv1&0xff00)>>8&0xff);
        content[6] = (byte) (mv1&0xff);
        content[7] = (byte) ((mmId&0xff00)>>8&0xff);
        content[8] = (byte) (mmId&0xff);
        content[9] = (byte) ((m4&0xff00)>>8&0xff);
        content[10] = (byte) (m4&0xff);
        content[11] = (byte) ((mp2)&0xff);
        content[12] = (byte) ((mv2)&0xff);
        content[13] = (byte) ((m5)&0xff);
        content[14] = (byte) ((m6)&0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
