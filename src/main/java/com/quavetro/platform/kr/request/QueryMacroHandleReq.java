/*
 * Requests a controller's macro configuration and turns the reply into a MacroHandleConfigRsp.
 * completeResponse is given each incoming packet, strips its framing and appends the payload to
 * the bytes gathered so far, returning true once a packet arrives whose value[4] equals value[3].
 * handleResponse then walks the reassembled bytes one section at a time: forwarder triples, the
 * left and right trigger zones, stick settings with their corner points, vibration, and motion
 * settings. Each section's start comes from length bytes read in earlier sections, so one wrong
 * length shifts every later read.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroExchangeRocker;
import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.model.MacroRocker2;
import com.quavetro.platform.kr.model.MacroTrigger2;
import com.quavetro.platform.kr.model.MacroVibrate;
import com.quavetro.platform.kr.model.TorrentHair;
import com.quavetro.platform.kr.response.MacroHandleConfigRsp;

import java.util.ArrayList;
import java.util.List;

public class QueryMacroHandleReq extends BaseReq<MacroHandleConfigRsp> {

    /**
     * Payload gathered from earlier packets of the same reply; completeResponse copies it to the
     * front of each new buffer.
     */
    private byte[] temporary = new byte[0];
    /**
     * Running payload size across all packets received so far, grown by value.length - 6 per
     * packet.
     */
    private int contentLength = 0;

    public QueryMacroHandleReq() {
        super(119);
        setContainSub(true);
    }

    /**
     * 根据手柄类型，手柄id，构建包数据
     *
     * @param deviceId   手柄类型
     * @param subId 手柄子Id
     */
    public void setContent(int deviceId, int subId) {
        // Builds a two-byte body: the low byte of subId first, then the low byte of deviceId. Only
        // eight bits of each are sent while this.subId keeps the full int, so a subId of 258 sends
        // 0x02 but stores 258.
        this.content = new byte[2];
        content[0] = (byte) (subId & 0xff);
        content[1] = (byte) (deviceId & 0xff);
        this.subId = subId;
    }

    @Override
    public void handleResponse(byte[] response) {
        try {
            beanRsp = new MacroHandleConfigRsp();
            MacroTrigger2 macroTrigger2;
            MacroRocker2 macroRocker2;
            MacroKinect macroKinect;
            MacroVibrate macroVibrate;
            int cursor = 0;

            //转发器信息区  (类型,id,速度)
            int torrentHairArrayLen = response[cursor] & 0xff;
            int torrentHairIndex = torrentHairArrayLen / 3;
            List<TorrentHair> torrentHairs = new ArrayList<>();
            for (int i = 0; i < torrentHairIndex; i++) { //获取累计3个字节: 类型，通道号，速度
                int type = response[cursor + i * 3 + 1] & 0xff;
                int id = response[cursor + i * 3 + 2] & 0xff;
                int speed = response[cursor + i * 3 + 3] & 0xff;
                TorrentHair torrentHair = new TorrentHair();
                torrentHair.setCode(type);
                torrentHair.setMode(id);
                torrentHair.setSpeed(speed);
                torrentHairs.add(torrentHair);
            }
            beanRsp.setTorrents(torrentHairs);

            //移动触发
            cursor += torrentHairArrayLen;
            macroTrigger2 = new MacroTrigger2();
            // Length of the whole trigger block; it is used further down to find where the stick
            // block starts, not to bound this block.
            int macroTriggerLen = response[cursor + 1] & 0xff; //包长
            int startLeft = response[cursor + 2] & 0xff;//扳机左摇杆分界
            int endLeft = response[cursor + 3] & 0xff;//扳机左摇杆结束
            int isEnable = response[cursor + 4] & 0xff;//使能是否开启
            int threshold = response[cursor + 5] & 0xff;//灵敏度
            macroTrigger2.setStartLeft(startLeft);
            macroTrigger2.setTerminationLeft(endLeft);
            // Only the value 1 turns the switch on; any other byte reads as off.
            macroTrigger2.setMacroSwitchLeft(1 == isEnable);//使能开关
            macroTrigger2.setMacroThresholdLeft(threshold);
            //当前触发区域的角点数组
            int currentZoneCount = response[cursor + 6] & 0xff;
            macroTrigger2.setPointCountLeft(currentZoneCount);

            //获取角点
            List<MacroPoint> macroPoints = new ArrayList<>();
            for (int i = 0; i < currentZoneCount; i++) {
                MacroPoint macroPoint = new MacroPoint();
                int x = response[cursor + 6 + i * 2 + 1] & 0xff;
                int y = response[cursor + 6 + i * 2 + 2] & 0xff;
                macroPoint.setX_axis(x);
                macroPoint.setY_axis(y);
                macroPoints.add(macroPoint);
            }
            macroTrigger2.setLeftPointList(macroPoints);

            //右扳机
            cursor = cursor + 6 + currentZoneCount * 2;
            int xRightStart = response[cursor + 1] & 0xff;
            int xRightEnd = response[cursor + 2] & 0xff;
            int xRightEnable = response[cursor + 3] & 0xff;
            int xRightThreshold = response[cursor + 4] & 0xff;

            macroTrigger2.setStartRight(xRightStart);
            macroTrigger2.setTerminationRight(xRightEnd);
            macroTrigger2.setMacroSwitchRight(1 == xRightEnable);
            macroTrigger2.setMacroThresholdRight(xRightThreshold);

            //右扳机角点
            int xRightCurrentZoneCount = response[cursor + 5] & 0xff;
            macroTrigger2.setPointCountRight(xRightCurrentZoneCount);
            List<MacroPoint> macroPointsR = new ArrayList<>();
            for (int i = 0; i < xRightCurrentZoneCount; i++) {
                MacroPoint macroPoint = new MacroPoint();
                int x = response[cursor + 5 + i * 2 + 1] & 0xff;
                int y = response[cursor + 5 + i * 2 + 2] & 0xff;
                macroPoint.setX_axis(x);
                macroPoint.setY_axis(y);
                macroPointsR.add(macroPoint);
            }
            macroTrigger2.setRightPointList(macroPointsR);
            beanRsp.setMacroTrigger(macroTrigger2);

            //摇杆区域
            cursor = torrentHairArrayLen + macroTriggerLen;
            // Kept so the vibration block can later be found from the stick block's own length.
            int rockerStart = cursor;
            macroRocker2 = new MacroRocker2();
            // The stick block length is at offset 2; the byte at offset 1 is not read.
            int hocket2Length = response[cursor + 2] & 0xff;
            // The values 1, 2 and 3 select crossLeft, crossRight and rocker; any other value
            // leaves all three false.
            int exchangeRocker = response[cursor + 3] & 0xff;
            MacroExchangeRocker macroExchangeRocker = new MacroExchangeRocker();
            macroExchangeRocker.setCrossLeft(1 == exchangeRocker);
            macroExchangeRocker.setCrossRight(2 == exchangeRocker);
            macroExchangeRocker.setRocker(3 == exchangeRocker);
            macroRocker2.setExchangeRocker(macroExchangeRocker);

            // Four groups of four bytes follow, for left X, left Y, right X and right Y: start,
            // termination, sensitivity, and an exchange flag that is on only when its byte is 1.
            macroRocker2.setX_startLeft(response[cursor + 4] & 0xff);
            macroRocker2.setX_terminationLeft(response[cursor + 5] & 0xff);
            macroRocker2.setX_sensitivityLeft(response[cursor + 6] & 0xff);
            macroRocker2.setX_isExchangeLeft(1 == (response[cursor + 7] & 0xff));

            macroRocker2.setY_startLeft(response[cursor + 8] & 0xff);
            macroRocker2.setY_terminationLeft(response[cursor + 9] & 0xff);
            macroRocker2.setY_sensitivityLeft(response[cursor + 10] & 0xff);
            macroRocker2.setY_isExchangeLeft(1 == (response[cursor + 11] & 0xff));

            macroRocker2.setX_startRight(response[cursor + 12] & 0xff);
            macroRocker2.setX_terminationRight(response[cursor + 13] & 0xff);
            macroRocker2.setX_sensitivityRight(response[cursor + 14] & 0xff);
            macroRocker2.setX_isExchangeRight(1 == (response[cursor + 15] & 0xff));

            macroRocker2.setY_startRight(response[cursor + 16] & 0xff);
            macroRocker2.setY_terminationRight(response[cursor + 17] & 0xff);
            macroRocker2.setY_sensitivityRight(response[cursor + 18] & 0xff);
            macroRocker2.setY_isExchangeRight(1 == (response[cursor + 19] & 0xff));

            macroRocker2.setDeathZoneLeft(response[cursor + 20] & 0xff);
            macroRocker2.setMaxOutLeft(response[cursor + 21] & 0xff);
            macroRocker2.setCurveApplyLeft(response[cursor + 22] & 0xff);
            // The left curve key byte is stored through setCurveKeyLeft.
            int curveKey = response[cursor + 23] & 0xff;
            macroRocker2.setCurveKeyLeft(curveKey);

            macroRocker2.setLineCorrectionLeft(1 == (response[cursor + 24] & 0xff));

            //摇杆区域角点
            int currentZoneCountLeft = response[cursor + 25] & 0xff;
            macroRocker2.setPointCountLeft(currentZoneCountLeft);

            List<MacroPoint> rockerPointsLeft = new ArrayList<>();
            for (int i = 0; i < currentZoneCountLeft; i++) {
                MacroPoint macroPoint = new MacroPoint();
                int x = response[cursor + 25 + i * 2 + 1] & 0xff;
                int y = response[cursor + 25 + i * 2 + 2] & 0xff;
                macroPoint.setX_axis(x);
                macroPoint.setY_axis(y);
                rockerPointsLeft.add(macroPoint);
            }
            macroRocker2.setLeftPointList(rockerPointsLeft);

            // Moves past the left points so the right-side settings begin at cursor + 1 and the
            // right point count sits at cursor + 6.
            cursor = cursor + 25 + currentZoneCountLeft * 2;

            macroRocker2.setDeathZoneRight(response[cursor + 1] & 0xff);
            macroRocker2.setMaxOutRight(response[cursor + 2] & 0xff);
            macroRocker2.setCurveApplyRight(response[cursor + 3] & 0xff);
            macroRocker2.setCurveKeyRight(response[cursor + 4] & 0xff);
            macroRocker2.setLineCorrectionRight(1 == (response[cursor + 5] & 0xff));

            int currentZoneCountRight = response[cursor + 6] & 0xff;
            macroRocker2.setPointCountRight(currentZoneCountRight);

            List<MacroPoint> rockerPointsRigth = new ArrayList<>();
            for (int i = 0; i < currentZoneCountRight; i++) {
                MacroPoint macroPoint = new MacroPoint();
                int x = response[cursor + 6 + i * 2 + 1] & 0xff;
                int y = response[cursor + 6 + i * 2 + 2] & 0xff;
                macroPoint.setX_axis(x);
                macroPoint.setY_axis(y);
                rockerPointsRigth.add(macroPoint);
            }
            macroRocker2.setRightPointList(rockerPointsRigth);

            beanRsp.setMacroRocker(macroRocker2);

            //震动触发
            cursor = rockerStart + hocket2Length;
            macroVibrate = new MacroVibrate();
            // The vibration block's own length sits at offset 3 and is used to find the motion
            // block.
            int vibrateLength = response[cursor + 3] & 0xff;

            int etLeftVibration = response[cursor + 4] & 0xff;
            int etRightVibration = response[cursor + 5] & 0xff;
            macroVibrate.setVibrationLeft(etLeftVibration);
            macroVibrate.setVibrationRight(etRightVibration);
            beanRsp.setMacroVibrate(macroVibrate);

            //体感设置
            cursor = cursor + vibrateLength;
            macroKinect = new MacroKinect();
            // Sensitivity is a 16-bit big-endian value, high byte first: 0x01 and 0x2C give 300.
            int slideSensitivity = ((response[cursor + 5] & 0xff) << 8) | (response[cursor + 6] & 0xff); //滑动灵敏度高八位 低八位
            macroKinect.setMotionSensitivity(slideSensitivity);

            // Each of the three motion flags is on only when its byte is exactly 1.
            boolean yAxis = (response[cursor + 7] & 0xff) == 1; //对应打开时y轴
            macroKinect.setMotionYaxisSwitch(yAxis);

            boolean motionSwitch = (response[cursor + 8] & 0xff) == 1; // 是否映射移动位移
            macroKinect.setMotionSwitch(motionSwitch);

            boolean axisMapping = (response[cursor + 9] & 0xff) == 1; // 对应打开 摇杆或鼠标的方向映射
            macroKinect.setMotionMapperSwitch(axisMapping);
            macroKinect.setMotionMethod(response[cursor + 10] & 0xff);
            macroKinect.setMotionKey(response[cursor + 11] & 0xff);
            macroKinect.setMotionDeathZone(response[cursor + 12] & 0xff);
            macroKinect.setMotionMapperModel(response[cursor + 13] & 0xff);
            beanRsp.setMacroKinect(macroKinect);

            this.result = 0;
        } catch (Exception e) {
            // Any exception, such as reading past the end of a short reply, ends parsing with
            // result -9; sections already parsed stay set on beanRsp.
            this.result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] value) {
        // A packet needs at least six bytes: five header bytes before the payload and one trailing
        // byte that is never copied.
        if (value == null || value.length < 6) {
            return false;
        }
        // value[4] is compared with value[3]: while it is smaller more packets are expected, and
        // when the two are equal this packet is the last.
        int packCount = value[4] & 0xff;
        int pc = value[3] & 0xff;
        int len = contentLength;
        contentLength = len + value.length - 6;
        // The new buffer holds the earlier payload plus this packet's bytes 5 to length - 2. For
        // example, a 20-byte first packet adds 14 bytes, then a 10-byte last packet adds 4, giving
        // an 18-byte response.
        byte[] retByte = new byte[contentLength];
        System.arraycopy(temporary, 0, retByte, 0, temporary.length);
        if (packCount < pc) {
            for (int i = 5; contentLength > len; len++, i++) {
                retByte[len] = value[i];
            }
            // Saved so the next packet can append to it; false tells the caller to keep waiting.
            temporary = retByte;
            return false;
        }
        if (packCount == pc) {
            for (int i = 5; contentLength > len; len++, i++) {
                retByte[len] = value[i];
            }
            // The reassembled payload is stored in response, and true reports the reply complete.
            response = retByte;
            return true;
        }
        // A packet whose value[4] exceeds value[3] is not stored and returns false.
        return false;
    }

    @Override
    public MacroHandleConfigRsp getBeanRsp() {
        return beanRsp;
    }
}
