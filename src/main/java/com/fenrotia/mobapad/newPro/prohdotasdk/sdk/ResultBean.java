/*
 * Plain holder with setters only, so an unset bean reads code 0, msgInt 0 and msgCode 0, with msg
 * and obj null. Since 0 never names a valid Android resource, msgInt 0 means there is no resource
 * message; T is whatever payload a step hands over.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.sdk;

/**
 * Result of an OTA step: code (0 = going on / done), a message as text or as a string resource
 * (msgInt, with the SDK's error code in msgCode), and obj (e.g. the progress in percent).
 */
public class ResultBean<T> {
    private int code;
    private String msg;
    private int msgInt;
    private int msgCode;
    private T obj;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgInt() {
        return msgInt;
    }

    public void setMsgInt(int msgInt) {
        this.msgInt = msgInt;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}
