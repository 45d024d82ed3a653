/*
 * Keeps a static registry that pairs a command key, a Mode built from an id and a sub-id, with the
 * response object that handles it. initData clears the map and fills it with 17 fixed pairs.
 * getModeInfo then finds a handler by scanning for a matching id and sub-id; before initData runs,
 * every lookup returns null. Each lookup returns the stored instance itself, so every caller
 * asking for the same pair gets the same object.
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
import com.quavetro.platform.kr.response.TestModeEventRsp;
import com.quavetro.platform.kr.response.TestModeKeyEventRsp;
import com.quavetro.platform.kr.response.TriggerOrRockerRsp;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ModeBleEvent {

    /**
     * Public and mutable, so code outside this class can add or remove entries; getModeInfo reads
     * whatever is present at the time of the call.
     */
    public static HashMap<Mode, EscalationRsp> data = new HashMap<Mode, EscalationRsp>();

    public static  void initData() {
        // Clearing first means repeated calls leave exactly the 17 entries below, whether or not
        // Mode defines equals.
        data.clear();
        Mode modeMap = new Mode(3, 0);
        MapModeEventRsp mapModeEventRsp = new MapModeEventRsp();
        data.put(modeMap, mapModeEventRsp);

        Mode PollingRate = new Mode(19, 0);
        TestModeEventRsp testModeEventRsp = new TestModeEventRsp();
        data.put(PollingRate, testModeEventRsp);

        Mode ScanCode = new Mode(14, 0);
        TestModeEventRsp testModeEventRsp1 = new TestModeEventRsp();
        data.put(ScanCode, testModeEventRsp1);

        Mode joystick = new Mode(7, 0);
        TestModeKeyEventRsp testModeKey = new TestModeKeyEventRsp();
        data.put(joystick, testModeKey);

        Mode joyStickRocker = new Mode(23, 0);
        TestModeEventRsp testModeEventRsp3 = new TestModeEventRsp();
        data.put(joyStickRocker, testModeEventRsp3);

        Mode trigger = new Mode(8, 0);
        TestModeEventRsp testModeEventRsp4 = new TestModeEventRsp();
        data.put(trigger, testModeEventRsp4);

        Mode joyStickScanCode = new Mode(64, 0);
        TestModeEventRsp testModeEventRsp6 = new TestModeEventRsp();
        data.put(joyStickScanCode, testModeEventRsp6);

        Mode macro = new Mode(72, 0);
        MacroModeEventRsp macroModeEventRsp = new MacroModeEventRsp();
        data.put(macro, macroModeEventRsp);

        Mode macroStart = new Mode(73, 0);
        EndReportEventRsp endReportEventRsp = new EndReportEventRsp();
        data.put(macroStart, endReportEventRsp);

        Mode macroStop = new Mode(67, 0);
        EndReportEventRsp endReportEventRsp1 = new EndReportEventRsp();
        data.put(macroStop, endReportEventRsp1);

        // Id 67 appears with sub-ids 0 and 1, and id 87 with sub-ids 0, 2 and 3; for the same id,
        // the sub-id alone selects a different response type.
        Mode deviceAlign = new Mode(67, 1);
        DeviceAlignRsp deviceAlignRsp = new DeviceAlignRsp();
        data.put(deviceAlign, deviceAlignRsp);

        Mode deviceAlign1 = new Mode(87, 0);
        EndTriggerRockerRsp endTriggerRockerRsp = new EndTriggerRockerRsp();
        data.put(deviceAlign1, endTriggerRockerRsp);

        Mode deviceAlign2 = new Mode(87, 2);
        DeviceAlignRsp deviceAlignRsp2 = new DeviceAlignRsp();
        data.put(deviceAlign2, deviceAlignRsp2);

        Mode deviceAlign3 = new Mode(87, 3);
        DeviceAlignRsp deviceAlignRsp3 = new DeviceAlignRsp();
        data.put(deviceAlign3, deviceAlignRsp3);

        Mode triggerRocker = new Mode(120, 0);
        TriggerOrRockerRsp triggerOrRockerRsp = new TriggerOrRockerRsp();
        data.put(triggerRocker, triggerOrRockerRsp);

        Mode macroKeyControlId = new Mode(82, 0);
        MacroKeyEventRsp macroKeyEventRsp2 = new MacroKeyEventRsp();
        data.put(macroKeyControlId, macroKeyEventRsp2);

        Mode pwtId = new Mode(49, 0);
        ElectricEventRsp electricEventRsp = new ElectricEventRsp();
        data.put(pwtId, electricEventRsp);
    }

    /**
     * Scans every entry instead of calling data.get, comparing getId and getSubId directly, so the
     * match does not depend on Mode's equals or hashCode. For example, (87, 2) returns the
     * DeviceAlignRsp stored above, and (87, 1) returns null.
     */
    public static EscalationRsp getModeInfo(int id, int subId) {
        Mode mode;
        Set<Map.Entry<Mode, EscalationRsp>> entries = data.entrySet();
        for (Map.Entry<Mode, EscalationRsp> entry : entries) {
            mode = entry.getKey();
            // HashMap permits one null key, and outside code could insert one through the public
            // field.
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
