/*
 * Queries the touch-macro list with a fixed sub id of 1 and parses the reassembled reply into
 * MacroTouchEvent records. Each record has a seven-byte header (value, cycle, 32-bit big-endian
 * cycle time, child count) followed by its sub-event records (index, 16-bit hold time, 16-bit
 * interval, key count, key codes). macroKeyEvent, completeKey and tobeComplete recurse over the
 * bytes, passing what is left after each record through the tempArray field, which completeKey
 * reads only after tobeComplete has set it. completeResponse gathers packets the same way as the
 * other multi-packet queries.
 */
package com.quavetro.platform.kr.request;

import android.util.Log;

import com.quavetro.platform.kr.model.MacroSubEvent;
import com.quavetro.platform.kr.model.MacroTouchEvent;
import com.quavetro.platform.kr.response.MacroSubConfigRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 手宏配置 查询
 *
 */

public class QueryMacroSubReq extends BaseReq<MacroSubConfigRsp> {

    /**
     * Bytes left over after the record just parsed; tobeComplete sets it on every exit path, and
     * completeKey returns it.
     */
    private byte[] tempArray = new byte[0];
    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    public QueryMacroSubReq() {
        super(121);
        setContainSub(true);
    }

    /**
     * 根据手柄类型，构建包数据
     * @param deviceType 设备类型
     */
    public void setContent(int deviceType) {
        this.content = new byte[2];
        // The first body byte and this.subId are always 1; only the device type's low byte varies.
        content[0] = (byte) 1;
        content[1] = (byte) (deviceType & 0xff);
        this.subId = 1;
    }

    @Override
    public void handleResponse(byte[] response) {
        try {
            beanRsp = new MacroSubConfigRsp();
            // A reply of seven bytes or fewer counts as success with no touch events set on
            // beanRsp.
            if (response.length <= 7) {
                this.result = 0;
                return;
            }
            List<MacroTouchEvent> macroTouchEvents = new ArrayList<>();
            macroKeyEvent(response, macroTouchEvents);
            beanRsp.setMacroTouchEvents(macroTouchEvents);
            this.result = 0;
        } catch (Exception e) {
            // Parse errors, such as reading past the end, are logged under the tag BleManager and
            // give result -9.
            Log.i("BleManager", "处理数据错误= " + e.getMessage());
            this.result = -9; //错误数据
        }
    }

    private void macroKeyEvent(byte[] response, List<MacroTouchEvent> macroTouchEvents) {
        // Parses one record, then recurses on the remainder until no bytes are left.
        byte[] dst = completeKey(response, macroTouchEvents);
        if (dst.length > 0) {
            macroKeyEvent(dst, macroTouchEvents);
        }
    }

    private byte[] completeKey(byte[] response, List<MacroTouchEvent> macroTouchEvents) {
        MacroTouchEvent macroTouchEvent = new MacroTouchEvent();

        macroTouchEvent.setValue(response[0] & 0xff);
        macroTouchEvent.setCycle(response[1] & 0xff);
        // Four bytes, high first, form the cycle time: 0x00 0x00 0x03 0xE8 gives 1000.
        int cycleTime = ((response[2] & 0xff) << 24) | ((response[3] & 0xff) << 16) | ((response[4] & 0xff) << 8) |
                (response[5] & 0xff);
        macroTouchEvent.setCycleTime(cycleTime);

        int childLen = response[6] & 0xff;

        // The event is added before its sub-events are parsed, which are then attached to the same
        // object.
        macroTouchEvents.add(macroTouchEvent);
        byte[] childByte = remove(response, 7);

        tobeComplete(childByte, childLen, macroTouchEvent);
        return tempArray;
    }

    /**
     * 子键宏列表中，当个键宏
     *
     * @param childByte 子键宏列表字节数组
     * @param childLen  子键宏列表长度
     */
    private void tobeComplete(byte[] childByte, int childLen, MacroTouchEvent macroTouchEvent) {
        if (childByte.length == 0) {
            this.tempArray = childByte;
            return;
        }
        if (childLen == 0) {
            // With no sub-events the list is set empty, and all remaining bytes belong to the next
            // record.
            macroTouchEvent.setMacroSubEvents(new ArrayList<>());
            this.tempArray = childByte;
            return;
        }

        // childByte[0] is the next sub-event's index, read as a signed byte, and childLen counts
        // the sub-events, so the one with index childLen - 1 is the last. With childLen 2, index 0
        // is parsed first (0 + 1 < 2, recurse), then index 1 (1 + 1 == 2, stop).
        int index = childByte[0] + 1;
        if (childLen == index) {
            childByte = subKeyEvent(childByte, childLen, macroTouchEvent);
            this.tempArray = childByte;
            return;
        }

        // A childLen smaller than index+1 matches neither branch and hands the remaining bytes
        // on as they are.
        if (childLen > index) {
            childByte = subKeyEvent(childByte, childLen, macroTouchEvent);
            tobeComplete(childByte, childLen, macroTouchEvent);
        } else {
            this.tempArray = childByte;
        }
    }

    private byte[] subKeyEvent(byte[] childByte, int childLen, MacroTouchEvent keyEvent) {
        if (childByte.length == 0) {
            return new byte[0];
        }
        byte index = childByte[0];
        // Its only caller reaches here with index + 1 no greater than childLen, so this test holds
        // for those calls.
        if (childLen > index) {
            MacroSubEvent macroSubEvent = new MacroSubEvent();
            macroSubEvent.setIndex(index);

            // Hold and interval times are 16-bit big-endian: 0x01 0xF4 gives 500.
            int keepTime = ((childByte[1] & 0xff) << 8) | (childByte[2] & 0xff);
            int intervalTime = ((childByte[3] & 0xff) << 8) | (childByte[4] & 0xff); //获取间隔时间
            macroSubEvent.setKeepTime(keepTime);
            macroSubEvent.setIntervalTime(intervalTime);

            int subLen = childByte[5] & 0xff;
            int[] codeArr = new int[subLen];
            for (int i = 0; i < subLen; i++) {
                codeArr[i] = childByte[i + 6] & 0xff;
            }
            macroSubEvent.setChildKeys(codeArr);

            // Appends to the event's existing list, or starts one on the first sub-event.
            List<MacroSubEvent> macroSubEvents = keyEvent.getMacroSubEvents();
            if (macroSubEvents == null) {
                macroSubEvents = new ArrayList<>();
            }
            macroSubEvents.add(macroSubEvent);
            keyEvent.setMacroSubEvents(macroSubEvents);

            // Drops the six fixed bytes plus the key codes (9 bytes for three keys), leaving the
            // next sub-event or record first.
            childByte = remove(childByte, subLen + 6);
        }
        return childByte;
    }

    /**
     * 去除字节数组指定位置之前的字节
     *
     * @param arr 待处理的字节数组
     * @param pos 需要删除的字节数
     * @return 删除后的字节数组
     */
    private byte[] remove(byte[] arr, int pos) {
        byte[] dst = new byte[arr.length - pos];
        System.arraycopy(arr, pos, dst, 0, dst.length);
        return dst;
    }

    @Override
    public boolean completeResponse(byte[] value) {
        if (value == null || value.length < 6) {
            return false;
        }
        // The framing matches the other queries, here read into pc from value[3] and packCount
        // from value[4]; the reply is complete when the two are equal.
        int pc = value[3] & 0xff;
        int packCount = value[4] & 0xff;
        int len = contentLength;
        contentLength = len + value.length - 6;
        byte[] retByte = new byte[contentLength];
        System.arraycopy(temporary, 0, retByte, 0, temporary.length);
        if (packCount < pc) {
            for (int i = 5; contentLength > len; len++, i++) {
                retByte[len] = value[i];
            }
            temporary = retByte;
            return false;
        }

        if (packCount == pc) {
            for (int i = 5; contentLength > len; len++, i++) {
                retByte[len] = value[i];
            }
            response = retByte;
            return true;
        }
        return false;
    }

    @Override
    public MacroSubConfigRsp getBeanRsp() {
        return beanRsp;
    }
}
