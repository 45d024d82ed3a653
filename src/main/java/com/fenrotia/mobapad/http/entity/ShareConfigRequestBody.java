/*
 * Request body with model "params", action "share" and the given DevConfigInfoShare as data.
 */
package com.fenrotia.mobapad.http.entity;

public class ShareConfigRequestBody extends RequestBody<DevConfigInfoShare> {
    public ShareConfigRequestBody(DevConfigInfoShare devConfigInfoShare) {
        setModel("params");
        setAction("share");
        setData(devConfigInfoShare);
    }
}
