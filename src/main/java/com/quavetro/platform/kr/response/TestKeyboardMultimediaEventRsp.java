/*
 * Decodes a test-mode report of at least 20 bytes into a new TestKeyboardMultimediaEvent. Byte 4
 * is a keyboard bit mask, bytes 5 to 11 are raw keyboard codes, bytes 12 and 13 form a mouse and
 * side-key mask, bytes 14 and 15 are signed mouse offsets, and bytes 16 to 19 are multimedia
 * codes. Each mask is converted through a KeyBoardBean list: every entry whose normal value
 * overlaps the mask adds its latest value. The three public lists are handed to the event by
 * reference and never cleared, so a reused instance keeps the earlier keys.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.TestKeyboardMultimediaEvent;
import com.quavetro.platform.util.KeyBoardBean;
import com.quavetro.platform.util.KeyConvertBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试模式事件上报
 *
 */
public class TestKeyboardMultimediaEventRsp extends EscalationRsp {

    private TestKeyboardMultimediaEvent testModeEvent;
    //keyboard keyBoard
    public List<Integer> keyBoard = new ArrayList<>();
    //Mouse and sidekey
    public final List<Integer> keyMouse = new ArrayList<>();
    //Multimedia and keyboard
    public final List<Integer> keyMultimedia = new ArrayList<>();

    public TestKeyboardMultimediaEventRsp() {
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        testModeEvent = new TestKeyboardMultimediaEvent();

        //keyboard
        long keys1 = data[4] & 0xff;
        // Converted keys from the byte 4 mask are added first, so keyBoard lists them ahead of the
        // raw codes from bytes 5 to 11.
        parseKeys(keys1);
        int keyboardKey1 = data[5] & 0xff;
        // Zero bytes are skipped, so keyBoard holds only nonzero codes and is empty when all seven
        // bytes are 0 and no mask bit matched.
        if(keyboardKey1 != 0x00) keyBoard.add(keyboardKey1);
        int keyboardKey2 = data[6] & 0xff;
        if(keyboardKey2 != 0x00) keyBoard.add(keyboardKey2);
        int keyboardKey3 = data[7] & 0xff;
        if(keyboardKey3 != 0x00) keyBoard.add(keyboardKey3);
        int keyboardKey4 = data[8] & 0xff;
        if(keyboardKey4 != 0x00) keyBoard.add(keyboardKey4);
        int keyboardKey5 = data[9] & 0xff;
        if(keyboardKey5 != 0x00) keyBoard.add(keyboardKey5);
        int keyboardKey6 = data[10] & 0xff;
        if(keyboardKey6 != 0x00) keyBoard.add(keyboardKey6);
        int keyboardKey7 = data[11] & 0xff;
        if(keyboardKey7 != 0x00) keyBoard.add(keyboardKey7);



        //mouse and side key

        long keys2 = (((long) (data[13] & 0xFF) << 8) | (data[12] & 0xFF));
        // Byte 13 is the high byte and byte 12 the low byte, so 0x01 in byte 13 and 0x04 in byte
        // 12 give 0x0104 before it is matched against the mouse key list.
        parseMouseKeys(keys2);
        // signed one-byte mouse offsets
        int mouseX = data[14];
        int mouseY = data[15];

        // Because the offsets keep their sign, a byte of 0xFF gives -1 rather than 255.
        testModeEvent.setMouseX(mouseX);
        testModeEvent.setMouseY(mouseY);

        //multimedia and keyboard extra key
        int multimediaKey1 = data[16] & 0xff;
        // Bytes 16 to 19 follow the same rule as the keyboard codes: each nonzero byte is added in
        // order, and zeros are skipped.
        if(multimediaKey1 != 0x00) keyMultimedia.add(multimediaKey1);

        int multimediaKey2 = data[17] & 0xff;
        if(multimediaKey2 != 0x00) keyMultimedia.add(multimediaKey2);

        int multimediaKey3 = data[18] & 0xff;
        if(multimediaKey3 != 0x00) keyMultimedia.add(multimediaKey3);

        int multimediaKey4 = data[19] & 0xff;
        if(multimediaKey4 != 0x00) keyMultimedia.add(multimediaKey4);


        // The event receives the live lists, not snapshots, so appending to these lists later also
        // changes what the event returns.
        testModeEvent.setKeyBoard(keyBoard);
        testModeEvent.setKeyMouse(keyMouse);
        testModeEvent.setKeyMultimedia(keyMultimedia);

    }

    private void parseKeys(long keyValue) {
        List<KeyConvertBean> keyList = KeyBoardBean.getKeyList();
        for (KeyConvertBean value : keyList) {
            // Every overlapping entry adds its latest value, so a mask that matches two entries
            // adds two values, in the order of the KeyBoardBean list.
            if ((value.getNormal() & keyValue) > 0) {
                keyBoard.add(value.getLatest());
            }
        }
    }

    private void parseMouseKeys(long keyValue) {
        List<KeyConvertBean> keyList = KeyBoardBean.getMouseKeyList();
        for (KeyConvertBean value : keyList) {
            if ((value.getNormal() & keyValue) > 0) {
                keyMouse.add(value.getLatest());
            }
        }
    }

    public TestKeyboardMultimediaEvent getTestModeEvent() {
        return testModeEvent;
    }
}
