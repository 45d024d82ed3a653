/*
 * Sends command 9 with a one-byte body that keyBoardEdition fills. It parses the reply as a hex
 * string into project coding, agreement version, firmware version and, when present, hardware
 * version.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.DeviceInfoRsp;
import com.quavetro.platform.util.Utils;

/**
 * 键盘版本号查询
 * 0x09
 */
public class KeyBoardEditionReq extends BaseReq<DeviceInfoRsp> {

    /**
     * Holds the parsed reply. beanRsp is never set here, and getBeanRsp returns this field
     * instead.
     */
    private DeviceInfoRsp deviceInfoRsp;

    public KeyBoardEditionReq() {
        super(9);
        content = new byte[1];

    }

    @Override
    public void handleResponse(byte[] response) {
        super.handleResponse(response);
        deviceInfoRsp = new DeviceInfoRsp();
        // With two hex characters per byte, characters 4 to 10 are reply bytes 2 to 4, and each
        // field spans three bytes.
        String hex = Utils.hexToString(response);
        String projectCoding = hex.substring(4,10);
        String agreementVersion = hex.substring(10,16);
        String firmwareVersion = hex.substring(16,22);
        deviceInfoRsp.setProjectCoding(projectCoding);
        deviceInfoRsp.setAgreementVersion(agreementVersion);
        deviceInfoRsp.setFirmwareVersion(firmwareVersion);

        // The hardware version, bytes 11 to 13, is read only when the string is longer than 28
        // characters.
        if (hex.length() > 28) {
            String hardwareVersion = hex.substring(22, 28);
            deviceInfoRsp.setHardwareVersion(hardwareVersion);
        }
    }

    public void keyBoardEdition(int param) {
        content[0] = (byte)(param & 0xFF);
    }

    @Override
    public DeviceInfoRsp getBeanRsp() {
        return deviceInfoRsp;
    }
}
