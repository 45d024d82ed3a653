/*
 * Builds the body of a query_share request on the params model. Its data carries the page, the
 * requested type, the current device name and that device's firmware version string.
 */
package com.fenrotia.mobapad.http.entity;

import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils;

public class GetRecommendedConfigRequestBody extends RequestBody<GetRecommendedConfigRequestBody.GetRecommendedConfigRequestData> {
    public GetRecommendedConfigRequestBody(int type) {
        setModel("params");
        setAction("query_share");

        setData(new GetRecommendedConfigRequestData(type));
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the body that created it.
     */
    public class GetRecommendedConfigRequestData {
        /**
         * Starts at 1; classname stays null unless setClassname is called.
         */
        public int page = 1;
        public int type;
        public String classname;
        public String device;
        public String device_version;

        public GetRecommendedConfigRequestData(int type) {
            this.type = type;

            // Both values are read once here, so a body built before a device change keeps the old
            // ones.
            this.device = DeviceManagement.INSTANCE.getCurDeviceName();
            this.device_version = FirmwareUpdateUtils.get().getCurVersionCodeStr();
        }

        public String getClassname() {
            return classname;
        }

        public String getDevice() {
            return device;
        }

        public String getDevice_version() {
            return device_version;
        }

        public int getPage() {
            return page;
        }

        public int getType() {
            return type;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setDevice_version(String device_version) {
            this.device_version = device_version;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
