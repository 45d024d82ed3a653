/*
 * Mutable generic holder with a getter and setter per field, so a deserializer can fill status,
 * message and data one at a time; status stays 0 and data null when the response leaves them out.
 */
package com.fenrotia.mobapad.http.entity;

/**
 * Response of the cloud API: status (1 = success), the server's message and the data of the call.
 * Parsed by ResponseDeserializer2.
 */
public class RespBody<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
