/*
 * Carries four strings describing a handle, each set separately on top of BaseRsp; the class does
 * no formatting or parsing of the hex text.
 */
package com.quavetro.platform.kr.response;

/**
 * Handle information: project code, protocol, firmware and hardware versions, as hex strings.
 */
public class QueryHandleInfoRsp extends BaseRsp {
    /**
     * All four strings are null until set, so a reader should expect null for any value that was
     * never filled in.
     */
    private String projectCoding;
    private String agreementVersion;
    private String firmwareVersion;
    private String hardwareVersion;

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
