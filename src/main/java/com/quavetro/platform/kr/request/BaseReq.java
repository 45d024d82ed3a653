/*
 * Base for every command. A subclass fixes the command id in its constructor and fills content,
 * and a caller then builds a frame with getData, getUsbData, getOTAData or getUsbOTAData. Incoming
 * frames go to setResponse, which checks the id and, when containSub is set, the sub ID. It then
 * lets completeResponse assemble the reply and handleResponse turn it into result and beanRsp. The
 * two non-OTA builders draw from one static sequence counter shared by all instances.
 */
package com.quavetro.platform.kr.request;

public abstract class BaseReq<T> {
    /**
     * Shared by every request. As a byte it wraps from 127 to -128.
     */
    private static byte SN = 0x00;

    protected int id;//请求的ID
    /**
     * Stays -1 until a reply has been handled.
     */
    protected int result = -1;//请求应答
    protected int type = 0;//是否为主动执行的请求应答
    protected byte[] content;
    private boolean containSub = false;//content是否包含副命令
    protected byte[] response;//存放返回的数据
    protected T beanRsp;//存放返回数据的JavaBean
    /**
     * Value that reply byte 2 must equal when containSub is set. Subclasses assign it in
     * setContent.
     */
    protected int subId;
    /**
     * Byte 0 of the last frame passed to setResponse, stored even when the frame is rejected.
     */
    protected int length;

    public BaseReq(int id) {
        this.id = id;
        content = new byte[0];
    }

    public byte[] getData() {
        byte[] content = this.getContent();
        if(content == null) {
            return null;
        }
        else {
            // The layout is length, id low byte, content, then sequence byte, so two content bytes
            // give a 5-byte frame whose byte 0 is 5. Each call uses up a new sequence number.
            byte[] data = new byte[content.length + 3];
            data[0] = (byte) ((content.length + 3) & 0xFF);
            data[1] = (byte)(this.id & 0xFF);
            data[data.length - 1] = (byte)(getSN() & 0xFF);
            System.arraycopy(content, 0, data, 2, content.length);
            return data;
        }
    }

    public byte[] getUsbData() {
        byte[] content = this.getContent();

        if(content == null) {
            return null;
        }
        else {
            byte[] data = new byte[content.length + 4];

            // The USB frame adds a leading 5. Byte 1 still counts only content plus three, without
            // that prefix.
            data[0] = (byte)5;
            data[1] = (byte)((content.length + 3) & 0xFF);
            data[2] = (byte)(this.id & 0xFF);
            data[data.length - 1] = (byte)(getSN() & 0xFF);
            System.arraycopy(content, 0, data, 3, content.length);

            return data;
        }

    }

    public byte[] getOTAData(){
        byte[] content = this.getContent();
        if(content == null) {
            return null;
        }
        else {
            // The OTA frame holds the id as two bytes, low then high, and has no sequence byte.
            // Command 0x1234 is written as 0x34, 0x12.
            byte[] data = new byte[content.length + 3];

            data[0] = (byte) ((content.length + 3) & 0xFF);
            data[1] = (byte)(this.id & 0xFF);
            data[2] = (byte)((this.id & 0xFF00) >> 8 & 0xFF);
            System.arraycopy(content, 0, data, 3, content.length);
            return data;
        }
    }

    public byte[] getUsbOTAData() {
        byte[] content = this.getContent();

        if(content == null) {
            return null;
        }
        else {
            // Layout is 5, then content length plus three, then id low, then id high, then
            // content. There is no sequence byte.
            byte[] data = new byte[content.length + 4];

            data[0] = (byte)5;
            data[1] = (byte)((content.length + 3) & 0xFF);
            data[2] = (byte)(this.id & 0xFF);
            data[3] = (byte)((this.id & 0xFF00) >> 8 & 0xFF);
            System.arraycopy(content, 0, data, 4, content.length);

            return data;
        }

    }

    public int getId() {
        return id;
    }

    public int getType() {
        return this.type;
    }

    public boolean isContainSub() {
        return containSub;
    }

    public void setContainSub(boolean haveSub) {
        this.containSub = haveSub;
    }

    public byte[] getResponse() {
        return response;
    }

    /**
     * Returns true while the request is still waiting: when the id or sub ID does not match, or
     * when completeResponse reports an unfinished reply. Returns false only after handleResponse
     * has run on the assembled reply.
     */
    public boolean setResponse(byte[] response) {
        this.length = response[0] & 0xFF;

        if(!verifyId(response)) {
            return true;
        }
        if(this.isContainSub() && !verifySubId(response)) {
            return true;
        }
        else {

            if (completeResponse(response)) {
                handleResponse(this.response);
                return false;
            }

            return true;
        }
    }

    public int getResult() {
        return result;
    }

    public abstract T getBeanRsp();

    public byte[] getContent() {
        return this.content;
    }

    /**
     * 判断response是否已经完成，如果未完成则存储，在next里拼接，最后做完整判断并赋值给response变量
     * @param response
     * @return
     */
    public boolean completeResponse(byte[] response) {
        // By default each frame is taken as a whole reply.
        this.response = response;
        return true;
    }

    public boolean verifyId(byte[] response) {
        // Reply byte 1 carries the command id, compared unsigned.
        return this.id == (response[1] & 0xFF);
    }

    public boolean verifySubId(byte[] response) {
        return this.subId == (response[2] & 0xFF);
    }

    public void handleResponse(byte[] response) {
        // The default result is reply byte 2, unsigned. Subclasses that read the result elsewhere
        // override this.
        this.result = response[2] & 0xFF;
    }

    // Kit请求序列
    private static synchronized byte getSN() {
        // Post-increment returns the current value, so the first frame sent gets 0.
        return SN++;
    }
}
