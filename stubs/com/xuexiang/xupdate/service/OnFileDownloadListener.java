// Stand-in for the XUpdate library (com.xuexiang.xupdate): follows an apk download started by the prompter.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    /** progress runs from 0 to 1; total is the apk size in bytes. */
    void onProgress(float progress, long total);

    /** Returns true to have the downloaded apk installed. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
