/*
 * Packs a 24-bit key and nine further parameters into a fixed 17-byte payload for code 0x2D.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 宏-键
 */
public class SetMacroKeyReq extends BaseReq<BaseRsp> {

    public SetMacroKeyReq(){
        super(0x2D);

        // The array is created once, and setMacroKey rewrites every byte, including the final one.
        content = new byte[17];
    }

    public void setMacroKey(long macLKey,int mvPR,int m8,int mvMN,
                            int mvCPU,int m,int mvCPS,int mvOK1,
                            int mrNR,int muKT) {
        // The key is big-endian over bytes 0 to 2, so 0x0A0B0C gives 0A 0B 0C.
        content[0] = (byte) ((macLKey&0xff0000L)>>16&0xffL);
        content[1] = (byte) ((macLKey&0xff00L)>>8&0xffL);
        content[2] = (byte) ((macLKey&0xffL));
        // mvPR, m8, mvCPU and m take two big-endian bytes each, at 3-4, 5-6, 8-9 and 10-11. mvMN,
        // mvCPS, mvOK1, mrNR and muKT take one byte each, so 0x1234 in mvMN sends 34.
        content[3] = (byte) (((mvPR&0xff00)>>8)&0xff);
        content[4] = (byte) (mvPR&0xff);
        content[5] = (byte) (((m8&0xff00)>>8)&0xff);
        content[6] = (byte) (m8&0xff);
        content[7] = (byte) (mvMN&0xff);
        content[8] = (byte) (((mvCPU&0xff00)>>8)&0xff);
        content[9] = (byte) (mvCPU&0xff);
        content[10] = (byte) (((m&0xff00)>>8)&0xff);
        content[11] = (byte) (m&0xff);
        content[12] = (byte) (mvCPS&0xff);
        content[13] = (byte) (mvOK1&0xff);
        content[14] = (byte) (mrNR&0xff);
        content[15] = (byte) (muKT&0xff);
        // The last byte is always 0.
        content[16] = (byte) (0&0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
