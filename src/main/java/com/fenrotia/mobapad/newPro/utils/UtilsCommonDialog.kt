/*
 * Shows an app-update dialog from a single shared instance and handles its buttons. The version
 * info is turned into JSON for the dialog. The positive button downloads the package, posts
 * progress and dismissal to the clicked view's UI thread, and then starts installing the
 * downloaded file. The ignore checkbox stores the skipped version; both it and the negative button
 * post false to a shared LiveData flag before dismissing.
 */
package com.fenrotia.mobapad.newPro.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo
import com.fenrotia.mobapad.newPro.file.FileAssistUtils
import com.blankj.utilcode.util.FileUtils
import com.fenrotia.mobapad.newPro.kv.DataStoreApp
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.view.dialog.DialogAppUpdate
import com.xuexiang.xupdate._XUpdate
import java.io.File
import kotlin.math.roundToInt

class UtilsCommonDialog {
    init {
        // The companion flag is set by the first construction, so any later construction throws
        // and only the holder's instance can exist.
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        } else flag = true
    }

    companion object {
        @JvmField
        var flag = false

        @JvmStatic
        fun getInstance() = CommonSingletonHolder.holder
    }

    // Lazily creates the single instance on first access
    object CommonSingletonHolder {
        val holder = UtilsCommonDialog()
    }

    fun showUpdateDialog(
        context: Context,
        mFragmentManager: FragmentManager,
        beanAppVersionInfo: BeanAppVersionInfo,
        force: Boolean
    ) { // Lifecycle check
        // A destroyed manager cannot host the dialog, so the method returns without showing
        // anything.
        if (mFragmentManager.isDestroyed) {
            return
        }
        val msgJson = MyGsonUtils.getInstance().toJson(beanAppVersionInfo)
        val update = DialogAppUpdate.newInstance(msgJson, force)
        update.setOnClickListener { view: View ->
            val id = view.id
            if (id == R.id.btn_dlg_positive) {
                KLog2.i("showUpdateDialog-点击了下载 btn_dlg_positive")
                UtilsFileDownload.getInstance().downloadFile(context, beanAppVersionInfo.DownloadUrl, FileAssistUtils.getInstance().externalCacheFileDownload, object : UtilsFileDownload.OnFileDownloadListener {
                    override fun onStart() {
                        // Dialog updates are posted through the clicked view, so they run on its
                        // UI thread rather than on the thread that delivers the download
                        // callbacks.
                        view.post { update.setProgress(0) }
                        KLog2.i("showUpdateDialog-onStart: 0")
                    }

                    override fun onProgress(fraction: Float, bytes: Long) {
                        KLog2.i("showUpdateDialog-onProgress: $fraction")
                        view.post {
                            // The fraction is turned into a whole percent, so 0.456 becomes 45.6
                            // and rounds to 46.
                            update.setProgress(
                                (fraction * 100).roundToInt()
                            )
                        }
                    }

                    override fun onCompleted(file: File?): Boolean {
                        KLog2.i("showUpdateDialog-onCompleted: " + file?.path)
                        // Dismissal is only queued, while installation starts right away on the
                        // calling thread.
                        view.post { update.dismissAllowingStateLoss() }
                        _XUpdate.startInstallApk(context, FileUtils.getFileByPath(file?.path))
                        return true
                    }

                    override fun onError(e: Throwable?) {
                        Toaster.show(e?.message)
                        KLog2.i("showUpdateDialog-onError: " + e?.message)
                        view.post { update.dismissAllowingStateLoss() }
                    }
                })

            } else if (id == R.id.cbIgnoreThisVersion) {
                // The version is recorded twice: once as the last ignored name and once as an
                // ignore flag keyed by that name.
                DataStoreApp.putUpdateIgnoreVersionName(beanAppVersionInfo.VersionName)
                DataStoreApp.putAppUpdateIgnore(beanAppVersionInfo.VersionName, true)
                LiveDataUtilsAppConfig.getInstance().versionUpdateShowFirst.postValue(false)
                update.dismiss()
            } else if (id == R.id.btn_dlg_negative) {
                LiveDataUtilsAppConfig.getInstance().versionUpdateShowFirst.postValue(false)
                update.dismiss()
            }
        }
        // The dialog is added under the tag "AppUpdate".
        update.show(mFragmentManager, "AppUpdate")
    }
}
