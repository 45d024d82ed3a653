/*
 * Decodes a mode-switch report by letting the parent store the bytes and then keeping byte 3 as
 * the mode.
 */
package com.quavetro.platform.kr.response;

/**
 * 模式切换上报
 *
 */
public class ModeEscalationRsp extends EscalationRsp{

    private int mode;
    @Override
    public void setData(byte[] data) {
        super.setData(data);

        // Masked to unsigned, so the mode lies between 0 and 255; for example, byte 0xFF gives
        // 255, not -1.
        mode = data[3] & 0xff;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
