/*
 * Queries the current lighting effect under command 130, sub-id 6, joins the reply from several
 * packets and parses it into a list of MacroLight records. completeResponse is fed each packet in
 * turn and appends its payload to temporary until the packet index equals the total; it then hands
 * the joined payload to response. handleResponse walks that payload record by record, and each
 * record ends with its own colour list.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroColor;
import com.quavetro.platform.kr.model.MacroLight;
import com.quavetro.platform.kr.response.QueryCurrentLightingEffectRsp;

import java.util.ArrayList;
import java.util.List;

public class QueryCurrentLightingEffectReq extends BaseReq<QueryCurrentLightingEffectRsp> {

    /**
     * Payload gathered from earlier packets; it is replaced by a longer array on each non-final
     * packet.
     */
    private byte[] temporary = {};

    /**
     * Running payload length across all packets seen so far, used as the write offset for the next
     * packet's bytes.
     */
    private int contentLength = 0;

    public QueryCurrentLightingEffectReq() {
        super(130);
        setContainSub(true);
    }

    /**
     * content and subId are set only here, not in the constructor.
     */
    public void setContent() {
        content = new byte[1];
        content[0] = 0x06;
        subId = 0x06;
    }

    @Override
    public  void handleResponse(byte[] response) {
        try {
            beanRsp = new QueryCurrentLightingEffectRsp();
            List<MacroLight> lightList = new ArrayList<MacroLight>();
            // Each record is a leading byte, then open gate, brightness, speed, big mode, small
            // mode and colour count, then R, G, B per colour, so a two-colour record is 7 + 3 × 2
            // = 13 bytes. The loop's own j++ moves past the last byte read to the next record's
            // leading byte.
            for(int j = 0; j < response.length; j++) {
                byte value = response[j];
                MacroLight light = new MacroLight();
                j++;
                // A break at this level leaves the outer loop, so a record cut off before its
                // colour count is not added.
                if(j >= response.length) {
                    break;
                }
                int openGate = 0xff & response[j];
                light.setOpenGate(openGate);
                j++;
                if(j >= response.length) {
                    break;
                }
                int brightness = 0xff & response[j];
                light.setBrightness(brightness);
                j++;
                if(j >= response.length) {
                    break;
                }
                int speed = 0xff & response[j];
                light.setSpeed(speed);
                j++;
                if(j >= response.length) {
                    break;
                }
                int bigMode = 0xff & response[j];
                light.setBigMode(bigMode);
                j++;
                if(j >= response.length) {
                    break;
                }
                int smallMode = 0xff & response[j];
                light.setSmallMode(smallMode);
                j++;
                if(j >= response.length) {
                    break;
                }
                int colorNum = 0xff & response[j];
                light.setColorNum(colorNum);
                List<MacroColor> colorList = new ArrayList<MacroColor>();
                for(int k = 0; k < colorNum; k++) {
                    MacroColor color = new MacroColor();
                    j++;
                    // This break only leaves the colour loop; the partly read record is still
                    // added below, and the outer loop then ends because j is past the end.
                    if(j >= response.length) {
                        break;
                    }
                    int colorR = 0xff & response[j];
                    color.setColorR(colorR);
                    j++;
                    if(j >= response.length) {
                        break;
                    }
                    int colorG = 0xff & response[j];
                    color.setColorG(colorG);
                    j++;
                    if(j >= response.length) {
                        break;
                    }
                    int colorB = 0xff & response[j];
                    color.setColorB(colorB);
                    colorList.add(color);
                }
                light.setColorList(colorList);
                lightList.add(light);
            }
            beanRsp.setLightList(lightList);
            result = 0;
        } catch (Exception e) {
            e.printStackTrace();
            result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] response) {
        // Byte 3 holds the total packet count and byte 4 this packet's index; payload runs from
        // byte 5 and the last byte is left out, so a 20-byte packet adds 14 bytes.
        int flage = 0xff & response[4];
        int total = 0xff & response[3];
        int oldLength = this.contentLength;
        this.contentLength = oldLength + response.length - 6;
        byte[] finalReponse = new byte[this.contentLength];
        System.arraycopy(temporary, 0, finalReponse, 0, temporary.length);
        // Earlier packets are stashed and false is returned so more are awaited; an index above
        // the total also returns false.
        if(flage < total){
            for(int i = oldLength, j = 5; i < this.contentLength; i++, j++) {
                finalReponse[i] = response[j];
            }

            this.temporary = finalReponse;
            return false;
        } else if(flage == total){
            for(int i = oldLength, j = 5; i < this.contentLength; i++, j++) {
                finalReponse[i] = response[j];
            }
            this.response = finalReponse;
            return true;
        }
        return false;
    }

    @Override
    public QueryCurrentLightingEffectRsp getBeanRsp() {
        return beanRsp;
    }
}
