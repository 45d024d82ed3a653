/*
 * Getters only, so the fields are filled from outside by reflection; data is null, not empty, when
 * absent, and toString prints all three fields with the message quoted.
 */
package com.fenrotia.mobapad.http.entity;

import java.util.List;

/**
 * Response of the cloud API whose data is a list (e.g. the firmware list).
 */
public class RespListBody<T> {
    private int status;
    private String message;
    private List<T> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RespListBody{status=" + status + ", message='" + message + "', data=" + data + "}";
    }
}
