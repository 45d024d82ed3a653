package com.quavetro.platform.kr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.request.QueryAisleLightBrightnessReq;
import com.quavetro.platform.kr.request.QueryMultiMappingKeyReq;

import java.util.Arrays;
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
}
