/*
 * Sends command 132 with an id byte, turns the reply into a string through Utils.hexToString, and
 * slices four fixed character ranges into project coding, agreement, firmware and hardware version
 * fields.
 */
package com.quavetro.platform.kr.request;

import android.text.TextUtils;

import com.quavetro.platform.kr.response.QueryHandleInfoRsp;
import com.quavetro.platform.util.Utils;

public class QueryHandleInfoReq extends BaseReq<QueryHandleInfoRsp> {

    public QueryHandleInfoReq() {
        super(132);
    }

    public void setContent(int id) {
        content = new byte[2];
        // Only the first of the two content bytes is set; the second stays zero.
        content[0] = (byte) (id & 0xff);
    }


    @Override
    public void handleResponse(byte[] response) {
        super.handleResponse(response);
        beanRsp = new QueryHandleInfoRsp();
        String infoStr = Utils.hexToString(response);
        // result becomes 0 only when the string has at least 34 characters, the end of the last
        // slice; shorter or empty replies leave result as super.handleResponse set it.
        if (!TextUtils.isEmpty(infoStr) && infoStr.length() >= 34) {
            String projectCoding = infoStr.substring(8, 14);
            String agreementVersion = infoStr.substring(14, 20);
            String firmwareVersion = infoStr.substring(20, 28);
            String hardwareVersion = infoStr.substring(28, 34);

            beanRsp.setProjectCoding(projectCoding);
            beanRsp.setAgreementVersion(agreementVersion);
            beanRsp.setFirmwareVersion(firmwareVersion);
            beanRsp.setHardwareVersion(hardwareVersion);
            result = 0;
        }
    }

    @Override
    public QueryHandleInfoRsp getBeanRsp() {
        return beanRsp;
    }
}
