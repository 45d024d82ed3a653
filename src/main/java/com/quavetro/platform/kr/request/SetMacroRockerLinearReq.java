/*
 * Packs a MacroRockerLinear into eight bytes for code 0x3E. For the left stick and then the right,
 * it writes a min byte, a max byte and two axis swap flags.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroRockerLinear;
import com.quavetro.platform.kr.response.BaseRsp;

public class SetMacroRockerLinearReq extends BaseReq<BaseRsp> {

    public SetMacroRockerLinearReq(){
        super(0x3E);
    }

    public void setContent(MacroRockerLinear linear){
        content = new byte[8];
        // Each min and max keeps only its low byte, so 260 sends 4.
        content[0] = (byte) (linear.getLeftMin()&0xff);
        content[1] = (byte) (linear.getLeftMax()&0xff);
        content[2] = isExchange(linear.isExchangeLx());
        content[3] = isExchange(linear.isExchangeLy());
        content[4] = (byte) (linear.getRightMin()&0xff);
        content[5] = (byte) (linear.getRightMax()&0xff);
        content[6] = isExchange(linear.isExchangeRx());
        content[7] = isExchange(linear.isExchangeRy());
    }

    /**
     * Turns a flag into 1 for true and 0 for false.
     */
    private byte isExchange(boolean isExchange){
        return (byte) ((isExchange?1:0)&0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
