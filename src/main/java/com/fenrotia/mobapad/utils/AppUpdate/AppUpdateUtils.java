/*
 * Sets up XUpdate once, with the OkHttp service, the JSON parser and a file logger, and keeps one
 * builder for the update URL. update() runs a check that either prompts through AppUpdatePrompter
 * or reports failures by toast or a retry dialog. justCheck only shows a marker view when a newer
 * version exists. Both methods call init themselves if the builder is not there yet. Each call
 * sets its own checker and prompter on the shared builder, so the last call decides how results
 * are shown.
 */
package com.fenrotia.mobapad.utils.AppUpdate;

import com.fenrotia.mobapad.config.CloudServer;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonApplication;
import com.fenrotia.mobapad.newPro.utils.MyLogUtils;
import com.fenrotia.mobapad.utils.FileUtils;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;

public class AppUpdateUtils {
    /**
     * Shared instance. The lazy init in update and justCheck always sets up this instance.
     */
    public static AppUpdateUtils INSTANCE = new AppUpdateUtils();
    public static String TAG = AppUpdateUtils.class.getName();
    private UpdateManager.Builder mBuilder;

    public void init(Application application) {
        // 这里使用了OkHttp，如果是其他网络请求库，只需要实现相应接口即可
        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)
                .isAutoMode(false)           //非自动模式
                .supportSilentInstall(false) //不支持静默安装
                //这个必须设置！实现网络请求功能。
                .setIUpdateHttpService(new OkHttpAppUpdateService())
                //这个必须设置！实现网络请求功能json解析。
                .setIUpdateParser(new AppUpdateParser(application))
                .setILogger((priority, tag, message, throwable) -> {
                    // Only the message is written to the log file; priority, tag and the throwable
                    // are dropped.
                    MyLogUtils.getInstance().saveLogToFile(CommonApplication.instance,message);
                })
                .init(application);

        // Checks use GET on the cloud server's update URL and keep downloaded APKs in the app
        // cache directory. The negative ratios are passed to XUpdate for the prompt's width and
        // height.
        mBuilder = XUpdate.newBuild(application)
                .isGet(true)
                .updateUrl(CloudServer.url("https://download.updates.example/app/AppUpdate.json"))
                .apkCacheDir(FileUtils.getCacheDir(application))
                .supportBackgroundUpdate(false)
                .promptWidthRatio(-1f) //版本更新提示框的显示 宽度比例
                .promptHeightRatio(-1f); //版本更新提示框的显示 高度比例
    }


    /**
     * isClick marks a check the user started. Only such a check shows the "latest version" toast
     * and the failure dialog.
     */
    public void update(@NonNull Context context, @NonNull FragmentManager fragmentManager, boolean isClick, boolean isShowDialgo,boolean isShowDialgoAgain) {

        Log.d(TAG, "update: isClick " + isClick + " 50");

        // The failure listener is global to XUpdate and replaced on each call, so it uses the
        // context and fragment manager of the latest update call.
        XUpdate.get().setOnUpdateFailureListener(new OnUpdateFailureListener() {
            @Override
            public void onFailure(UpdateError error) {
                Log.w(TAG, "onFailure: " + error.getDetailMsg());
                if (error.getCode() == 2007) { //2007 版本被忽略
                    Log.w(TAG, "onClick: ignore_this_version222 " + error.getCode());
                   return;
                }
                if (error.getCode() == 2004) { //2004 已经是最新版本，仅手动检查时提示
                    if (isClick) {
                        Toaster.show(context.getString(R.string.is_the_latest_version));
                    }
                    return;
                }

                // Other failures get a dialog only on a manual check with a fragment manager that
                // is still alive.
                if (isClick && fragmentManager != null && !fragmentManager.isDestroyed()) {
                    AppUpdateFailDialog dialog = new AppUpdateFailDialog(error.getCode()).setDialogClickListener(new AppUpdateFailDialog.OnDialogClickListener() {
                        @Override
                        public void tryAgain() {
                            // A retry passes isClick false, so a second failure shows no toast or
                            // dialog. It also passes isShowDialgo false, so ignored versions stay
                            // skipped.
                            update(context, fragmentManager, false,false,isShowDialgoAgain);
                        }
                    });
                    // The error's text is used as the fragment tag.
                    dialog.show(fragmentManager, error.toString());
                }
            }
        });

        if (mBuilder == null) {
            INSTANCE.init(CommonApplication.instance);
        }
        mBuilder.updateChecker(new DefaultUpdateChecker() {
            @Override
            public void noNewVersion(Throwable throwable) {
                Log.d(TAG, "noNewVersion: isClick " + isClick);
                // The default no-new-version handling runs only on a manual check; automatic
                // checks stay silent.
                if (isClick)
                    super.noNewVersion(throwable);
            }
        }) .updatePrompter(new AppUpdatePrompter(context, fragmentManager,isShowDialgo,isShowDialgoAgain))
            .update();

    }

    /** Checks for a newer version without prompting: the view shows only when there is one. */
    public void justCheck(View newVersionMark) {
        // Hidden first, so a marker from an earlier check does not stay up when there is no update
        // now.
        newVersionMark.setVisibility(View.GONE);
        if (mBuilder == null) {
            INSTANCE.init(CommonApplication.instance);
        }
        // An empty noNewVersion keeps the check silent, and the prompter lambda only shows the
        // marker, so nothing is offered or downloaded.
        mBuilder.updateChecker(new DefaultUpdateChecker() {
            @Override
            public void noNewVersion(Throwable throwable) {
            }
        }).updatePrompter((updateEntity, updateProxy, promptEntity) -> newVersionMark.setVisibility(View.VISIBLE))
            .update();
    }
}
