/*
 * Queries the default key-mapping settings with command 0x77 and sub-command 0x08 for a given
 * mapping number. completeResponse joins the reply frames into response. handleResponse parses the
 * payload into torrent entries, a trigger section, a rocker section, vibration and motion
 * settings, and stores them in a MacroHandleInfoRsp. Unlike the plain key-mapping query, the
 * trigger and rocker sections contain counted point lists. Because of these, offsets inside a
 * section are computed from the point counts, while each new section still starts from the earlier
 * sections' length bytes.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroDefaultKinect;
import com.quavetro.platform.kr.model.MacroDefaultRocker;
import com.quavetro.platform.kr.model.MacroDefaultTrigger;
import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.model.MacroVibrate;
import com.quavetro.platform.kr.model.TorrentHair;
import com.quavetro.platform.kr.response.MacroHandleInfoRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询键位默认设置
 */
public class QueryMacroHandleInfoReq extends BaseReq<MacroHandleInfoRsp> {
    /**
     * Payload bytes gathered from frames before the last one. With contentLength, it carries state
     * from one completeResponse call to the next.
     */
    private byte[] temporary = {};

    private int contentLength = 0;

    public QueryMacroHandleInfoReq() {
        super((byte) 0x77);
        setContainSub(true);
    }

    /**
     * 设置参数
     *
     * @param mappingID 映射编号
     */
    public void setContent(int mappingID) {
        // The first body byte repeats subId. The mapping number keeps only its low 8 bits.
        content = new byte[2];
        content[0] = (byte) (0x08 & 0xff);
        content[1] = (byte) (mappingID & 0xff);
        subId = 0x08;
    }

    @Override
    public void handleResponse(byte[] respData) {
        try {
            beanRsp = new MacroHandleInfoRsp();
            int totalTorrent = respData[0] & 0xff;
            // Reads byte-count-prefixed triples starting at byte 1, as the other macro queries do.
            List<TorrentHair> torrentHairList = getTorrentHairs(respData, totalTorrent);
            beanRsp.setTorrents(torrentHairList);
            // 键位触发设置
            MacroDefaultTrigger triggerBean = new MacroDefaultTrigger();
            int index = totalTorrent + 1;
            int triggerLength = respData[index] & 0xff;
            triggerBean.setStartLeft(respData[++index] & 0xff);
            triggerBean.setTerminationLeft(respData[++index] & 0xff);
            // The left point count sits 3 bytes after the trigger length byte. Each point is an x
            // and y pair that follows it. With 2 torrent bytes, the count is at byte 6 and two
            // points take bytes 7 to 10.
            int pointNumL = respData[++index] & 0xff;
            triggerBean.setPointCountLeft(pointNumL);
            List<MacroPoint> leftPointList = new ArrayList<>();
            for (int i = 0; i < pointNumL; i++) {
                MacroPoint point = new MacroPoint();
                point.setX_axis(respData[index + i * 2 + 1] & 0xff);
                point.setY_axis(respData[index + i * 2 + 1 + 1] & 0xff);
                leftPointList.add(point);
            }
            triggerBean.setLeftPointList(leftPointList);
            // After this step, index points at the last left y byte, so every right-side field is
            // read at a fixed distance from it.
            index += pointNumL * 2;
            triggerBean.setQuickSwitchLeft((respData[index + 1] & 0xff) == 1);
            triggerBean.setStartRight(respData[index + 2] & 0xff);
            triggerBean.setTerminationRight(respData[index + 3] & 0xff);
            int pointNumR = respData[index + 4] & 0xff;
            triggerBean.setPointCountRight(pointNumR);
            List<MacroPoint> rightPointList = new ArrayList<>();
            for (int i = 0; i < pointNumR; i++) {
                MacroPoint point = new MacroPoint();
                point.setX_axis(respData[index + i * 2 + 4 + 1] & 0xff);
                point.setY_axis(respData[index + i * 2 + 4 + 1 + 1] & 0xff);
                rightPointList.add(point);
            }
            triggerBean.setRightPointList(rightPointList);
            // The right quick-switch byte comes after the right points. With 1 right point, it
            // lies 7 bytes past index.
            triggerBean.setQuickSwitchRight((respData[index + pointNumR * 2 + 4 + 1] & 0xff) == 1);
            beanRsp.setMacroTrigger(triggerBean);
            //设置摇杆信息
            MacroDefaultRocker rocker = new MacroDefaultRocker();
            // The rocker length byte follows the trigger data: its position is the torrent byte
            // count plus the trigger length plus 2.
            int rockerOffset = totalTorrent + triggerLength;
            index = rockerOffset + 2;
            int rockerLength = respData[index] & 0xff;
            // These are big-endian 16-bit values. Java evaluates the left operand first, so the
            // high byte is read before the low one.
            rocker.setLeftDeadCompensate((respData[++index] & 0xff) << 8 | (respData[++index] & 0xff));
            rocker.setLeftDeadBackCompensate((respData[++index] & 0xff) << 8 | (respData[++index] & 0xff));
            rocker.setStartLeft(respData[++index] & 0xff);
            rocker.setTerminationLeft(respData[++index] & 0xff);
            rocker.setX_isExchangeLeft((respData[++index] & 0xff) == 1);
            rocker.setY_isExchangeLeft((respData[++index] & 0xff) == 1);
            rocker.setLeftMethod(respData[++index] & 0xff);
            rocker.setLeftKeyCode(respData[++index] & 0xff);
            rocker.setLeftOutputTrajectory(respData[++index] & 0xff);
            int sumNumL = respData[++index] & 0xff;
            rocker.setLeftPointNum(sumNumL);
            List<MacroPoint> leftList = new ArrayList<>();
            // Each pass moves index by 2, leaving it on the y byte of the last point. With no
            // points, it stays on the count byte.
            for (int i = 0; i < sumNumL; i++) {
                MacroPoint point = new MacroPoint();
                point.setX_axis(respData[index + 1] & 0xff);
                index += 2;
                point.setY_axis(respData[index] & 0xff);
                leftList.add(point);
            }
            rocker.setLeftPointList(leftList);
            // The right-side fields follow the left points directly, so they are read at offsets 1
            // to 12 from index.
            rocker.setRightDeadCompensate((respData[index + 1] & 0xff) << 8 | (respData[index + 2] & 0xff));
            rocker.setRightDeadBackCompensate((respData[index + 3] & 0xff) << 8 | (respData[index + 4] & 0xff));
            rocker.setStartRight(respData[index + 5] & 0xff);
            rocker.setTerminationRight(respData[index + 6] & 0xff);
            rocker.setX_isExchangeRight((respData[index + 7] & 0xff) == 1);
            rocker.setY_isExchangeRight((respData[index + 8] & 0xff) == 1);
            rocker.setRightMethod(respData[index + 9] & 0xff);
            rocker.setRightKeyCode(respData[index + 10] & 0xff);
            rocker.setRightOutputTrajectory(respData[index + 11] & 0xff);
            int sumNumR = respData[index + 12] & 0xff;
            rocker.setRightPointNum(sumNumR);
            // This moves index onto the right point count so that the loop below reads pairs the
            // same way the left loop does.
            index += 12;
            List<MacroPoint> rightList = new ArrayList<>();
            for (int i = 0; i < sumNumR; i++) {
                MacroPoint point = new MacroPoint();
                point.setX_axis(respData[index + 1] & 0xff);
                index += 2;
                point.setY_axis(respData[index] & 0xff);
                rightList.add(point);
            }
            rocker.setRightPointList(rightList);
            beanRsp.setMacroRocker(rocker);
            // 设置震动信息
            MacroVibrate macroVibrate = new MacroVibrate();
            // Vibration is located from the rocker length byte, not from where the point loops
            // stopped. Its length byte sits one position past the rocker length byte's offset
            // pattern, hence +3.
            int vibrateOffset = rockerOffset + rockerLength;
            index = vibrateOffset + 3;
            int vibrateLength = respData[index] & 0xff;
            macroVibrate.setVibrationLeft(respData[++index] & 0xff);
            macroVibrate.setVibrationRight(respData[++index] & 0xff);
            beanRsp.setMacroVibrate(macroVibrate);
            MacroDefaultKinect kinect = new MacroDefaultKinect();
            // This lands on the motion length byte, which the first pre-increment skips.
            index = vibrateOffset + vibrateLength + 4;
            kinect.setMotionSwitch(1 == (respData[++index] & 0xff));
            kinect.setMotionMapperSwitch(1 == (respData[++index] & 0xff));
            kinect.setMotionMethod(respData[++index] & 0xff);
            kinect.setMotionKey(respData[++index] & 0xff);
            kinect.setMotionDeathZone(respData[++index] & 0xff);
            kinect.setMotionSensitivity((respData[++index] & 0xff) << 8 | (respData[++index] & 0xff));
            kinect.setMotionMapperModel(respData[++index] & 0xff);
            kinect.setHorizontalAxial(respData[++index] & 0xff);
            // The axis-exchange flags here are true when the byte equals 2, while other flags in
            // this reply are true when it equals 1.
            kinect.setX_isExchange(2 == (respData[++index] & 0xff));
            kinect.setY_isExchange(2 == (respData[++index] & 0xff));
            kinect.setDeadZoneCompensate(respData[++index] & 0xff);
            List<MacroPoint> pointList = new ArrayList<>();
            // The motion section always holds exactly three points. No count byte is read for
            // them.
            for (int i = 0; i < 3; i++) {
                MacroPoint point = new MacroPoint();
                point.setX_axis(respData[++index] & 0xff);
                point.setY_axis(respData[++index] & 0xff);
                pointList.add(point);
            }
            kinect.setKinectPointList(pointList);
            // After the loop, index is on the last point's y byte. The secondary sensitivity
            // fields follow it, and the last two bytes form a big-endian 16-bit value.
            kinect.setSecondarySensitivitySwitch(1 == (respData[index + 1] & 0xff));
            kinect.setSecondarySensitivityMethod(respData[index + 2] & 0xff);
            kinect.setSecondarySensitivityKey(respData[index + 3] & 0xff);
            kinect.setSecondarySensitivity((respData[index + 4] & 0xff) << 8 | (respData[index + 5] & 0xff));
            beanRsp.setMacroKinect(kinect);
            result = 0;
        } catch (Exception e) {
            // Any failure while parsing, such as reading past a short payload, sets result to -9.
            result = -9;
        }
    }

    /**
     * Returns an empty list when the byte count is below 3.
     */
    private List<TorrentHair> getTorrentHairs(byte[] respData, int totalTorrent) {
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
        return torrentHairList;
    }

    /**
     * 判断数据接收是否完整
     *
     * @param respData 数据
     * @return {@code true} 接收完整 {@code false} 接收不完整
     */
    @Override
    public boolean completeResponse(byte[] respData) {
        // Byte 3 is the frame count and byte 4 this frame's sequence number. Payload starts at
        // offset 5 and excludes the frame's last byte.
        int serialNum = respData[4] & 0xff;
        int packageNum = respData[3] & 0xff;
        int tempLength = contentLength;
        contentLength = contentLength + respData.length - 6;
        byte[] temp = new byte[contentLength];
        System.arraycopy(this.temporary, 0, temp, 0, this.temporary.length);
        int dataIndex = 5;
        if (serialNum < packageNum) {
            // The new bytes are placed after those already gathered. tempLength moves from the old
            // length up to the new contentLength.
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
            // Only the last frame publishes the joined buffer as response and returns true.
            response = temp;
            return true;
        }
        return false;
    }


    @Override
    public MacroHandleInfoRsp getBeanRsp() {
        // Returns the object that handleResponse builds.
        return beanRsp;
    }
}
