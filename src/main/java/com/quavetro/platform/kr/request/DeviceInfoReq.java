package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.DeviceInfoRsp;
import com.quavetro.platform.util.Utils;

/**
 * 设备信息----63块写入项目编码
 * 被询问项设备信息指令
 * |-------------------------------------------------|
 * | 子ID | 项目编码 | 协议版本 | 固件版本 |
 * 0x61 |-------------------------------------------------|
 * | 硬件版本 |
 * |-------------------------------------------------|
 */
public class DeviceInfoReq extends BaseReq<DeviceInfoRsp> {
    public DeviceInfoReq() {
        super(97);

    }

    @Override
    public void handleResponse(byte[] response) {
        super.handleResponse(response);
        // Each byte becomes two hex characters, so characters 4 to 10 are bytes 2 to 4. Each field
        // is three bytes, and a reply shorter than 14 bytes makes substring throw.
        String message = Utils.hexToString(this.response);
        beanRsp = new DeviceInfoRsp();
        beanRsp.setProjectCoding(message.substring(4, 10));
        beanRsp.setHardwareVersion(message.substring(22, 28));
        beanRsp.setFirmwareVersion(message.substring(16, 22));
        // The result is always 0 here, whatever the status byte held.
        result = 0;
    }

    @Override
    public DeviceInfoRsp getBeanRsp() {
        return beanRsp;
    }
}
