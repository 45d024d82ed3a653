/*
 * Queries command 134 with sub-id 8 for a page of trigger support data, joins a multi-packet reply
 * in completeResponse, and hands every payload byte as an unsigned int to KinectTriggerSupportRsp.
 * completeResponse must see each packet in order before handleResponse runs on the joined payload.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.KinectTriggerSupportRsp;

public class QueryKinectTriggerSupportReq extends BaseReq<KinectTriggerSupportRsp> {

    /**
     * Payload from packets already received.
     */
    private byte[] temporary = {};

    /**
     * Total payload length so far, which is also where the next packet's bytes are written.
     */
    private int contentLength = 0;

    public QueryKinectTriggerSupportReq() {
        super(134);
        setContainSub(true);
    }

    public void setContent(int pageNum) {
        this.content = new byte[2];
        content[0] = 8;
        content[1] = (byte) (pageNum & 0xff);
        this.subId = 8;
    }


    @Override
    public void handleResponse(byte[] response) {
        try {
            beanRsp = new KinectTriggerSupportRsp();
            int[] values = new int[response.length];
            // Each byte is widened to 0–255, so 0xFF becomes 255 rather than -1.
            for(int i = 0; i < response.length; i++) {
                byte b = response[i];
                int value = b & 0xff;
                values[i] = value;
            }
            beanRsp.setValues(values);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    @Override
    public boolean completeResponse(byte[] response) {
        // Header bytes 3 and 4 hold the total and the index; bytes 5 through length − 2 are
        // payload, so a 10-byte packet adds 4 bytes.
        int flage = 0xff & response[4];
        int total = 0xff & response[3];
        int oldLength = this.contentLength;
        this.contentLength = oldLength + response.length - 6;
        byte[] finalReponse = new byte[this.contentLength];
        System.arraycopy(temporary, 0, finalReponse, 0, temporary.length);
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
    public KinectTriggerSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
