/*
 * Holds the description of an available app update: version code and name, upload time, download
 * link, size, checksum and change notes in a default and an English form. A numeric UpdateStatus
 * decides how the update is treated. isIgnorable and isForce compare it against the two constants,
 * so callers can branch on those methods instead of raw numbers. Everything else is plain get and
 * set access, and toString prints every field plus both derived flags.
 */
package com.fenrotia.mobapad.http.entity;

import java.io.Serializable;

public class ApkInfo implements Serializable {

    /**
     * 可忽略的升级
     */
    public static final int STATUS_IGNORABLE = 1;
    /**
     * 强制升级
     */
    public static final int STATUS_FORCE = 2;
    int Code;
    /**
     * Only 1 and 2 have meaning here; 0 (the value when unset) or any other number makes both
     * isIgnorable and isForce return false.
     */
    int UpdateStatus;
    int VersionCode;
    String VersionName;
    String UploadTime;
    String DownloadUrl;
    /**
     * Kept as a long, so values above Integer.MAX_VALUE still fit.
     */
    long ApkSize;
    String ApkMd5;
    String Msg;
    /**
     * The _en fields hold English text alongside Msg and ModifyContent; this class never falls
     * back from one to the other.
     */
    String Msg_en;
    String ModifyContent;
    String ModifyContent_en;

    public boolean isIgnorable() {
        return UpdateStatus == STATUS_IGNORABLE;
    }

    public boolean isForce() {
        return UpdateStatus == STATUS_FORCE;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getUpdateStatus() {
        return UpdateStatus;
    }

    public void setUpdateStatus(int UpdateStatus) {
        this.UpdateStatus = UpdateStatus;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int VersionCode) {
        this.VersionCode = VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public void setUploadTime(String UploadTime) {
        this.UploadTime = UploadTime;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public long getApkSize() {
        return ApkSize;
    }

    public void setApkSize(long ApkSize) {
        this.ApkSize = ApkSize;
    }

    public String getApkMd5() {
        return ApkMd5;
    }

    public void setApkMd5(String ApkMd5) {
        this.ApkMd5 = ApkMd5;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getMsg_en() {
        return Msg_en;
    }

    public void setMsg_en(String msg_en) {
        Msg_en = msg_en;
    }

    public String getModifyContent() {
        return ModifyContent;
    }

    public void setModifyContent(String modifyContent) {
        ModifyContent = modifyContent;
    }

    public String getModifyContent_en() {
        return ModifyContent_en;
    }

    public void setModifyContent_en(String modifyContent_en) {
        ModifyContent_en = modifyContent_en;
    }

    /**
     * Appends IsIgnorable and IsForce computed from UpdateStatus, so a log shows how the status
     * was read and not just its number.
     */
    @Override
    public String toString() {
        return "ApkInfo{" +
                "Code=" + Code +
                ", UpdateStatus=" + UpdateStatus +
                ", VersionCode=" + VersionCode +
                ", VersionName='" + VersionName + '\'' +
                ", UploadTime='" + UploadTime + '\'' +
                ", DownloadUrl='" + DownloadUrl + '\'' +
                ", ApkSize=" + ApkSize +
                ", ApkMd5='" + ApkMd5 + '\'' +
                ", Msg='" + Msg + '\'' +
                ", Msg_en='" + Msg_en + '\'' +
                ", ModifyContent='" + ModifyContent + '\'' +
                ", ModifyContent_en='" + ModifyContent_en + '\'' +
                ", IsIgnorable='" + isIgnorable() + '\'' +
                ", IsForce='" + isForce() + '\'' +
                '}';
    }
}
