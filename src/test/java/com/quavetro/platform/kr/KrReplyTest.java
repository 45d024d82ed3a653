package com.quavetro.platform.kr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavetro.platform.kr.model.MacroLightMode;
import com.quavetro.platform.kr.model.MacroTouchEvent;
import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.request.DeviceInfoReq;
import com.quavetro.platform.kr.request.QueryAisleLightBrightnessReq;
import com.quavetro.platform.kr.request.QueryLightingEffect2Req;
import com.quavetro.platform.kr.request.QueryMacroHandleReq;
import com.quavetro.platform.kr.request.QueryMacroSubReq;
import com.quavetro.platform.kr.request.QueryMultiMappingKeyReq;
import com.quavetro.platform.kr.response.MacroKeyEventRsp;
import com.quavetro.platform.kr.response.TestModeKeyEventRsp;
import com.quavetro.platform.util.LatestManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Frames of the KR protocol: [length of the whole frame, command id, (sub id), content..., sequence].
 */
public class KrReplyTest {

    private static byte[] frame(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Test
    public void multiFrameReplyIsJoinedBeforeItIsParsed() {
        QueryMultiMappingKeyReq req = new QueryMultiMappingKeyReq();
        req.setContent(1);
        // Header [length, 0x6c, sub 17, 0, total, index], payload, sequence. The joined payload is
        // one record: count 6, original key 5, one mapping way of type 0 with the keys 7 and 8.
        assertTrue(req.setResponse(frame(10, 0x6c, 17, 0, 2, 1, 6, 5, 1, 0x21)));
        assertFalse(req.setResponse(frame(11, 0x6c, 17, 0, 2, 2, 0, 2, 7, 8, 0x22)));

        assertEquals(0, req.getResult());
        List<MultiKeyMapping> mappings = req.getBeanRsp().getMultiKeyMapping();
        assertEquals(1, mappings.size());
        assertEquals(5, mappings.get(0).getOriginalKey());
        assertEquals(Arrays.asList(7, 8), mappings.get(0).getList().get(0).getMappingKey());
    }

    @Test
    public void replyOfAnotherCommandWaitsAndShortReplyFails() {
        QueryAisleLightBrightnessReq req = new QueryAisleLightBrightnessReq();
        req.setContent();

        assertTrue(req.setResponse(frame(6, 0x71, 0x0B, 0, 50, 1)));
        assertEquals(-1, req.getResult());
        assertTrue(req.setResponse(frame(6, 112, 0x0C, 0, 50, 1)));
        assertEquals(-1, req.getResult());

        assertFalse(req.setResponse(frame(4, 112, 0x0B, 1)));
        assertEquals(-9, req.getResult());
        assertEquals(0, req.getBeanRsp().getBrightness());
    }

    @Test
    public void deviceInfoReplyGivesTheHardwareVersionField() {
        DeviceInfoReq req = new DeviceInfoReq();
        // [length, 0x61, project 3, protocol 3, firmware 3, hardware 3, sequence].
        assertFalse(req.setResponse(frame(15, 0x61, 0x12, 0x34, 0x56, 0, 1, 0, 0, 1, 5, 0x0A, 0x0B, 0x0C, 1)));
        assertEquals("000105", req.getBeanRsp().getFirmwareVersion());
        assertEquals("0A0B0C", req.getBeanRsp().getHardwareVersion());
    }

    @Test
    public void lightingModeListKeepsBigAndSmallMode() {
        QueryLightingEffect2Req req = new QueryLightingEffect2Req();
        req.setContent(2);
        // [length, 0x82, sub 2, total 1, packet 1, support, lights 0, colours, one mode (big 2, small 3), sequence].
        assertFalse(req.setResponse(frame(12, 0x82, 2, 1, 1, 1, 0, 1, 1, 2, 3, 1)));
        MacroLightMode mode = req.getBeanRsp().getMacroLightEvent().getModeList().get(0);
        assertEquals(2, mode.getBigMode());
        assertEquals(3, mode.getSmallMode());
    }

    @Test
    public void macroHandleReplyGivesEachStickItsCurveKey() {
        QueryMacroHandleReq req = new QueryMacroHandleReq();
        req.setContent(1, 3);
        // [length, 0x77, sub 3, total 1, packet 1, payload, sequence]. Payload: no turbo entries, a
        // trigger section of 10 without points, the stick section (length 40) with the left curve
        // key at 33 and the right one at 39, vibration (length 4) and motion.
        byte[] reply = new byte[74];
        System.arraycopy(frame(74, 0x77, 3, 1, 1), 0, reply, 0, 5);
        reply[5 + 1] = 10;
        reply[5 + 12] = 40;
        reply[5 + 33] = 2;
        reply[5 + 39] = 5;
        reply[5 + 53] = 4;
        assertFalse(req.setResponse(reply));
        assertEquals(0, req.getResult());
        assertEquals(2, req.getBeanRsp().getMacroRocker().getCurveKeyLeft());
        assertEquals(5, req.getBeanRsp().getMacroRocker().getCurveKeyRight());
    }

    @Test
    public void macroListWithAStepNumberedPastItsCountIsStillRead() {
        QueryMacroSubReq req = new QueryMacroSubReq();
        req.setContent(1);
        // [length, 0x79, sub 1, total 1, packet 1, macros, sequence]. A macro is value, cycle,
        // cycle time (4), step count, then steps of index, hold (2), interval (2), key count, keys.
        // The second macro's only step is numbered 1.
        assertFalse(req.setResponse(frame(34, 0x79, 1, 1, 1,
                1, 0, 0, 0, 0, 0, 1, 0, 0, 100, 0, 50, 1, 0x20,
                2, 0, 0, 0, 0, 0, 1, 1, 0, 100, 0, 50, 1, 0x21, 1)));
        assertEquals(0, req.getResult());
        List<MacroTouchEvent> macros = req.getBeanRsp().getMacroTouchEvents();
        assertEquals(1, macros.get(0).getValue());
        assertEquals(2, macros.get(1).getValue());
    }

    @Test
    public void macroKeyEventWithCycleByteOneCycles() {
        // [length, 0x52, macro, cycle, step, hold (2), interval (2), keys, sequence].
        MacroKeyEventRsp cycling = new MacroKeyEventRsp();
        cycling.setData(frame(11, 0x52, 1, 1, 0, 0, 100, 0, 50, 0x20, 1));
        assertTrue(cycling.getMacroKeyEvent().isCycle());
        MacroKeyEventRsp once = new MacroKeyEventRsp();
        once.setData(frame(11, 0x52, 1, 0, 0, 0, 100, 0, 50, 0x20, 2));
        assertFalse(once.getMacroKeyEvent().isCycle());
    }

    @Test
    public void keyReportTellsTheEighthMacroKeyFromTheSideKeys() {
        // [length, 0x07, four stick axes, key mask bytes 0-3, L2, R2, key mask byte 4, sequence].
        TestModeKeyEventRsp m8 = new TestModeKeyEventRsp();
        m8.setData(frame(14, 0x07, 0x80, 0x80, 0x80, 0x80, 0, 0, 0, 0x80, 0, 0, 0, 1));
        assertEquals(Collections.singletonList(LatestManager.KEY_M8), m8.keys);
        TestModeKeyEventRsp sideKey = new TestModeKeyEventRsp();
        sideKey.setData(frame(14, 0x07, 0x80, 0x80, 0x80, 0x80, 0, 0, 0, 0, 0, 0, 1, 2));
        assertEquals(Collections.singletonList(LatestManager.KEY_SL_LEFT), sideKey.keys);
    }
}
