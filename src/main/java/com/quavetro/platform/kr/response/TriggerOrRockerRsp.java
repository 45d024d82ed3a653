/*
 * Parses its own fields: setData passes the bytes to EscalationRsp first, then reads dir and
 * enable from them.
 */
package com.quavetro.platform.kr.response;

/**
 * Report of the trigger/rocker switch (command 0x78): dir 0x01 trigger, 0x02 rocker; enable 0x01
 * on, 0x02 off.
 */
public class TriggerOrRockerRsp extends EscalationRsp {
    private int dir;
    private int enable;

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        // Needs at least four bytes; & 0xFF makes a byte 0xFE read as 254, not -2.
        this.dir = data[2] & 0xFF;
        this.enable = data[3] & 0xFF;
    }

    public int getDir() {
        return dir;
    }

    public int getEnable() {
        return enable;
    }
}
