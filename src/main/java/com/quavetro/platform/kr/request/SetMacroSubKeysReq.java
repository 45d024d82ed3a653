package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 宏子键
 */
public class SetMacroSubKeysReq extends BaseReq<BaseRsp> {

    public SetMacroSubKeysReq(){
        super(0x3A);
    }

    /**
     * 设置宏子键
     * @param keyCount 宏键数量
     * @param value2 value2
     * @param action 动作
     * @param j 宏子键标识
     * @param ramParamDelayRA 宏延迟
     * @param macroKeys 宏键
     */
    public void setContent(int keyCount,int value2,int action,int j,int ramParamDelayRA,int[] macroKeys){
        // macroKeys must not be null; a seven-byte header comes first, then one byte per key.
        content = new byte[7 + macroKeys.length];
        content[0] = (byte) (keyCount&0xff);
        // action is placed before value2, which is not the order of the parameters.
        content[1] = (byte) (action&0xff);//action
        content[2] = (byte) (value2&0xff);//value2
        // j and the delay are 16-bit big-endian, for example a delay of 500 gives 0x01 0xF4.
        content[3] = (byte) ((j&0xff00)>>8&0xff);//j
        content[4] = (byte) (j&0xff);
        content[5] = (byte) ((ramParamDelayRA&0xff00)>>8&0xff);
        content[6] = (byte) (ramParamDelayRA&0xff);

        byte[] temp = new byte[macroKeys.length];
        for (int m = 0; m < macroKeys.length;m++){
            temp[m] = (byte) (macroKeys[m]&0xff);
        }
        System.arraycopy(temp, 0, content, 7, macroKeys.length);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
