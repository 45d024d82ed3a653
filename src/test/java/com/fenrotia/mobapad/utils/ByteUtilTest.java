package com.fenrotia.mobapad.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Macro and sound timings travel as big-endian bytes between the app and the gamepad. */
public class ByteUtilTest {

    @Test
    public void timingsRoundTripHighByteFirst() {
        byte[] bytes = ByteUtil.intToBytesHighAhead(6000);
        assertArrayEquals(new byte[]{0, 0, 0x17, 0x70}, bytes);
        assertEquals(6000, ByteUtil.bytesToIntHighAhead(bytes));
        assertEquals(6000, ConvertUtils.bytes2Int(new byte[]{bytes[2], bytes[3]}));
        assertEquals(0xFFFF, ConvertUtils.bytes2Int(new byte[]{(byte) 0xFF, (byte) 0xFF}));
    }

    @Test
    public void keyCodesConvertBetweenSignedAndUnsigned() {
        assertEquals(160, ByteUtil.byteInt2Int(-96));
        assertEquals(-96, ByteUtil.int2Byte(160));
        assertArrayEquals(new byte[]{1, 2, 3}, ByteUtil.mergeBytes(new byte[]{1}, new byte[]{2, 3}));
        assertArrayEquals(new byte[]{2, 3}, ByteUtil.subByte(new byte[]{1, 2, 3, 4}, 1, 2));
    }
}
