/*
 * Builds the request for command byte 0x82 with sub-command 0x04, then rebuilds the device's reply
 * in two stages. The transport calls completeResponse once for each received frame. It appends
 * each frame's payload to the temporary buffer and, on the last frame, hands the joined bytes to
 * response. handleResponse then parses that payload into a LightPositionGroupNum with one
 * PositionGroup per reported position.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.LightPositionGroupNum;
import com.quavetro.platform.kr.model.PositionGroup;
import com.quavetro.platform.kr.response.QueryLightingPositionGroupRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询灯光广播指定手柄位置信息
 */
public class QueryLightingPositionGroupReq extends BaseReq<QueryLightingPositionGroupRsp> {
    private byte[] temporary = {}; // 临时保存byte[]数组

    private int contentLength = 0; // 记录temporary的内容长度

    public QueryLightingPositionGroupReq() {
        super(0x82);
        setContainSub(true);
        // The body byte and subId are set to the same value, 0x04.
        setContent();
    }

    private void setContent() {
        content = new byte[1];
        content[0] = (byte) (0x04 & 0xff);
        subId = 0x04;
    }

    @Override
    public void handleResponse(byte[] respData) {
        try {
            beanRsp = new QueryLightingPositionGroupRsp();
            LightPositionGroupNum model = new LightPositionGroupNum();
            // Byte 0 is the support flag and byte 1 the entry count. Pairs follow, so with a count
            // of 2 the positions come from bytes 2 and 4 and the group numbers from bytes 3 and 5.
            model.setSupport(respData[0] & 0xff);
            int lightPositionNum = respData[1] & 0xff;
            model.setLightPositionNum(lightPositionNum);
            List<PositionGroup> groupList = new ArrayList<>();
            int index = 1;
            for (int i = 0; i < lightPositionNum; i++) {
                PositionGroup bean = new PositionGroup();
                bean.setPosition(respData[index + 1] & 0xff);
                index += 2;
                bean.setGroupNum(respData[index] & 0xff);
                groupList.add(bean);
            }
            model.setGroupList(groupList);
            beanRsp.setPositionGroupNum(model);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    /**
     * 判断数据接收是否完整
     *
     * @param respData 数据
     * @return {@code true} 接收完整 {@code false} 接收不完整
     */
    @Override
    public boolean completeResponse(byte[] respData) {
        // Byte 4 is this frame's sequence number and byte 3 the total frame count. A frame is the
        // last one when the two are equal.
        int serialNum = respData[4] & 0xff;
        int packageNum = respData[3] & 0xff;
        int tempLength = contentLength;
        // Payload runs from offset 5 up to but not including the frame's last byte, so a 20-byte
        // frame adds 14 bytes. The running length grows before the branch below, even for a frame
        // that neither branch accepts.
        contentLength = contentLength + respData.length - 6;
        byte[] temp = new byte[contentLength];
        // Earlier payload is copied in first so that this frame's bytes land right after it.
        System.arraycopy(this.temporary, 0, temp, 0, this.temporary.length);
        int dataIndex = 5;
        if (serialNum < packageNum) {
            while (contentLength > tempLength) {
                temp[tempLength] = respData[dataIndex];
                tempLength++;
                dataIndex++;
            }
            this.temporary = temp;
            return false;
        } else if (serialNum == packageNum) {
            while (contentLength > tempLength) {
                temp[tempLength] = respData[dataIndex];
                tempLength++;
                dataIndex++;
            }
            response = temp;
            return true;
        }
        return false;
    }


    @Override
    public QueryLightingPositionGroupRsp getBeanRsp() {
        return beanRsp;
    }
}
