/*
 * Keeps one app-wide helper that shows, updates and dismisses a CustomLoadingPopup through XPopup.
 * At most one popup is held in dialog. Most show methods dismiss it and build a new one, while the
 * two-argument text method reuses a held popup and only changes its text. hideLoadingDialog and
 * destroyLoadingDialog dismiss the popup and clear the reference, so the next show call builds a
 * fresh one. Callers reach the helper through instance, because a second construction throws.
 */
package me.goldze.mvvmhabit.widget

import android.content.Context
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import me.goldze.mvvmhabit.utils.KLog

class UtilsLoading {

    /**
     * Kotlin initializes this object on first access, so the helper is created lazily and only
     * once.
     */
    object CommonSingletonHolder {
        val holder = UtilsLoading()
    }

    init {
        // The first construction sets flag, and any later direct call to the constructor throws,
        // so the holder's object stays the only one.
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        } else {
            flag = true
        }
    }

    companion object {
        private var flag = false
        @JvmStatic
        val instance: UtilsLoading
            get() = CommonSingletonHolder.holder

        // Kotlin callers use the Java accessor form too.
        @JvmName("instanceForKotlin")
        fun getInstance(): UtilsLoading = instance
    }


    /**
     * This is the popup built most recently, or null after hideLoadingDialog or
     * destroyLoadingDialog.
     */
    private var dialog: CustomLoadingPopup? = null


    /**
     * 显示上下带文字的圆圈
     */
    fun showLoadingTextDialog(context: Context, message: String) {
        Toaster.cancel()
        KLog.i("showLoadingTextDialog" + "显示" + "showLoadingTextDialog")
        // When a popup is already held, it is neither rebuilt nor shown again, and only its text
        // is replaced.
        if (dialog == null) {
            dialog = CustomLoadingPopup(context).setContent(message)
            // Example: an empty message picks ProgressBar, so the text view stays hidden, while
            // "Saving" picks TextProgressBar and the text shows.
            if(message.isEmpty()){
                dialog?.let {
                    it.setStyle(CustomLoadingPopup.Style.ProgressBar)
                }
            }else{
                dialog?.let {
                    it.setStyle(CustomLoadingPopup.Style.TextProgressBar)
                }
            }
            dialog?.let {
                XPopup.Builder(context)
                    .isViewMode(true)
                    .hasShadowBg(false)
                    .isCenterHorizontal(true)
                    .hasNavigationBar(false)
                    .dismissOnBackPressed(false) //按返回键是否关闭弹窗，默认为true
                    .dismissOnTouchOutside(false) //触摸窗口以外是否关闭弹窗，默认为true
                    .asCustom(it)
                    .show()
            }
        } else dialog?.setContent(message)
    }

    /**
     * 显示上下带文字的圆圈
     */
    fun showLoadingTextDialog(message: String) {
        // This has no effect when no popup is held.
        dialog?.setContent(message)

    }
    /**
     * 显示上下带文字的圆圈
     */
    fun showLoadingTextDialog(context: Context, message: String,cancelAble:Boolean) {
        // Always builds a new popup; a popup that is already open is dismissed first.
        dialog?.dismiss()
        dialog = CustomLoadingPopup(context).setContent(message)
                ?.setStyle(CustomLoadingPopup.Style.TextProgressBar)
        dialog?.let {
            XPopup.Builder(context)
                .isViewMode(true)
                .hasNavigationBar(false)
                .dismissOnBackPressed(cancelAble) //按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(cancelAble) //触摸窗口以外是否关闭弹窗，默认为true
                .asCustom(it)
                .show()
        }
    }
    /**
     * 创建dialog（圆圈）
     */
    fun showLoadingDialog(context: Context) {
        dialog?.dismiss()
        // Only the spinner is shown, and neither the back key nor a touch outside closes it.
        dialog = CustomLoadingPopup(context).setStyle(CustomLoadingPopup.Style.ProgressBar)
        dialog?.let {
            XPopup.Builder(context)
                .isViewMode(true)
                .hasNavigationBar(false)
                .dismissOnBackPressed(false) //按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(false) //触摸窗口以外是否关闭弹窗，默认为true
                .asCustom(it)
                .show()
        }
    }    /**
     * 创建dialog（圆圈）
     */
    fun showLoadingDialogBg(context: Context,bg:Boolean) {
        dialog?.dismiss()
        // bg decides whether XPopup draws its shadow background behind the spinner.
        dialog = CustomLoadingPopup(context).setStyle(CustomLoadingPopup.Style.ProgressBar)
        dialog?.let {
            XPopup.Builder(context)
                .isViewMode(true)
                .hasNavigationBar(false)
                .hasShadowBg(bg)
                .dismissOnBackPressed(false) //按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(false) //触摸窗口以外是否关闭弹窗，默认为true
                .asCustom(it)
                .show()
        }
    }
    /**
     * 创建dialog（圆圈）
     */
    fun showLoadingDialog(context: Context,cancelAble:Boolean) {
        dialog?.dismiss()
        // cancelAble lets the back key and an outside touch close the popup.
        dialog = CustomLoadingPopup(context).setStyle(CustomLoadingPopup.Style.ProgressBar)
        dialog?.let {
            XPopup.Builder(context)
                .isViewMode(true)
                .hasNavigationBar(false)
                .dismissOnBackPressed(cancelAble) //按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(cancelAble) //触摸窗口以外是否关闭弹窗，默认为true
                .asCustom(it)
                .show()
        }
    }
    /**
     * 关闭dialog
     */
    fun hideLoadingDialog() {
        // This behaves the same as destroyLoadingDialog: it dismisses the popup and then drops the
        // reference.
        dialog?.dismiss()
        dialog = null
    }

    /**
     * 关闭dialog
     */
    fun destroyLoadingDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
