/*
 * Holds the device's project coding and its agreement, firmware and hardware version strings, and
 * moves three of them across a Parcel.
 */
package com.quavetro.platform.kr.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备信息
 */
public class DeviceInfoRsp extends BaseRsp {

    private String projectCoding;
    private String agreementVersion;
    private String firmwareVersion;
    private String hardwareVersion;

    public DeviceInfoRsp() {
    }

    /**
     * Reads in the same order that writeToParcel writes (projectCoding, firmwareVersion,
     * hardwareVersion); changing one order without the other puts strings into the wrong fields.
     */
    public DeviceInfoRsp(Parcel in) {
        projectCoding = in.readString();
        firmwareVersion = in.readString();
        hardwareVersion = in.readString();
    }

    /**
     * agreementVersion is not written, so a copy rebuilt through CREATOR has it null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectCoding);
        dest.writeString(firmwareVersion);
        dest.writeString(hardwareVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a DeviceInfoRsp through the Parcel constructor; newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<DeviceInfoRsp> CREATOR = new Creator<DeviceInfoRsp>() {
        @Override
        public DeviceInfoRsp createFromParcel(Parcel source) {
            return new DeviceInfoRsp(source);
        }

        @Override
        public DeviceInfoRsp[] newArray(int size) {
            return new DeviceInfoRsp[size];
        }
    };

    public String getProjectCoding() {
        return projectCoding;
    }

    public void setProjectCoding(String projectCoding) {
        this.projectCoding = projectCoding;
    }

    public String getAgreementVersion() {
        return agreementVersion;
    }

    public void setAgreementVersion(String agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

}
