/*
 * Builds the command 2 request: a one-byte switch followed by width and height, each as two bytes
 * with the high byte first.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置屏幕宽高
 */
public class SetScreenSizeReq extends BaseReq<BaseRsp>{

   //02 0x02 设置屏幕宽高
    public SetScreenSizeReq() {
        super(2);
        content = new byte[5];
    }

    public void setContent(int snack, int width, int height) {
        content[0] = (byte) (snack & 0xFF);   //00-关 01-开

        // A width of 1920 is 0x0780, which gives 0x07 and then 0x80. Values above 65535 lose their
        // upper bits.
        content[1] = (byte) ((width&0xff00)>>8);
        content[2] = (byte) (width&0x00ff);

        content[3] = (byte) ((height&0xff00)>>8);
        content[4] = (byte) (height&0x00ff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
