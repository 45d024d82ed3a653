/*
 * Decodes a pushed macro key message, and builds a MacroKeyEvent only when byte 2 is non-zero.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroKeyEvent;

public class MacroKeyEventRsp extends EscalationRsp {

    private MacroKeyEvent macroKeyEvent;

    @Override
    public void setData(byte[] data) {
        super.setData(data);

        int result = data[2] & 0xFF;
        int isCycle = data[3] & 0xFF;
        int index = data[4] & 0xFF;

        // Each time is a big-endian 16-bit value, e.g. bytes 0x01 and 0xF4 give 500.
        int keepTime = (data[5] & 0xFF) << 8 | data[6] & 0xFF;
        int intervalTime = (data[7] & 0xFF) << 8 | data[8] & 0xFF;

        // Child keys run from byte 9 to the second-to-last byte, skipping the last; e.g. a 12-byte
        // message gives keys from bytes 9 and 10, and fewer than 10 bytes makes the size negative
        // and throws.
        int[] childKeys = new int[data.length - 10];

        for (int i = 9; i < data.length - 1; i++) {
            childKeys[i - 9] = data[i] & 0xFF;
        }

        // A zero leaves macroKeyEvent as it was (null on a new object), even though the fields
        // above were already parsed.
        if (result == 0) {
            return;
        } else {
            this.macroKeyEvent = new MacroKeyEvent();
            this.macroKeyEvent.setValue(result);
            // A raw value of 0 means it runs once; any other value means cycling.
            this.macroKeyEvent.setCycle(isCycle != 0);
            this.macroKeyEvent.setIndex(index);
            this.macroKeyEvent.setKeepTime(keepTime);
            this.macroKeyEvent.setIntervalTime(intervalTime);
            this.macroKeyEvent.setChildKeys(childKeys);
        }
    }

    public MacroKeyEvent getMacroKeyEvent() {
        return macroKeyEvent;
    }

    public void setMacroKeyEvent(MacroKeyEvent macroKeyEvent) {
        this.macroKeyEvent = macroKeyEvent;
    }
}
