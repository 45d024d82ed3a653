/*
 * Requests the rocker dead-zone settings under command 0x3F with sub-id 0x1E, and copies four
 * unsigned reply bytes into a JoystickContraryDeadZoneRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.JoystickContraryDeadZoneRsp;

/**
 * Description:Get dual rocker up and down dead zone configuration
 */
public class QueryJoystickContraryDeadZoneReq extends BaseReq<JoystickContraryDeadZoneRsp> {

    public QueryJoystickContraryDeadZoneReq() {
        super(0x3F);
        setContainSub(true);
    }

    /**
     * 设置子命令, 用以获取上下死区配置
     */
    public void setContent() {
        this.subId = 0x1E;
        this.content = new byte[2];
        // content[1] is left at zero.
        this.content[0] = (byte) (subId & 0xff);
    }

    @Override
    public JoystickContraryDeadZoneRsp getBeanRsp() {
        return beanRsp;
    }

    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new JoystickContraryDeadZoneRsp();
        // Bytes 4 to 7 map in order to left min, left max, right min and right max, each in the
        // range 0 to 255.
        int leftMin = 0xff & response[4];
        beanRsp.setLeftMin(leftMin);
        int leftMax = 0xff & response[5];
        beanRsp.setLeftMax(leftMax);
        int rightMin = 0xff & response[6];
        beanRsp.setRightMin(rightMin);
        int rightMax = 0xff & response[7];
        beanRsp.setRightMax(rightMax);
        result = 0;
    }
}
