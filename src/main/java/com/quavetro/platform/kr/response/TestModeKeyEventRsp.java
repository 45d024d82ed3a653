/*
 * Decodes a test-mode report into a TestModeEvent. After the base class's setData, it builds a
 * 40-bit key mask, turns the mask into key codes and copies six other values from fixed byte
 * positions as unsigned numbers. isEnd then checks whether the decoded report shows all four stick
 * axes at rest and no keys.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.TestModeEvent;
import com.quavetro.platform.util.KeyEvent;
import com.quavetro.platform.util.NormalManager;

import java.util.ArrayList;
import java.util.List;

/**
 *名称        键值/摇杆
 */
public class TestModeKeyEventRsp extends EscalationRsp{

    /**
     * Null until setData runs, and isEnd returns false in that state.
     */
    private TestModeEvent testModeEvent;
    public List<Integer> keys = new ArrayList<>();
    @Override
    public void setData(byte[] data){
        super.setData(data);
        testModeEvent = new TestModeEvent();
        // Bits 0–31 come from bytes 6–9 with byte 6 lowest, and bits 32–39 come from byte 12, so
        // data needs at least 13 bytes. For example, byte 6 = 0x01 and byte 12 = 0x01 give
        // 0x100000001.
        long value= (long) (data[12] & 0xff) << 32 | (long) (data[9] & 0xff) << 24 | (data[8] & 0xff) << 16
                | (data[7] & 0xff) << 8 | (data[6] & 0xff);
        testModeEvent.setKeyValue(value);
        parseKeys(value);
        testModeEvent.setLeftRockerXValue(data[2]&0xff);
        testModeEvent.setLeftRockerYValue(data[3]&0xff);
        testModeEvent.setRightRockerXValue(data[4]&0xff);
        testModeEvent.setRightRockerYValue(data[5]&0xff);
        testModeEvent.setLeftKeyLTwoValue(data[10]&0xff);
        testModeEvent.setRightKeyRTwoValue(data[11]&0xff);
    }

    /**
     * True only when all four axes equal 0x80 (128), the key mask is 0 and the keys list is empty.
     */
    public boolean isEnd(){
        if (testModeEvent == null) return false;
        int []rockData = new int[]{
                testModeEvent.getLeftRockerXValue(),
                testModeEvent.getLeftRockerYValue(),
                testModeEvent.getRightRockerXValue(),
                testModeEvent.getRightRockerYValue(),
        };
        for (int i = 0; i < rockData.length; i++){
            if (0x80!=rockData[i]) return false;
        }
        return 0==testModeEvent.getKeyValue()&&keys.size()==0;
    }

    private void parseKeys(long value){
        List<Long> keyList = KeyEvent.getKeyList();
        for (long key : keyList) {
            // Each mask from KeyEvent that shares a bit with value adds its NormalManager code,
            // and the keys field itself is then stored in the event.
            if ((value & key) > 0) {
                int latestCode = NormalManager.getLatestCode(key);
                keys.add(latestCode);
            }
        }
        testModeEvent.setKeys(keys);
    }

    public TestModeEvent getTestModeEvent() {
        return testModeEvent;
    }
}
