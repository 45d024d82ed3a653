/*
 * Holds a second, separate (id, subId) lookup table that works like BleModeEvent: initData clears
 * and refills the shared static map, and getModeInfo scans it, returning null for any other pair
 * or before initData runs.
 */
package com.quavetro.platform.util;

import com.quavetro.platform.kr.model.Mode;
import com.quavetro.platform.kr.response.EscalationRsp;
import com.quavetro.platform.kr.response.ModeEscalationRsp;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BleSpecialEvent {
    public static HashMap<Mode, EscalationRsp> data = new HashMap<>();

    public static void initData() {
        data.clear();

        // 0x87 is 135, so this key differs from the decimal 87 ids in BleModeEvent.
        Mode m_1 = new Mode(0x87, 1);
        data.put(m_1, new ModeEscalationRsp());
    }

    public static EscalationRsp getModeInfo(int id, int subId) {
        Set<Map.Entry<Mode, EscalationRsp>> entrySet = data.entrySet();
        for (Map.Entry<Mode, EscalationRsp> entry : entrySet) {
            Mode mode = entry.getKey();
            if (mode == null) {
                continue;
            }

            if (id == mode.getId() && subId == mode.getSubId()) {
                return entry.getValue();
            }
        }
        return null;
    }
}
