/*
 * XUpdate calls showPrompt with the parsed new version. It may drop the version as ignored, then
 * builds an AppUpdateDialog and wires its one click listener. The update button starts the
 * download through the update proxy and posts each download event to the dialog on the view's
 * thread. The ignore box saves the version as ignored. The two flags come from
 * AppUpdateUtils.update.
 */
package com.fenrotia.mobapad.utils.AppUpdate;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.fenrotia.mobapad.R;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;

public class AppUpdatePrompter implements IUpdatePrompter {
    private static final String TAG = AppUpdatePrompter.class.getSimpleName();
    Context mContext;
    FragmentManager mFragmentManager;
    /**
     * When false, versions the user chose to ignore get no prompt. When true, they are shown
     * anyway and the dialog hides its ignore row.
     */
    boolean isShowDialgo = true;
    /**
     * When false, no dialog is shown at all.
     */
    boolean isShowDialgoAgain = true;

    /**
     * The fragment manager stays null here, so showPrompt never shows a dialog for a prompter made
     * this way.
     */
    public AppUpdatePrompter(Context context) {
        mContext = context;
        mFragmentManager = null;
    }

    public AppUpdatePrompter(Context context, FragmentManager fragmentManager, boolean isShowDialgo) {
        mContext = context;
        mFragmentManager = fragmentManager;
        this.isShowDialgo = isShowDialgo;
    }

    public AppUpdatePrompter(Context context, FragmentManager fragmentManager, boolean isShowDialgo, boolean isShowDialgoAgain) {
        mContext = context;
        mFragmentManager = fragmentManager;
        this.isShowDialgo = isShowDialgo;
        this.isShowDialgoAgain = isShowDialgoAgain;
    }

    @Override
    public void showPrompt(UpdateEntity newVersion, IUpdateProxy mUpdateProxy, PromptEntity promptEntity) {
        if (!isShowDialgo && UpdateUtils.isIgnoreVersion(mContext, newVersion.getVersionName())) {
            Log.w(TAG, "onClick: ignore_this_version " + newVersion.getVersionName());
            return;
        }
        // The dialog is shown only with a non-null version, a context and a fragment manager that
        // is not destroyed. Otherwise the prompt is dropped without a message.
        if (isShowDialgoAgain && newVersion != null && mContext != null && mFragmentManager != null && !mFragmentManager.isDestroyed()) {
            AppUpdateDialog dialog = new AppUpdateDialog(mContext, newVersion,isShowDialgo);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id tells the update button apart from the ignore checkbox, which the
                    // dialog's cancel handler passes in.
                    if (view.getId() == R.id.btn_dlg_positive) {
                        Log.d(TAG, "onClick: ");
                        mUpdateProxy.startDownload(newVersion, new OnFileDownloadListener() {
                            @Override
                            public void onStart() {
                                Log.d(TAG, "onStart: download");
                                // Each download event is posted to the view's thread, so the
                                // dialog is changed on the main thread whatever thread the
                                // download reports from.
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.setProgress(0);
                                    }
                                });


                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The download reports a fraction and the dialog takes a
                                        // percentage: 0.425 becomes Math.round(42.5) = 43.
                                        int value = Math.round(progress * 100);
                                        dialog.setProgress(value);
                                    }
                                });

                            }

                            @Override
                            public boolean onCompleted(File file) {
                                Log.d(TAG, "onCompleted: ");
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                });
                                return true;
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Log.d(TAG, "onError: " + throwable.getMessage());
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed download only closes the dialog; the user is
                                        // told nothing here.
                                        dialog.dismiss();
                                    }
                                });

                            }
                        });
                    }else if(view.getId() == R.id.cbIgnoreThisVersion){
                        // The saved version name makes the check at the top of showPrompt skip
                        // this version when isShowDialgo is false.
                        UpdateUtils.saveIgnoreVersion(mContext, newVersion.getVersionName());
                        dialog.dismiss();
                    }
                }
            });
            dialog.show(mFragmentManager, "AppUpdate");
        }
    }
}
