/*
 * Does XUpdate's network work on the app's shared OkHttp client. asyncGet hands the whole response
 * body to the callback as a string. download streams the body into path/fileName and reports
 * start, progress, success or error. Requests are tagged with their URL so cancelDownload can find
 * them by the same URL. The OkHttp callbacks, and so these reports, run on OkHttp's worker
 * threads.
 */
package com.fenrotia.mobapad.utils.AppUpdate;

import android.util.Log;

import androidx.annotation.NonNull;

import com.fenrotia.mobapad.http.HttpApi;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import me.goldze.mvvmhabit.http.RetrofitClient;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpAppUpdateService implements IUpdateHttpService {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {
        Log.i(OkHttpAppUpdateService.class.getSimpleName(), "asyncGet: "+url);
        // The URL is also the request tag, which is how cancelDownload finds the call.
        HttpApi.getInstance().getClient()
                .newCall(new Request.Builder().url(url).get().tag(url).build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is passed on whatever the HTTP status, so an error page reaches
                        // the parser as if it were update JSON.
                        String responseStr = response.body().string();
                        Log.i(OkHttpAppUpdateService.class.getSimpleName(), "asyncGet.onResponse: "+responseStr);
                        callBack.onSuccess(responseStr);
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {

    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final DownloadCallback callback) {
        Log.i(OkHttpAppUpdateService.class.getSimpleName(), "download: "+url);
        HttpApi.getInstance().getClient().newCall(new Request.Builder().url(url).tag(url).build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        callback.onError(e);
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-success status closes the response and reports an error such as
                        // "Unexpected HTTP response code 404". onStart is not called in that case.
                        if (!response.isSuccessful()) {
                            response.close();
                            callback.onError(new IOException("Unexpected HTTP response code " + response.code()));
                            return;
                        }
                        // onStart comes before any bytes are written, and the prompter uses it to
                        // switch the dialog to its progress view.
                        callback.onStart();
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            File dir = new File(path);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            File file = new File(dir, fileName);
                            is = response.body().byteStream();
                            // total is the Content-Length of the response and is the divisor for
                            // every progress report.
                            long total = response.body().contentLength();
                            fos = new FileOutputStream(file);
                            long sum = 0;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                // Progress is reported after each read of up to 2048 bytes:
                                // 512,000 of 1,024,000 bytes gives 0.5.
                                callback.onProgress(sum * 1.0f / total, total);
                            }
                            fos.flush();
                            // Success is reported only after the stream is flushed. The file
                            // itself is closed later, in the finally block.
                            callback.onSuccess(file);
                        } catch (IOException e) {
                            callback.onError(e);
                        } finally {
                            // Errors while closing are swallowed, so they cannot replace the
                            // result already reported.
                            try {
                                response.body().close();
                                if (is != null) is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null) fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                });
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        // Cancels calls tagged with this URL through RetrofitClient.
        RetrofitClient.getInstance().cancelTag(url);
    }
}
