/*
 * Queries one macro with command 0x38, which has no sub-command, and a one-byte macro number.
 * completeResponse joins reply frames into response, and handleResponse reads only part of that
 * payload. It keeps the torrent entries, four trigger thresholds and two vibration levels, and
 * skips over the rocker section using its length byte. Frames here have one fewer header byte than
 * the sub-command requests, so the frame count, sequence number and payload start all sit one
 * position earlier.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.TorrentHair;
import com.quavetro.platform.kr.response.MacroConfigRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询宏设置
 */

public class QueryMacroConfigReq extends BaseReq<MacroConfigRsp> {
    private byte[] temporary = {}; // 临时保存byte[]数组

    private int contentLength = 0; // 记录temporary的内容长度

    public QueryMacroConfigReq() {
        super((byte) 0x38);
    }

    /**
     * 设置宏编号
     *
     * @param macro_id 宏编号
     */
    public void setContent(int macro_id) {
        content = new byte[1];
        // Only the low 8 bits of macro_id are sent.
        content[0] = (byte) (0xff & macro_id);
    }

    @Override
    public void handleResponse(byte[] respData) {
        beanRsp = new MacroConfigRsp();
        // Torrent entries use the same layout as the key-mapping query: a byte count followed by
        // 3-byte code, mode and speed triples.
        int totalTorrent = respData[0] & 0xff;
        int index = 1;
        int numTorrent = totalTorrent / 3;
        List<TorrentHair> torrentHairList = new ArrayList<>();
        for (int i = 0; i < numTorrent; i++) {
            int code = respData[index++] & 0xff;
            int type = respData[index++] & 0xff;
            int speed = respData[index++] & 0xff;
            TorrentHair bean = new TorrentHair();
            bean.setCode(code);
            bean.setMode(type);
            bean.setSpeed(speed);
            torrentHairList.add(bean);
        }
        beanRsp.setTorrentHairs(torrentHairList);
        // 各段位置由前面各段的长度字节推算
        index = totalTorrent + 1;
        int triggerLength = respData[index] & 0xff;
        // Only the first four of the trigger bytes are read. The rest of the section is skipped by
        // jumping with triggerLength.
        int leftMinThr = respData[++index] & 0xff;
        int leftMaxThr = respData[++index] & 0xff;
        int rightMinThr = respData[++index] & 0xff;
        int rightMaxThr = respData[++index] & 0xff;
        beanRsp.setLeftMin(leftMinThr);
        beanRsp.setLeftMax(leftMaxThr);
        beanRsp.setRightMin(rightMinThr);
        beanRsp.setRightMax(rightMaxThr);
        int rockerOffset = totalTorrent + triggerLength;
        // The rocker length byte at rockerOffset + 2 is read only to find where the vibration
        // section starts. With 6 torrent bytes, a trigger length of 16 and a rocker length of 20,
        // vibrateOffset is 42.
        int vibrateOffset = rockerOffset + (respData[rockerOffset + 2] & 0xff);
        // The +4 steps past the vibration length byte straight to the left level. In the example
        // above, the levels sit at bytes 46 and 47.
        index = vibrateOffset + 4;
        int leftVibration = respData[index] & 0xff;
        int rightVibration = respData[++index] & 0xff;
        beanRsp.setLeftVibration(leftVibration);
        beanRsp.setRightVibration(rightVibration);
        result = 0;
    }

    /**
     * 判断数据接收是否完整
     *
     * @param respData 数据
     * @return {@code true} 接收完整 {@code false} 接收不完整
     */
    @Override
    public boolean completeResponse(byte[] respData) {
        // Byte 2 is the frame count and byte 3 the sequence number. Payload starts at offset 4 and
        // excludes the last byte, so a 20-byte frame adds 15 bytes.
        int serialNum = respData[3] & 0xff;
        int packageNum = respData[2] & 0xff;
        int tempLength = contentLength;
        contentLength = contentLength + respData.length - 5;
        byte[] temp = new byte[contentLength];
        System.arraycopy(this.temporary, 0, temp, 0, this.temporary.length);
        int dataIndex = 4;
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
        // A sequence number above the frame count is neither stored nor completes the reply.
        return false;
    }


    @Override
    public MacroConfigRsp getBeanRsp() {
        return beanRsp;
    }
}
