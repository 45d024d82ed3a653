/*
 * Decodes a pushed alignment message into a new DeviceAlignEvent: byte 2 is the sub id, byte 4 the
 * raw result, and byte 5 or 6 carries bit flags.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.DeviceAlignEvent;
import com.quavetro.platform.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DeviceAlignRsp extends EscalationRsp {

    private DeviceAlignEvent alignEvent;

    @Override
    public void setData(byte[] data) {

        super.setData(data);

        this.alignEvent = new DeviceAlignEvent();

        int subId = data[2] & 0xFF;

        this.alignEvent.setSubId(subId);

        int result = data[4] & 0xFF;
        // Raw 1 becomes result 0, and any other raw value becomes 1, so raw 0 is stored as 1.
        this.alignEvent.setResult(1 == result ? 0 : 1);

        // Flags are read only when the raw result is 0: sub id 2 reads byte 5 into param1, sub id
        // 3 reads byte 6 into param2, and other sub ids set no list; e.g. positions 0 and 2 set
        // give [1, 3].
        if (result == 0) {
            // 低三位分别对应 1、2、3
            if (2 == subId) {
                List<Integer> param = new ArrayList<>();
                if (1 == Utils.getBit(data[5], 0)) param.add(1);
                if (1 == Utils.getBit(data[5], 1)) param.add(2);
                if (1 == Utils.getBit(data[5], 2)) param.add(3);
                this.alignEvent.setParam1(param);
            }
            else if (3 == subId) {
                List<Integer> param = new ArrayList<>();
                if (1 == Utils.getBit(data[6], 0)) param.add(1);
                if (1 == Utils.getBit(data[6], 1)) param.add(2);
                if (1 == Utils.getBit(data[6], 2)) param.add(3);
                this.alignEvent.setParam2(param);
            }
        }
    }

    public DeviceAlignEvent getAlignEvent() {
        return alignEvent;
    }

    public void setAlignEvent(DeviceAlignEvent alignEvent) {
        this.alignEvent = alignEvent;
    }
}
