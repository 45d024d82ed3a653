/*
 * Serializable data holder with public fields for a version name and code, a log text, a size, a
 * download URL and two flags.
 */
package com.fenrotia.mobapad.http.entity;

import java.io.Serializable;

public class NewApkInfo implements Serializable {

    public boolean hasUpdate;//是否有更新
    public String versionName;
    public int versionCode;
    public String updateLog;
    public long apkSize;
    public String apkUrl;
    public boolean isIgnorable;
}
