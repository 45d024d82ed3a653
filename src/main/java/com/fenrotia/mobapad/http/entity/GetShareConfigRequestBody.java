/*
 * Builds a request body with model "params", action "get_share" and data holding one share code,
 * all set in the constructor so callers pass only the code.
 */
package com.fenrotia.mobapad.http.entity;

public class GetShareConfigRequestBody extends RequestBody<GetShareConfigRequestBody.GetShareConfigRequestData> {
    public GetShareConfigRequestBody(String share_code) {
        setModel("params");
        setAction("get_share");
        setData(new GetShareConfigRequestData(share_code));
    }

    /**
     * Being a non-static inner class, each instance needs an enclosing request body, which the
     * outer constructor supplies.
     */
    public class GetShareConfigRequestData{
        String share_code;

        public GetShareConfigRequestData(String share_code) {
            this.share_code = share_code;
        }
        public String getShare_code() {
            return share_code;
        }

        public void setShare_code(String share_code) {
            this.share_code = share_code;
        }
    }

}
