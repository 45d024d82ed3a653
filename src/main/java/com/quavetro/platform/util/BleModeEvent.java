/*
 * Maps each (id, subId) code pair to the response object that handles it. initData fills a shared
 * static table and getModeInfo looks a pair up in it, so initData must run first or every lookup
 * returns null. Both members are static, so all callers share one table and one handler instance
 * per pair.
 */
package com.quavetro.platform.util;

import com.quavetro.platform.kr.model.Mode;
import com.quavetro.platform.kr.response.DeviceAlignRsp;
import com.quavetro.platform.kr.response.ElectricEventRsp;
import com.quavetro.platform.kr.response.EndReportEventRsp;
import com.quavetro.platform.kr.response.EndTriggerRockerRsp;
import com.quavetro.platform.kr.response.EscalationRsp;
import com.quavetro.platform.kr.response.MacroKeyEventRsp;
import com.quavetro.platform.kr.response.MacroModeEventRsp;
import com.quavetro.platform.kr.response.MapModeEventRsp;
import com.quavetro.platform.kr.response.TestKeyboardMultimediaEventRsp;
import com.quavetro.platform.kr.response.TestModeEventRsp;
import com.quavetro.platform.kr.response.TestModeKeyEventRsp;
import com.quavetro.platform.kr.response.TriggerOrRockerRsp;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BleModeEvent {
    /**
     * Shared table filled by initData; it is public and mutable, so entries can also be added or
     * replaced from outside this class.
     */
    public static HashMap<Mode, EscalationRsp> data = new HashMap<>();

    public static void initData() {
        // Clearing first makes a repeated call rebuild the table instead of adding to it, and each
        // call creates new handler instances.
        data.clear();

        Mode m_1 = new Mode(3, 0);
        data.put(m_1, new MapModeEventRsp());

        Mode m_2 = new Mode(19, 0);
        data.put(m_2, new TestModeEventRsp());

        Mode m_3 = new Mode(14, 0);
        data.put(m_3, new TestModeEventRsp());

        Mode m_4 = new Mode(7, 0);
        data.put(m_4, new TestModeKeyEventRsp());

        Mode m_5 = new Mode(23, 0);
        data.put(m_5, new TestModeEventRsp());

        Mode m_6 = new Mode(8, 0);
        data.put(m_6, new TestModeEventRsp());

        Mode m_7 = new Mode(64, 0);
        data.put(m_7, new TestModeEventRsp());

        Mode m_8 = new Mode(72, 0);
        data.put(m_8, new MacroModeEventRsp());

        Mode m_9 = new Mode(73, 0);
        data.put(m_9, new EndReportEventRsp());
        Mode m_10 = new Mode(67, 0);
        data.put(m_10, new EndReportEventRsp());


        // Same id as the entry above but subId 1, so (67, 0) gives EndReportEventRsp while (67, 1)
        // gives DeviceAlignRsp; both parts must match.
        Mode m_11 = new Mode(67, 1);
        data.put(m_11, new DeviceAlignRsp());


        Mode m_12 = new Mode(87, 0);
        data.put(m_12, new EndTriggerRockerRsp());

        Mode m_13 = new Mode(87, 2);

        data.put(m_13, new DeviceAlignRsp());

        Mode m_14 = new Mode(87, 3);
        data.put(m_14, new DeviceAlignRsp());

        // 触发/摇杆模式进入
        Mode m_15 = new Mode(120, 0);
        data.put(m_15, new TriggerOrRockerRsp());

        // 宏按键
        Mode m_16 = new Mode(82, 0);
        data.put(m_16, new MacroKeyEventRsp());

        // 电量返回
        Mode m_17 = new Mode(49, 0);
        data.put(m_17, new ElectricEventRsp());

        // Written in hex: this is the pair (116, 9).
        Mode m_18 = new Mode(0x74, 0x09);
        data.put(m_18, new TestKeyboardMultimediaEventRsp());
    }

    /**
     * Scans every entry and compares id and subId directly, so a match does not depend on how Mode
     * defines equals or hashCode; returns the first match, or null when none matches.
     */
    public static EscalationRsp getModeInfo(int id, int subId) {
        Set<Map.Entry<Mode, EscalationRsp>> entrySet = data.entrySet();
        for (Map.Entry<Mode, EscalationRsp> entry : entrySet) {
            Mode mode = entry.getKey();
            // HashMap accepts a null key and the map is public; skipping one avoids calling getId
            // on null.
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
