/*
 * A centered XPopup dialog that fills a title, scrollable content text and up to two buttons from
 * its constructor values when it is created. Each button press goes to the optional listener, and
 * then the popup dismisses itself. A null button label hides that button, while an empty label
 * falls back to the default ok or cancel string resource.
 */
package com.fenrotia.mobapad.newPro.view.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.PopupTipsCommonLeftBinding
import com.fenrotia.mobapad.newPro.inter.OnDialogClickListener

@SuppressLint("ViewConstructor")
class PopupCenterCommonTip  constructor(context: Context, var gravityContentInt:Int, var titleStr:String?,
                                        var contentStr:String?,  var okStr:String?,
                                        var cancelStr:String?,
                                        var onDialogClickListener:OnDialogClickListener?
  ) : CenterPopupView(context) {
        var mContext: Context? = context
        private var firstShow = true
        var binding: PopupTipsCommonLeftBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.popup_tips_common_left

    }
    override fun onCreate() {
        super.onCreate()
        // The binding is set only here, so it is null before onCreate runs and every access uses a
        // safe call.
        binding=PopupTipsCommonLeftBinding.bind(popupImplView)
        if (okStr != null) {
            if (okStr!!.isEmpty()) {
                binding?.btnDlgPositive?.setText(R.string.ok)
            } else {
                binding?.btnDlgPositive?.text = okStr
            }
        } else {
            binding?.btnDlgPositive?.visibility = View.GONE
        }
        if (cancelStr != null) {
            if (cancelStr!!.isEmpty()) {
                binding?.btnDlgNegative?.setText(R.string.cancel)
            } else {
                binding?.btnDlgNegative?.text = cancelStr
            }
        } else {
            binding?.btnDlgNegative?.visibility = View.GONE
        }
        if (titleStr != null && titleStr!!.isNotEmpty()) {
            binding?.tvDlgTitle?.visibility = View.VISIBLE
            binding?.tvDlgTitle?.text = titleStr
        } else {
            binding?.tvDlgTitle?.visibility = View.GONE
            binding?.tvDlgTitle?.text = ""
        }
        binding?.tvDlgContent?.gravity= gravityContentInt
        // Scrolling movement lets long content scroll inside the text view instead of being
        // clipped.
        binding?.tvDlgContent?.movementMethod = ScrollingMovementMethod.getInstance()
        // Only an empty string hides the content. A null contentStr takes the else branch, so the
        // view stays visible with null text.
        if (contentStr?.isEmpty() == true) {
            binding?.tvDlgContent?.visibility = View.GONE
            binding?.tvDlgContent?.text = ""
        } else {
            binding?.tvDlgContent?.visibility = View.VISIBLE
            binding?.tvDlgContent?.text = contentStr
        }
        // The listener is called first, and the popup then dismisses whether or not a listener was
        // supplied.
        binding?.btnDlgNegative?.setOnClickListener {
            if (onDialogClickListener != null) {
                onDialogClickListener!!.cancel()
            }
            dismiss()
        }

        binding?.btnDlgPositive?.setOnClickListener {
            if (onDialogClickListener != null) {
                onDialogClickListener!!.ok()
            }
            dismiss()
        }
    }
    private fun initViews(){

    }
    fun setContent(str:String):PopupCenterCommonTip{


        return this
    }
    /**
     * Dismisses after a 100 ms delay, and only while the popup is showing.
     */
    fun disMissPop() {
        if (isShow) {
            delayDismiss(100)
        }
    }

    /**
     * firstShow is false while the popup is shown and is reset to true on dismiss.
     */
    override fun onShow() {
        super.onShow()
        firstShow = false

    }

    override fun onDismiss() {
        super.onDismiss()
        firstShow = true
    }
}
