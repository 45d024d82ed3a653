/*
 * Asks for the supported lighting effects per position under command 130, sub-id 5, set in the
 * constructor, joins the multi-packet reply, and parses it into SupportLightingEffects. The
 * payload is a colour count, a big-mode count, then for each big mode its id, a counted list of
 * small modes and a counted list of positions, so every offset depends on the counts before it.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.LightingEffectsBigMode;
import com.quavetro.platform.kr.model.SupportLightingEffects;
import com.quavetro.platform.kr.response.QueryLightingPositionEffectRsp;

import java.util.ArrayList;
import java.util.List;

public class QueryLightingPositionEffectReq extends BaseReq<QueryLightingPositionEffectRsp> {

    /**
     * Payload from earlier packets.
     */
    private byte[] temporary = {};

    /**
     * Running payload length, the write position for the next packet.
     */
    private int contentLength = 0;

    public QueryLightingPositionEffectReq() {
        super(130);
        setContainSub(true);
        setContent();
    }


    /**
     * Called from the constructor, so content and subId are fixed for every instance.
     */
    private void setContent() {
        this.content = new byte[1];
        content[0] = 0x05;
        this.subId = 0x05;
    }

    @Override
    public void handleResponse(byte[] response) {
        try {
            beanRsp = new QueryLightingPositionEffectRsp();
            SupportLightingEffects supportLightingEffects = new SupportLightingEffects();
            int offset = 0;
            int colorNum = response[offset] & 0xff;
            supportLightingEffects.setColorNum(colorNum);
            offset++;
            int bigModeNum = response[offset] & 0xff;
            supportLightingEffects.setBigModeNum(bigModeNum);
            List<LightingEffectsBigMode> modeList = new ArrayList<LightingEffectsBigMode>();
            // Each big mode takes 3 bytes plus one per small mode and one per position: id 2 with
            // small modes 1 and 3 and positions 0, 4 and 7 takes 8 bytes.
            for (int bigModeIndex = 0; bigModeIndex < bigModeNum; bigModeIndex++) {
                LightingEffectsBigMode lightingEffectsBigMode = new LightingEffectsBigMode();
                modeList.add(lightingEffectsBigMode);
                offset++;
                int bigModeId = response[offset] & 0xff;
                lightingEffectsBigMode.setBigModeId(bigModeId);
                offset++;
                // This count bounds the next loop; 0 means the position count comes straight
                // after.
                int smallModeNun = response[offset] & 0xff;
                lightingEffectsBigMode.setSmallModeNun(smallModeNun);
                List<Integer> smallModeList = new ArrayList<Integer>();
                for (int smallModeIndex = 0; smallModeIndex < smallModeNun; smallModeIndex++) {
                    offset++;
                    int smallMode = response[offset] & 0xff;
                    smallModeList.add(smallMode);
                }
                lightingEffectsBigMode.setSmallModeList(smallModeList);
                offset++;
                int lightingPositionNun = response[offset] & 0xff;
                lightingEffectsBigMode.setLightingPositionNun(lightingPositionNun);
                List<Integer> positionList = new ArrayList<Integer>();
                for (int positionIndex = 0; positionIndex < lightingPositionNun; positionIndex++) {
                    offset++;
                    int position = response[offset] & 0xff;
                    positionList.add(position);
                }
                lightingEffectsBigMode.setPositionList(positionList);
            }
            supportLightingEffects.setModeList(modeList);
            beanRsp.setSupportLightingEffects(supportLightingEffects);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] response) {
        // Byte 3 holds the total, byte 4 the index, and the payload runs from byte 5 to the
        // second-last byte, so each packet adds length − 6 bytes.
        int flage = 0xff & response[4];
        int total = 0xff & response[3];
        int oldLength = this.contentLength;
        this.contentLength = oldLength + response.length - 6;
        byte[] finalReponse = new byte[this.contentLength];
        System.arraycopy(temporary, 0, finalReponse, 0, temporary.length);
        // Before the last packet the joined bytes go to temporary and false is returned; on the
        // last, response is set and true is returned.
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
    public QueryLightingPositionEffectRsp getBeanRsp() {
        return beanRsp;
    }
}
