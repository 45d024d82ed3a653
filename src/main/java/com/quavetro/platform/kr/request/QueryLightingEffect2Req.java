/*
 * Queries lighting effects under command 130 with a caller-given sub-id, joins the multi-packet
 * reply in completeResponse, and parses it into a MacroLightEvent2. The payload holds a support
 * value, a light count and a colour count, then a list of recommended big/small mode pairs, then
 * one record per light with its own colour list. All parsing walks one offset, so each field's
 * position depends on the counts read before it.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroColor;
import com.quavetro.platform.kr.model.MacroLight;
import com.quavetro.platform.kr.model.MacroLightEvent2;
import com.quavetro.platform.kr.model.MacroLightMode;
import com.quavetro.platform.kr.response.QueryLightingEffect2Rsp;

import java.util.ArrayList;
import java.util.List;

public class QueryLightingEffect2Req extends BaseReq<QueryLightingEffect2Rsp> {

    private byte[] temporary = {};

    private int contentLength = 0;

    public QueryLightingEffect2Req() {
        super(130);
        setContainSub(true);
    }

    /**
     * The parameter hides the field; this.subId stores it, and its low eight bits are the only
     * content byte.
     */
    public void setContent(int subId) {
        content = new byte[1];
        content[0] = (byte) (subId & 0xff);
        this.subId = subId;
    }

    @Override
    public void handleResponse(byte[] response) {
        try {
            beanRsp = new QueryLightingEffect2Rsp();
            MacroLightEvent2 macroLightEvent = new MacroLightEvent2();
            int isSupport = response[0] & 0xff;
            macroLightEvent.setIsSupport(isSupport);
            int count = response[1] & 0xff;
            macroLightEvent.setCount(count);
            int colorNum = response[2] & 0xff;
            macroLightEvent.setColorNum(colorNum);
            // offset is the index of the most recently read byte, and each field advances it
            // before reading.
            int offset = 3;
            // Byte 3 gives the number of mode pairs, two bytes each: three pairs fill bytes 4 to
            // 9.
            int recommendLightNum = response[offset] & 0xff;
            List<MacroLightMode> macroLightModeList = new ArrayList<>();
            for (int i = 0; i < recommendLightNum; i++) {
                MacroLightMode macroLightMode = new MacroLightMode();
                offset++;
                int bigModeId = response[offset] & 0xff;
                macroLightMode.setBigMode(bigModeId);
                offset++;
                int smallModeId = response[offset] & 0xff;
                // The second byte of each pair is the small mode.
                macroLightMode.setSmallMode(smallModeId);
                macroLightModeList.add(macroLightMode);
            }
            macroLightEvent.setModeList(macroLightModeList);
            List<MacroLight> lightList = new ArrayList<MacroLight>();
            for (int i = 0; i < count; i++) {
                MacroLight light = new MacroLight();
                // Advancing by two skips one byte before each light record: with no mode pairs,
                // the first open gate is byte 5 and byte 4 is not read.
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
                // The colour-group count drives the loop but is not stored on the light; each
                // colour takes three bytes, R, G and B.
                int colorGroupNum = 0xff & response[offset];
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
            macroLightEvent.setLightList(lightList);
            beanRsp.setMacroLightEvent(macroLightEvent);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] response) {
        // Byte 3 holds the total and byte 4 the index; payload runs from byte 5 with the last byte
        // dropped, so each packet adds length − 6 bytes.
        int flage = 0xff & response[4];
        int total = 0xff & response[3];
        int oldLength = this.contentLength;
        this.contentLength = oldLength + response.length - 6;
        byte[] finalReponse = new byte[this.contentLength];
        System.arraycopy(temporary, 0, finalReponse, 0, temporary.length);
        // Until the index reaches the total, the joined bytes are kept in temporary and false asks
        // for more; an index above the total returns false without keeping this packet.
        if (flage < total) {
            for (int i = oldLength, j = 5; i < this.contentLength; i++, j++) {
                finalReponse[i] = response[j];
            }

            this.temporary = finalReponse;
            return false;
        } else if (flage == total) {
            for (int i = oldLength, j = 5; i < this.contentLength; i++, j++) {
                finalReponse[i] = response[j];
            }
            this.response = finalReponse;
            return true;
        }
        return false;
    }

    @Override
    public QueryLightingEffect2Rsp getBeanRsp() {
        return beanRsp;
    }
}
