/*
 * Sends code 0x2F with two 24-bit values, each written as three big-endian bytes.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMacroTerminationKeyReq extends BaseReq<BaseRsp> {

    public SetMacroTerminationKeyReq(){
        super(0x2F);
        content = new byte[6];
    }

    public void setContent(long firstRegEnd,long macRegEnd){
        // firstRegEnd fills bytes 0 to 2 and macRegEnd fills bytes 3 to 5. 0x0A0B0C gives 0A 0B
        // 0C, and bits above 24 are dropped.
        content[0] = (byte) ((firstRegEnd&0xff0000L)>>16&0xffL);
        content[1] = (byte) ((firstRegEnd&0xff00L)>>8&0xffL);
        content[2] = (byte) ((firstRegEnd&0xffL));
        content[3] = (byte) ((macRegEnd&0xff0000L)>>16&0xffL);
        content[4] = (byte) ((macRegEnd&0xff00L)>>8&0xffL);
        content[5] = (byte) ((macRegEnd&0xffL));
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
