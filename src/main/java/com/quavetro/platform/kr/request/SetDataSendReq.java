/*
 * Sends caller-supplied bytes under code 0x52. From the reply it keeps a status in result and a
 * count built from four bytes.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.util.Utils;

/**
 * 发送数据开始与结束确认
 */
public class SetDataSendReq extends BaseReq<BaseRsp> {

    /**
     * Stays 0 until a reply has been handled, and getCount returns it.
     */
    private int count = 0;

    public SetDataSendReq(){
        super(0x52);
    }

    /**
     * 发送数据开始与结束命令
     * @param content 类型,数据内容
     */
    public void setContent(byte[] content){
        this.content = new byte[content.length];
        // Because the bytes are copied, later changes to the caller's array do not reach the
        // request.
        System.arraycopy(content, 0, this.content, 0, content.length);
    }

    @Override
    public void handleResponse(byte[] bytes) {
        result = bytes[3]&0xff;
        byte[] temp = new byte[4];
        temp[0] = bytes[4];
        temp[1] = bytes[5];
        temp[2] = bytes[6];
        temp[3] = bytes[7];
        // Bytes 4 to 7 are combined by Utils.byteArrayToInt, so the reply needs at least 8 bytes.
        count = Utils.byteArrayToInt(temp);
    }

    public int getCount(){
        return count;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
