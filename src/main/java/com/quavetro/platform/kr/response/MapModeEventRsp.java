/*
 * Decodes a mapping-mode report. setData lets the parent store the bytes, then builds a fresh
 * MapModeEvent from a 24-bit key code and collects each known key whose bits overlap that code.
 * The keys list is created once per instance and only appended to, so a second setData call adds
 * to the entries from the first.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MapModeEvent;
import com.quavetro.platform.util.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 映射模式上报
 *
 */
public class MapModeEventRsp extends EscalationRsp {

    private MapModeEvent modeEvent;
    private final List<Long> keys = new ArrayList<>();

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        modeEvent = new MapModeEvent();
        // Bytes 2, 3 and 4 form the code from high to low, so 0x01, 0x02 and 0x03 give 0x010203;
        // the array needs at least five bytes.
        long keyValue = (((long) (data[2] & 0xff)) << 16) | ((data[3] & 0xff) << 8) | (data[4] & 0xff);
        modeEvent.setKeyCode(keyValue);
        parseKeys(keyValue);
    }

    private void parseKeys(long keyValue) {
        List<Long> keyList = KeyEvent.getKeyList();
        for (Long value : keyList) {
            // Any shared bit counts as a match, so a list entry with several bits set matches when
            // only one of them overlaps.
            if ((value & keyValue) > 0) {
                keys.add(value);
            }
        }
        modeEvent.setKeys(keys);
    }

    public MapModeEvent getModeEvent() {
        return modeEvent;
    }

    public void setModeEvent(MapModeEvent modeEvent) {
        this.modeEvent = modeEvent;
    }
}
