/*
 * Downloads a file over HTTP into a local directory and reports progress to an
 * OnFileDownloadListener. downloadFile checks connectivity, calls onStart and gets the saved name
 * from extractFileNameFromUrl. It then queues an OkHttp request whose callback copies the body to
 * disk, sending onProgress during the copy and then onCompleted or onError. One shared instance is
 * reached through getInstance; it keeps no state between downloads.
 */
package com.fenrotia.mobapad.newPro.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.fenrotia.mobapad.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载apk
 */
public class UtilsFileDownload {
    /**
     * 单例模式获取对象实例
     */
    public static UtilsFileDownload getInstance() {
        // The instance lives in the nested holder class, so it is created the first time
        // getInstance touches SingletonInstance, and class initialisation makes that happen once
        // even across threads.
        return SingletonInstance.INSTANCE;
    }

    public abstract static class SingletonInstance {
        public static final UtilsFileDownload INSTANCE = new UtilsFileDownload();
    }


    /**
     * 定义下载回调接口
     */
    public interface OnFileDownloadListener {
        /**
         * 下载开始
         */
        void onStart();

        /**
         * 下载进度
         */
        void onProgress(float progress/*(0,1]*/, long total);

        /**
         * 下载成功,返回本地文件
         */
        boolean onCompleted(File file);

        /**
         * 下载失败
         */
        void onError(Throwable error);
    }

    /**
     * 执行下载; returns the started call, whose cancel() stops the download, or null without a connection.
     */
    public Call downloadFile(Context context, String url, String localPath, OnFileDownloadListener OnFileDownloadListener) {
        // With no connection a toast is shown and null is returned before onStart, so the listener
        // gets no callback at all.
        if (!NetworkUtils.isConnected()) {
            UtilsToast.getInstance().showNoNetWork(context);
            return null;
        }

        if (OnFileDownloadListener != null) {
            OnFileDownloadListener.onStart();
        }

        // Get the file name from the URL or set a default value if it cannot be extracted
        String fileName = extractFileNameFromUrl(url);
        // The extension is dropped, so a URL ending in /files/app-release.apk saves as
        // app-release; a null result falls back to the fixed default name.
        if (fileName == null || fileName.isEmpty()) {
            fileName = "mobapadUnkownFile"; // Default file name
        }
        final String finalFileName = fileName;

        // 使用新创建的 OkHttpClient 设置超时时间
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(300, TimeUnit.SECONDS) // 设置读取超时时间
                .build();

        // A new client is built per call with only a 300-second read timeout; the returned Call is
        // the only handle for cancelling it.
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, so every
        // listener method except onStart runs off the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (OnFileDownloadListener != null) {
                    // Connection failures and cancellation before a response end here; the
                    // IOException is dropped and only the generic network-error string is passed
                    // on.
                    Throwable throwable = new Throwable(context.getString(R.string.str_net_error));
                    OnFileDownloadListener.onError(throwable);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // contentLength is -1 when the server sends no length; such a response,
                        // like an empty one, is reported as an error, since the progress math
                        // divides by this length.
                        long length = body.contentLength();
                        if (length > 0) {
                            File file = new File(localPath, finalFileName); // Set the full path including the file name
                            file.getParentFile().mkdirs(); // Create all directories in the path if they don't exist
                            try (InputStream is = body.byteStream();
                                 FileOutputStream fos = new FileOutputStream(file)) {
                                byte[] buf = new byte[4096];
                                int len;
                                long current = 0;
                                long lastReported = 0;
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    current += len;
                                    // Report progress roughly every 1% of the total length
                                    if (OnFileDownloadListener != null && current - lastReported > length / 100) {
                                        // The threshold is length / 100 in whole bytes: for
                                        // 1,000,000 bytes a report fires after more than 10,000
                                        // new bytes, roughly every third full read. Below 100
                                        // bytes it is 0 and every read reports. A last stretch
                                        // under the threshold is not reported, so the final
                                        // onProgress can stay below 1.
                                        lastReported = current;
                                        OnFileDownloadListener.onProgress(current / (float) length, length);
                                    }
                                }
                                fos.flush();
                            } catch (IOException e) {
                                if (OnFileDownloadListener != null) {
                                    Throwable throwable = new Throwable(context.getString(R.string.str_net_error));
                                    OnFileDownloadListener.onError(throwable);
                                }
                                // A read or write failure, including one from call.cancel() during
                                // the copy, stops here without onCompleted, leaving the partly
                                // written file on disk.
                                return;
                            }
                            if (OnFileDownloadListener != null) {
                                OnFileDownloadListener.onCompleted(file);
                            }
                        } else {
                            if (OnFileDownloadListener != null) {
                                OnFileDownloadListener.onError(new Exception(context.getString(R.string.str_apk_downlaod_item1)));
                            }
                        }
                    } else {
                        if (OnFileDownloadListener != null) {
                            OnFileDownloadListener.onError(new Exception(context.getString(R.string.str_apk_downlaod_item2)));
                        }
                    }
                } else {
                    if (OnFileDownloadListener != null) {
                        OnFileDownloadListener.onError(new Exception(context.getString(R.string.str_apk_downlaod_item3) + ": " + response.message() + " (" + response.code() + ")"));
                    }
                }
            }
        });
        return call;
    }

    /**
     * Function to extract the file name from the URL.
     */
    public final String extractFileNameFromUrl(String url) {
        try {
            String decodedUrl = URLDecoder.decode(url, "UTF-8");
            // The URL is percent-decoded first. The pattern needs a dot and letters or digits at
            // the very end, and group 1 is the text between the last slash and that final dot, so
            // a/b/setup.v2.apk gives setup.v2. An end like ?id=3 finds no match and returns null,
            // as does any decoding exception, which is only logged.
            Pattern pattern = Pattern.compile("([^/]+)\\.[a-zA-Z0-9]+$");
            Matcher matcher = pattern.matcher(decodedUrl);
            if (matcher.find()) {
                return matcher.group(1);
            }
        } catch (Exception e) {
            KLog2.e("Error: Failed to extract file name from URL: " + e);
        }
        return null;
    }
}
