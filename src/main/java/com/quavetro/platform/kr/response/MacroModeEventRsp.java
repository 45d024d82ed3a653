/*
 * Decodes a pushed macro mode message into a new MacroModeEvent; byte 2 is not read.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroModeEvent;

public class MacroModeEventRsp extends EscalationRsp {

    private MacroModeEvent modeEvent;

    @Override
    public void setData(byte[] data) {
        super.setData(data);

        // Bytes 3–4 and 5–6 are big-endian 16-bit times, e.g. 0x00 0x64 gives 100.
        int keepTime = (data[3] & 0xFF) << 8 | data[4] & 0xFF;
        int intervalTime = (data[5] & 0xFF) << 8 | data[6] & 0xFF;

        // Values run from byte 7 to the second-to-last byte, so there are length minus 8 of them;
        // data shorter than 8 bytes throws.
        int[] values = new int[data.length - 8];

        for (int i = 7; i < data.length - 1; i++) {
            values[i - 7] = data[i] & 0xFF;
        }

        this.modeEvent = new MacroModeEvent();

        this.modeEvent.setKeepTime(keepTime);
        this.modeEvent.setIntervalTime(intervalTime);
        this.modeEvent.setValue(values);
    }

    public MacroModeEvent getModeEvent() {
        return modeEvent;
    }

    public void setModeEvent(MacroModeEvent modeEvent) {
        this.modeEvent = modeEvent;
    }
}
