/*
 * Decodes a controller test report into a new TestModeEvent and tells when the controller is at
 * rest. setData reads a 40-bit key value, four stick values and two trigger values from fixed byte
 * offsets, so the array needs at least 13 bytes. isEnd then checks the stored event, so it depends
 * on setData having run first.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.TestModeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试模式事件上报
 *
 */
public class TestModeEventRsp extends EscalationRsp {

    private TestModeEvent testModeEvent;
    public List<Integer> keys = new ArrayList<>();

    public TestModeEventRsp() {
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        testModeEvent = new TestModeEvent();
        // Byte 12 fills bits 32 to 39 and bytes 9, 8, 7 and 6 fill bits 24 down to 0; for example,
        // byte 12 set to 0x01 and the rest 0 gives 0x100000000. Bytes 10 and 11 are left out here
        // because they hold the trigger values.
        long keys = (((long) (data[12] & 0xFF) << 32) | (long) (data[9] & 0xFF) << 24) | (data[8] & 0xFF) << 16 | (data[7] & 0xFF) << 8 | (data[6] & 0xFF);
        testModeEvent.setKeyValue(keys);
        parseKeys(keys);
        // All six values are read unsigned, from 0 to 255; bytes 2 and 3 go to the left stick
        // setters and bytes 4 and 5 to the right stick setters.
        int ln_x = data[2] & 0xff;
        int ln_y = data[3] & 0xff;
        int lt_x = data[4] & 0xff;
        int lt_y = data[5] & 0xff;
        int lt2 = data[10] & 0xff;
        int rt2 = data[11] & 0xff;



        testModeEvent.setLeftRockerXValue(ln_x);
        testModeEvent.setLeftRockerYValue(ln_y);
        testModeEvent.setRightRockerXValue(lt_x);
        testModeEvent.setRightRockerYValue(lt_y);
        testModeEvent.setLeftKeyLTwoValue(lt2);
        testModeEvent.setRightKeyRTwoValue(rt2);
    }

    /**
     * Returns true only after setData, when all four stick values equal 128, the key value is 0
     * and the keys list is empty; before any setData call it returns false.
     */
    public boolean isEnd(){
        if(testModeEvent==null){
            return false;
        }
        int ln_x = testModeEvent.getLeftRockerXValue();
        int ln_y = testModeEvent.getLeftRockerYValue();
        int lt_x = testModeEvent.getRightRockerXValue();
        int lt_y = testModeEvent.getRightRockerYValue();
        int[] vs = {ln_x,ln_y,lt_x,lt_y};
        // both sticks must be centred
        for(int i = 0; i<4; i++){
            int v = vs[i];
            if(128!=v){
                return false;
            }
        }
        long keyValue = testModeEvent.getKeyValue();
        return 0==keyValue && keys.size()==0;
    }

    private void parseKeys(long keyValue) {
        // Only hands the shared keys list to the event; the keyValue argument is not read, so the
        // list holds only what other code adds to the public field.
        testModeEvent.setKeys(keys);
    }

    public TestModeEvent getTestModeEvent() {
        return testModeEvent;
    }
}
