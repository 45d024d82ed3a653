/*
 * A centered XPopup dialog that shows a remotely loaded customer service image, with a local
 * drawable as the fallback. Long-pressing the image saves it to public storage. On create it warns
 * when there is no network and wires a close button that ignores rapid repeat taps. The long press
 * draws the image view into a bitmap and picks a save path by API level, asking for storage
 * permission first below Android 10.
 */
package com.fenrotia.mobapad.newPro.view.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.CenterPopupView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.PopupCustomerServiceBinding
import com.fenrotia.mobapad.newPro.inter.DialogCallBack
import com.fenrotia.mobapad.newPro.utils.DialogUtilsJava
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.PermissionUtils
import com.fenrotia.mobapad.newPro.utils.UtilsImageWrite
import com.fenrotia.mobapad.newPro.utils.UtilsToast
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon

@SuppressLint("ViewConstructor")
class PopupCustomerService(context: Context) :
    CenterPopupView(context) {
    var mContext: Context = context
    var binding: PopupCustomerServiceBinding? = null

    init {
        addInnerContent()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_customer_service

    }
    override fun onCreate() {
        super.onCreate()
        binding=PopupCustomerServiceBinding.bind(popupImplView)

        initViews()
        binding?.btnButton?.setOnClickListener {
            // When DoubleUtils reports a rapid repeat tap, the press is ignored.
            if (DoubleUtils.isFastDoubleClick()){return@setOnClickListener}
            disMissPop()
        }
        // This label is passed to the save helpers along with the bitmap.
        var fileTitle=context.getString(R.string.str_customer_service_item3)
        binding?.ivContent?.let {
            Glide.with(mContext)
                .load("https://www.vendor-site.example/app/images/customer_service.jpg")
                .error(R.drawable.icon_customer_service_wetchat)
                .into(it)
        }

        binding?.ivContent?.setOnLongClickListener {
            // Returns false without saving if the binding has been cleared.
            val width: Int = binding?.ivContent?.width ?: return@setOnLongClickListener false
            val height: Int = binding?.ivContent?.height ?: return@setOnLongClickListener false
            // The snapshot captures the view as it is currently drawn, so the fallback drawable is
            // saved if the remote image failed to load.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas= Canvas(bitmap)
            binding?.ivContent?.draw(canvas)
            // Saving needs a FragmentActivity for the permission dialogs and the fragment manager,
            // so any other context aborts.
            val fragmentActivity = mContext as? FragmentActivity ?: return@setOnLongClickListener false
            // From Android 10 (Q) onward, the save goes ahead with no storage permission check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                UtilsImageWrite.instance.saveImageToPublicDirectoryCommon(fragmentActivity, fileTitle, bitmap)
            }else{
                // Without write permission, an explanation dialog is shown first. The permission
                // is requested only if the user confirms it, and the image is saved only if the
                // permission is granted. Declining at either step does nothing.
                if (!XXPermissions.isGranted(fragmentActivity, Permission.WRITE_EXTERNAL_STORAGE)) {
                    DialogUtilsJava.getInstance().showStoragePermission(fragmentActivity,fragmentActivity.supportFragmentManager,  object : DialogCommon.OnDialogClickListener {
                        override fun ok() {
                            PermissionUtils.getInstance().getPermissionStorage(fragmentActivity, object : DialogCallBack {
                                override fun onYes() {
                                    UtilsImageWrite.instance.saveImageToPublicDirectory29Common(fragmentActivity,fileTitle, bitmap)

                                }

                                override fun onNo() {
                                }

                            })
                        }

                        override fun cancel() {
                        }
                    })
                }else{
                    UtilsImageWrite.instance.saveImageToPublicDirectory29Common(fragmentActivity, fileTitle,bitmap)

                }
            }
            // Returning false leaves the long click unconsumed.
            false
        }

    }
    private fun initViews(){
        if (!NetworkUtils.isConnected()) {
            context?.let { UtilsToast.getInstance().showNoNetWork(it) }
        }

    }

    /**
     * Dismisses after a 100 ms delay, and only while the popup is showing.
     */
    fun disMissPop() {
        if (isShow) {
            delayDismiss(100)
        }
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
