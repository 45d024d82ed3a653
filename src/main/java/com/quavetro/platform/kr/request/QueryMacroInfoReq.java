/*
 * Requests a shorter macro summary for one controller and parses it into a QueryMacroInfoRsp:
 * forwarder triples, trigger ranges, stick ranges and exchange flags, then the two vibration
 * levels. completeResponse reassembles packets just as the handle-config request does, with the
 * same six-byte minimum, the same value[3]/value[4] comparison and the same running contentLength.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.TorrentHair;
import com.quavetro.platform.kr.response.QueryMacroInfoRsp;

import java.util.ArrayList;
import java.util.List;

public class QueryMacroInfoReq extends BaseReq<QueryMacroInfoRsp> {

    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    public QueryMacroInfoReq() {
        super(119);
        setContainSub(true);
    }

    /**
     * 根据手柄类型，手柄id，构建包数据
     *
     * @param deviceType   手柄类型
     * @param deviceId 手柄子Id
     */
    public void setContent(int deviceType, int deviceId) {
        this.content = new byte[2];
        // The sub id is masked to 0–255 before it is both sent and stored, so this.subId never
        // exceeds one byte.
        int subId = deviceId & 0xff;
        content[0] = (byte) subId;
        content[1] = (byte) (deviceType & 0xff);
        this.subId = subId;
    }

    @Override
    public void handleResponse(byte[] response) {
        // The base class handling runs before the parse; the result it sets is replaced below by 0
        // or -9.
        super.handleResponse(response);
        try {
            beanRsp = new QueryMacroInfoRsp();
            //转发器信息区  (类型,id,速度)
            int torrentHairArrayLen = response[0] & 0xff;
            int torrentHairIndex = torrentHairArrayLen / 3;

            List<TorrentHair> torrentHairs = new ArrayList<>();
            for (int i = 0; i < torrentHairIndex; i++) { //获取累计3个字节: 类型，通道号，速度
                int type = response[i * 3 + 1] & 0xff;
                int id = response[i * 3 + 2] & 0xff;
                int speed = response[i * 3 + 3] & 0xff;

                TorrentHair torrentHair = new TorrentHair();
                torrentHair.setCode(type);
                torrentHair.setMode(id);
                torrentHair.setSpeed(speed);
                torrentHairs.add(torrentHair);
            }
            beanRsp.setTorrentHairs(torrentHairs);

            //移动触发
            int cursor = torrentHairArrayLen;
            int moveTriggerLen = response[cursor + 1] & 0xff; //包长
            int moveFirstLeft = response[cursor + 2] & 0xff;
            int moveThresholdLeft = response[cursor + 3] & 0xff;
            int moveFirstRight = response[cursor + 4] & 0xff;
            int moveThresholdRight = response[cursor + 5] & 0xff;


            beanRsp.setMinLeft(moveFirstLeft);
            beanRsp.setMaxLeft(moveThresholdLeft);
            beanRsp.setMinRight(moveFirstRight);
            beanRsp.setMaxRight(moveThresholdRight);

            //宏摇杆
            cursor += moveTriggerLen;

            int hocketLen = response[cursor + 2] & 0xff;
            int startXLeft = response[cursor + 3] & 0xff;
            int endXLeft = response[cursor + 4] & 0xff;
            int exchangeLx = response[cursor + 5] & 0xff;
            int exchangeLy = response[cursor + 6] & 0xff;
            int startXRight = response[cursor + 7] & 0xff;
            int endXRight = response[cursor + 8] & 0xff;
            int exchangeRx = response[cursor + 9] & 0xff;
            int exchangeRy = response[cursor + 10] & 0xff;
            int exchangeRocker = response[cursor + 11] & 0xff;

            beanRsp.setStartLeft(startXLeft);
            beanRsp.setEndLeft(endXLeft);
            beanRsp.setExchangeLx(exchangeLx == 1);
            beanRsp.setExchangeLy(exchangeLy == 1);

            beanRsp.setStartRight(startXRight);
            beanRsp.setEndRight(endXRight);
            beanRsp.setExchangeRx(exchangeRx == 1);
            beanRsp.setExchangeRy(exchangeRy == 1);

            // Only the flag matching 1, 2 or 3 is set; the other two, or all three for any other
            // value, are left as the new response object holds them.
            if (1 == exchangeRocker) {
                beanRsp.setCrossLeft(true);
            } else if (2 == exchangeRocker) {
                beanRsp.setCrossRight(true);
            } else if (3 == exchangeRocker) {
                beanRsp.setRocker(true);
            }

            //震动
            cursor = cursor + hocketLen;

            int leftVibration = response[cursor + 4] & 0xff;
            int rightVibration = response[cursor + 5] & 0xff;

            beanRsp.setLeftVibration(leftVibration);
            beanRsp.setRightVibration(rightVibration);

            this.result = 0;
        } catch (Exception e) {
            // Reading past the end of a short reply ends here with result -9.
            this.result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] value) {
        if (value == null || value.length < 6) {
            return false;
        }
        int packCount = value[4] & 0xff;
        int pc = value[3] & 0xff;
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
    public QueryMacroInfoRsp getBeanRsp() {
        return beanRsp;
    }
}
