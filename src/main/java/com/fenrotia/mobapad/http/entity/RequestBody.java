/*
 * Generic over the call's own data type; the timestamp is stamped in the constructor, so a body
 * built early and sent later carries its creation time.
 */
package com.fenrotia.mobapad.http.entity;

import com.fenrotia.mobapad.newPro.filter.ApiBaseFilter;

/**
 * Request to the cloud API: the base parameters (model, action, sign, timestamp, paging) plus the
 * call's own data. The timestamp (seconds) is taken when the request is built, and the sign is
 * computed from data and timestamp before sending.
 */
public class RequestBody<T> extends ApiBaseFilter {
    private T data;

    public RequestBody() {
        // Milliseconds are divided by 1000 before the int cast, so the seconds value fits in an
        // int.
        setTimestamp((int) (System.currentTimeMillis() / 1000));
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
