/*
 * Queries lighting effects with command 74, joins a multi-packet reply, and parses it into a
 * MacroLightEvent holding support, count, colour count, four mode bytes and one MacroLight per
 * light. completeResponse uses a shorter header than the sub-id queries, and handleResponse walks
 * the joined payload with one running offset.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroColor;
import com.quavetro.platform.kr.model.MacroLight;
import com.quavetro.platform.kr.model.MacroLightEvent;
import com.quavetro.platform.kr.response.QueryLightingEffectRsp;

import java.util.ArrayList;
import java.util.List;

public class QueryLightingEffectReq extends BaseReq<QueryLightingEffectRsp> {

    /**
     * Payload of the packets received before the current one.
     */
    private byte[] temporary = {};

    /**
     * Joined length so far; the next packet's bytes are written from here.
     */
    private int contentLength = 0;

    public QueryLightingEffectReq() {
        super(74);

    }


    @Override
    public void handleResponse(byte[] response) {
        try {
            beanRsp = new QueryLightingEffectRsp();
            MacroLightEvent macroLightEvent = new MacroLightEvent();
            int isSupport = response[0] & 0xff;
            macroLightEvent.setIsSupport(isSupport);
            int count = response[1] & 0xff;
            macroLightEvent.setCount(count);
            int colorNum = response[2] & 0xff;
            macroLightEvent.setColorNum(colorNum);
            int regularMode = response[3] & 0xff;
            macroLightEvent.setRegularMode(regularMode);
            int breatheMode = response[4] & 0xff;
            macroLightEvent.setBreatheMode(breatheMode);
            int gradientMode = response[5] & 0xff;
            macroLightEvent.setGradientMode(gradientMode);
            int raceMode = response[6] & 0xff;
            macroLightEvent.setRaceMode(raceMode);
            // offset starts on byte 6, the last header byte read, and each light record begins
            // with one byte that the += 2 below skips.
            int offset = 6;
            List<MacroLight> lightList = new ArrayList<MacroLight>();
            for (int i = 0; i < count; i++) {
                MacroLight light = new MacroLight();
                // One light with one colour reads open gate at 8, brightness 9, speed 10, big mode
                // 11, small mode 12, colour count 13 and R, G, B at 14 to 16; a second light would
                // start at 18, skipping 17.
                offset += 2;
                int openGate = response[offset] & 0xff;
                light.setOpenGate(openGate);
                offset++;
                int brightness = 0xff & response[offset];
                light.setBrightness(brightness);
                offset++;
                int speed = 0xff & response[offset];
                light.setSpeed(speed);
                offset++;
                int bigMode = 0xff & response[offset];
                light.setBigMode(bigMode);
                offset++;
                int smallMode = 0xff & response[offset];
                light.setSmallMode(smallMode);
                offset++;
                int colorGroupNum = 0xff & response[offset];
                light.setColorNum(colorGroupNum);
                List<MacroColor> colorList = new ArrayList<MacroColor>();
                for (int k = 0; k < colorGroupNum; k++) {
                    MacroColor color = new MacroColor();
                    offset++;
                    int colorR = 0xff & response[offset];
                    color.setColorR(colorR);
                    offset++;
                    int colorG = 0xff & response[offset];
                    color.setColorG(colorG);
                    offset++;
                    int colorB = 0xff & response[offset];
                    color.setColorB(colorB);
                    colorList.add(color);
                }
                light.setColorList(colorList);
                lightList.add(light);
            }
            macroLightEvent.setList(lightList);
            beanRsp.setMacroLightEvent(macroLightEvent);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] response) {

        // This header has the total at byte 2 and the index at byte 3, with payload from byte 4
        // and the last byte dropped, so a 12-byte packet adds 7 bytes.
        int flage = 0xff & response[3];
        int total = 0xff & response[2];
        int oldLength = this.contentLength;
        this.contentLength = oldLength + response.length - 5;
        byte[] finalReponse = new byte[this.contentLength];
        System.arraycopy(temporary, 0, finalReponse, 0, temporary.length);
        // Non-final packets are kept in temporary and false is returned; the final one, whose
        // index equals the total, sets response and returns true.
        if (flage < total) {
            for (int i = oldLength, j = 4; i < this.contentLength; i++, j++) {
                finalReponse[i] = response[j];
            }

            this.temporary = finalReponse;
            return false;
        } else if (flage == total) {
            for (int i = oldLength, j = 4; i < this.contentLength; i++, j++) {
                finalReponse[i] = response[j];
            }
            this.response = finalReponse;
            return true;
        }
        return false;
    }

    @Override
    public QueryLightingEffectRsp getBeanRsp() {
        return beanRsp;
    }
}
