/*
 * There are no setters or value constructors, so the fields can only be filled from outside the
 * class by reflection, such as a JSON parser; otherwise every getter returns null.
 */
package com.fenrotia.mobapad.http.entity;

/**
 * One firmware of the firmware list: version, download path, release notes (Chinese and English)
 * and the file's MD5.
 */
public class FirmwareInfo {
    private String version;
    private String path;
    private String info;
    private String info_en;
    private String md5;

    public String getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    public String getInfo() {
        return info;
    }

    public String getInfo_en() {
        return info_en;
    }

    public String getMd5() {
        return md5;
    }
}
