/*
 * Queries the key-mapping settings with command 0x77 and sub-command 0x01, plus a frame number
 * that the caller passes to setContent. Reply frames are joined by completeResponse, which keeps a
 * growing buffer between calls. handleResponse walks the joined payload section by section:
 * torrent entries, trigger, rocker, vibration and motion. Each section starts with a length byte,
 * and the code uses these lengths to find where the next section begins. The results are stored in
 * a MacroConfigInfoRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroRocker;
import com.quavetro.platform.kr.model.MacroTrigger;
import com.quavetro.platform.kr.model.MacroVibrate;
import com.quavetro.platform.kr.model.TorrentHair;
import com.quavetro.platform.kr.response.MacroConfigInfoRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询键位设置
 */
public class QueryMacroConfigInfoReq extends BaseReq<MacroConfigInfoRsp> {

    /**
     * Holds payload gathered from non-final frames. Together with contentLength, it is the only
     * state shared between successive completeResponse calls.
     */
    private byte[] temporary = {}; // 临时保存byte[]数组

    private int contentLength = 0; // 记录temporary的内容长度

    public QueryMacroConfigInfoReq() {
        super((byte) 0x77);
        setContainSub(true);
    }

    /**
     * Call this before the request is sent, because the constructor leaves content unset. Only the
     * low 8 bits of frameNum are kept.
     */
    public void setContent(int frameNum) {
        content = new byte[2];
        content[0] = (byte) (0x01 & 0xff);
        content[1] = (byte) (frameNum & 0xff);
        subId = 0x01;
    }

    @Override
    public void handleResponse(byte[] respData) {
        // The base handling runs first, then the payload is parsed here. There is no try block, so
        // a payload that is too short throws instead of setting a result code.
        super.handleResponse(respData);
        beanRsp = new MacroConfigInfoRsp();
        // Byte 0 counts the torrent bytes, not entries. Each entry takes 3 bytes, so a value of 6
        // gives 2 entries in bytes 1 to 6. Any remainder after dividing by 3 is skipped, because
        // index is reset from totalTorrent below.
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
        beanRsp.setTorrents(torrentHairList);
        // 键位触发设置
        MacroTrigger macroTrigger = new MacroTrigger();
        // The trigger length byte sits right after the torrent bytes and is followed by 16
        // one-byte fields. Fields read as boolean count as true only when the byte equals 1.
        index = totalTorrent + 1;
        int triggerLength = respData[index] & 0xff;
        macroTrigger.setStartLeft(respData[++index] & 0xff);
        macroTrigger.setTerminationLeft(respData[++index] & 0xff);
        macroTrigger.setX_axis_startLeft(respData[++index] & 0xff);
        macroTrigger.setX_axis_terminationLeft(respData[++index] & 0xff);
        macroTrigger.setY_axis_startLeft(respData[++index] & 0xff);
        macroTrigger.setY_axis_terminationLeft(respData[++index] & 0xff);
        macroTrigger.setMacroSwitchLeft(1 == (respData[++index] & 0xff));
        macroTrigger.setMacroThresholdLeft(respData[++index] & 0xff);
        macroTrigger.setStartRight(respData[++index] & 0xff);
        macroTrigger.setTerminationRight(respData[++index] & 0xff);
        macroTrigger.setX_axis_startRight(respData[++index] & 0xff);
        macroTrigger.setX_axis_terminationRight(respData[++index] & 0xff);
        macroTrigger.setY_axis_startRight(respData[++index] & 0xff);
        macroTrigger.setY_axis_terminationRight(respData[++index] & 0xff);
        macroTrigger.setMacroSwitchRight(1 == (respData[++index] & 0xff));
        macroTrigger.setMacroThresholdRight(respData[++index] & 0xff);
        beanRsp.setMacroTrigger(macroTrigger);
        //设置摇杆信息
        MacroRocker rockerBean = new MacroRocker();
        // Length bytes do not count themselves. With 6 torrent bytes and a trigger length of 16,
        // the trigger length is at byte 7, its data at bytes 8 to 23, and the rocker length at
        // byte 24, which is 6 + 16 + 2.
        int rockerOffset = totalTorrent + triggerLength;
        index = rockerOffset + 2;
        int rockerLength = respData[index] & 0xff;
        rockerBean.setX_startLeft(respData[++index] & 0xff);
        rockerBean.setX_terminationLeft(respData[++index] & 0xff);
        rockerBean.setX_axis_startLeft(respData[++index] & 0xff);
        rockerBean.setX_axis_terminationLeft(respData[++index] & 0xff);
        rockerBean.setX_isExchangeLeft(1 == (respData[++index] & 0xff));
        rockerBean.setY_startLeft(respData[++index] & 0xff);
        rockerBean.setY_terminationLeft(respData[++index] & 0xff);
        rockerBean.setY_axis_startLeft(respData[++index] & 0xff);
        rockerBean.setY_axis_terminationLeft(respData[++index] & 0xff);
        rockerBean.setY_isExchangeLeft(1 == (respData[++index] & 0xff));
        rockerBean.setX_startRight(respData[++index] & 0xff);
        rockerBean.setX_terminationRight(respData[++index] & 0xff);
        rockerBean.setX_axis_startRight(respData[++index] & 0xff);
        rockerBean.setX_axis_terminationRight(respData[++index] & 0xff);
        rockerBean.setX_isExchangeRight(1 == (respData[++index] & 0xff));
        rockerBean.setY_startRight(respData[++index] & 0xff);
        rockerBean.setY_terminationRight(respData[++index] & 0xff);
        rockerBean.setY_axis_startRight(respData[++index] & 0xff);
        rockerBean.setY_axis_terminationRight(respData[++index] & 0xff);
        rockerBean.setY_isExchangeRight(1 == (respData[++index] & 0xff));
        // The last five left-side fields are dead zone, max output, curve apply, curve key and
        // line correction. These are the bytes reused for the right side below.
        rockerBean.setDeathZoneLeft(respData[++index] & 0xff);
        rockerBean.setMaxOutLeft(respData[++index] & 0xff);
        rockerBean.setCurveApplyLeft(respData[++index] & 0xff);
        rockerBean.setCurveKeyLeft(respData[++index] & 0xff);
        rockerBean.setLineCorrectionLeft(1 == (respData[++index] & 0xff));
        // 右侧取值与左侧读取相同的字节
        rockerBean.setDeathZoneRight(respData[index - 4] & 0xff);
        rockerBean.setMaxOutRight(respData[index - 3] & 0xff);
        rockerBean.setCurveApplyRight(respData[index - 2] & 0xff);
        rockerBean.setCurveKeyRight(respData[index - 1] & 0xff);
        rockerBean.setLineCorrectionRight(1 == (respData[index] & 0xff));
        beanRsp.setMacroRocker(rockerBean);
        // 设置震动信息
        MacroVibrate macroVibrate = new MacroVibrate();
        // The vibration length byte lies one position further than the rocker length byte for each
        // earlier section, hence +3. The two vibration bytes follow it.
        int vibrateOffset = rockerOffset + rockerLength;
        index = vibrateOffset + 3;
        int vibrateLength = respData[index] & 0xff;
        macroVibrate.setVibrationLeft(respData[++index] & 0xff);
        macroVibrate.setVibrationRight(respData[++index] & 0xff);
        beanRsp.setMacroVibrate(macroVibrate);
        // 设置体感信息
        MacroKinect kinect = new MacroKinect();
        // This index lands on the motion section's length byte. The pre-increments below skip that
        // byte without reading it.
        index = vibrateOffset + vibrateLength + 4;
        // Java evaluates the left operand first, so the high byte is read first. For example, 0x01
        // followed by 0x2C gives 300.
        kinect.setMotionSensitivity((respData[++index] & 0xff) << 8 | (respData[++index] & 0xff));
        kinect.setMotionYaxisSwitch(1 == (respData[++index] & 0xff));
        kinect.setMotionSwitch(1 == (respData[++index] & 0xff));
        kinect.setMotionMapperSwitch(1 == (respData[++index] & 0xff));
        kinect.setMotionMethod(respData[++index] & 0xff);
        kinect.setMotionKey(respData[++index] & 0xff);
        kinect.setMotionDeathZone(respData[++index] & 0xff);
        kinect.setMotionMapperModel(respData[++index] & 0xff);
        beanRsp.setMacroKinect(kinect);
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
        // Same framing as the other requests: byte 3 is the frame count, byte 4 the sequence
        // number, and payload runs from offset 5 up to but not including the last byte.
        int serialNum = respData[4] & 0xff;
        int packageNum = respData[3] & 0xff;
        int tempLength = contentLength;
        contentLength = contentLength + respData.length - 6;
        byte[] temp = new byte[contentLength];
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
            // On the last frame, the joined bytes become response, the input that handleResponse
            // parses.
            response = temp;
            return true;
        }
        return false;
    }

    @Override
    public MacroConfigInfoRsp getBeanRsp() {
        return beanRsp;
    }
}
