/*
 * Sends command 8 with a one-byte body that bluetoothHostStateQuery fills. The result comes from
 * reply byte 2, and no bean is built.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 蓝牙主机状态查询
 * | 0x00 | 0x00: 改手柄为蓝牙主机
 * | 0x01~0xff | 保留
 */
public class BluetoothHostStateReq extends BaseReq<BaseRsp> {
    public BluetoothHostStateReq() {
        super(8);
        content = new byte[1];
    }

    public void bluetoothHostStateQuery(int param) {
        content[0] = (byte)(param & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
