/*
 * Builds the request that asks for a firmware upgrade. The constructor sets model "firmware" and
 * action "upgrade" on the RequestBody base class, then wraps device, version and beta in a
 * FirmwareRequestData as the payload.
 */
package com.fenrotia.mobapad.http.entity;

public class FirmwareRequestBody extends RequestBody<FirmwareRequestBody.FirmwareRequestData> {


    /**
     * beta selects the release or test channel; all three strings are passed through as given.
     */
    public FirmwareRequestBody(String device,String version,String beta) {//正式还是测试版
        setModel("firmware");
        setAction("upgrade");
        FirmwareRequestData data =  new FirmwareRequestData(device,version,beta);
        setData(data);
    }

    /**
     * A non-static inner class, so each instance holds a reference to the FirmwareRequestBody that
     * created it and can only be created through one.
     */
    public class FirmwareRequestData  {
        String device;
        String version;
        String beta;

        public FirmwareRequestData(String device, String version, String beta) {
            this.device = device;
            this.version = version;
            this.beta = beta;
        }

        public String getBeta() {
            return beta;
        }

        public void setBeta(String beta) {
            this.beta = beta;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

}
