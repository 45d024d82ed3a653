/*
 * Builds ResultBean objects whose message is the error text for the code. The one-argument form
 * also puts that text in obj, while the two-argument form carries the given data there, such as an
 * upgrade progress value.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.sdk;

import com.fenrotia.mobapad.newPro.prohdotasdk.Constants;

public class SdkUtils {
    public static ResultBean newResultBean(int code) {
        ResultBean msg = new ResultBean();
        msg.setCode(code);
        String string = Constants.getErrorStr(code);
        msg.setMsg(string);
        msg.setObj(string);
        return msg;
    }

    public static ResultBean newResultBean(int code, Object data) {
        ResultBean msg = new ResultBean();
        msg.setCode(code);
        msg.setObj(data);
        msg.setMsg(Constants.getErrorStr(code));
        return msg;
    }

}
