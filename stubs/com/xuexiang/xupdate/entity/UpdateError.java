// Stand-in for the XUpdate library (com.xuexiang.xupdate): why an update check or download stopped.
package com.xuexiang.xupdate.entity;

import androidx.annotation.NonNull;

public class UpdateError {
    /** The update request failed. */
    public static final int CHECK_NET_REQUEST = 2000;
    /** The server has no newer version. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** The update JSON could not be read. */
    public static final int CHECK_PARSE = 2006;
    /** The user chose to ignore this version. */
    public static final int CHECK_IGNORED_VERSION = 2007;
    /** The apk download failed. */
    public static final int DOWNLOAD_FAILED = 4000;

    private final int code;
    private final String detailMsg;

    public UpdateError(int code, String detailMsg) {
        this.code = code;
        this.detailMsg = detailMsg;
    }

    public int getCode() {
        return code;
    }

    public String getDetailMsg() {
        return detailMsg;
    }

    @NonNull
    @Override
    public String toString() {
        return "UpdateError{code=" + code + ", detailMsg=" + detailMsg + '}';
    }
}
