// Stand-in for the XUpdate library (com.xuexiang.xupdate): one update run. It fetches the update URL
// through the app's IUpdateHttpService, has the app's IUpdateParser read the answer, skips a version
// the user chose to ignore, shows a newer version through the app's IUpdatePrompter, and downloads
// the apk through the service when the prompter asks, installing it when the download listener agrees.
// Errors go to the failure listener set on XUpdate.
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.util.HashMap;

public class UpdateManager implements IUpdateProxy {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final boolean isGet;
    private final String updateUrl;
    private final String apkCacheDir;
    private final DefaultUpdateChecker checker;
    private final IUpdatePrompter prompter;
    private final PromptEntity promptEntity;

    private UpdateManager(Builder builder) {
        context = builder.context;
        isGet = builder.isGet;
        updateUrl = builder.updateUrl;
        apkCacheDir = builder.apkCacheDir;
        checker = builder.checker != null ? builder.checker : new DefaultUpdateChecker();
        prompter = builder.prompter;
        promptEntity = new PromptEntity(builder.widthRatio, builder.heightRatio, builder.supportBackgroundUpdate);
    }

    /** Requests the update URL; the answer is handled on the main thread. */
    public void update() {
        // Unlike XUpdate, which first checks for a network connection and refuses a second check
        // while a check, prompt or download for the URL is under way, this stub goes straight to
        // the request.
        IUpdateHttpService http = XUpdate.get().httpService;
        if (http == null || TextUtils.isEmpty(updateUrl)) {
            _XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_NET_REQUEST, "no update service or URL"));
            return;
        }
        XUpdate.get().log("checking " + updateUrl);
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                MAIN.post(() -> onCheckResult(result));
            }

            @Override
            public void onError(Throwable throwable) {
                MAIN.post(() -> _XUpdate.onUpdateError(
                        new UpdateError(UpdateError.CHECK_NET_REQUEST, String.valueOf(throwable))));
            }
        };
        if (isGet) {
            // The parameter map is always empty, because this builder offers no way to add request
            // parameters, which XUpdate's builder passes on here.
            http.asyncGet(updateUrl, new HashMap<>(), callback);
        } else {
            http.asyncPost(updateUrl, new HashMap<>(), callback);
        }
    }

    private void onCheckResult(String json) {
        IUpdateParser parser = XUpdate.get().parser;
        try {
            if (parser == null) {
                throw new IllegalStateException("no update parser");
            }
            if (parser.isAsyncParser()) {
                parser.parseJson(json, entity -> MAIN.post(() -> onParsed(entity)));
            } else {
                onParsed(parser.parseJson(json));
            }
        } catch (Exception e) {
            _XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, String.valueOf(e)));
        }
    }

    private void onParsed(UpdateEntity entity) {
        if (entity == null) {
            _XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, "empty update information"));
        } else if (!entity.isHasUpdate()) {
            checker.noNewVersion(null);
        } else if (entity.isIgnorable() && !entity.isForce()
                && UpdateUtils.isIgnoreVersion(context, entity.getVersionName())) {
            _XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_IGNORED_VERSION, entity.getVersionName()));
        } else if (prompter != null) {
            XUpdate.get().log("new version " + entity.getVersionName());
            prompter.showPrompt(entity, this, promptEntity);
        }
    }

    /** Downloads the version's apk into the cache dir and installs it if the listener's onCompleted agrees. */
    @Override
    public void startDownload(UpdateEntity updateEntity, OnFileDownloadListener listener) {
        IUpdateHttpService http = XUpdate.get().httpService;
        String url = updateEntity.getDownloadUrl();
        if (http == null || TextUtils.isEmpty(url)) {
            downloadFailed(listener, new IllegalStateException("no download service or URL"));
            return;
        }
        String dir = !TextUtils.isEmpty(apkCacheDir) ? apkCacheDir : context.getCacheDir().getPath();
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = updateEntity.getVersionName() + ".apk";
        }
        XUpdate.get().log("downloading " + url);
        // The apk is fetched straight through the http service. XUpdate instead downloads through
        // its download service with a progress notification and first checks for an
        // already-downloaded file and its MD5.
        http.download(url, dir, name, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                if (listener != null) listener.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (listener != null) listener.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                if (listener == null || listener.onCompleted(file)) {
                    _XUpdate.startInstallApk(context, file);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                downloadFailed(listener, throwable);
            }
        });
    }

    private void downloadFailed(OnFileDownloadListener listener, Throwable throwable) {
        if (listener != null) {
            listener.onError(throwable);
        }
        MAIN.post(() -> _XUpdate.onUpdateError(new UpdateError(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable))));
    }

    public static class Builder {
        private final Context context;
        private boolean isGet = true;
        private String updateUrl;
        private String apkCacheDir;
        private boolean supportBackgroundUpdate;
        private float widthRatio = -1f;
        private float heightRatio = -1f;
        private DefaultUpdateChecker checker;
        private IUpdatePrompter prompter;

        Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder isGet(boolean isGet) {
            this.isGet = isGet;
            return this;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public Builder supportBackgroundUpdate(boolean support) {
            this.supportBackgroundUpdate = support;
            return this;
        }

        public Builder promptWidthRatio(float ratio) {
            this.widthRatio = ratio;
            return this;
        }

        public Builder promptHeightRatio(float ratio) {
            this.heightRatio = ratio;
            return this;
        }

        public Builder updateChecker(DefaultUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
