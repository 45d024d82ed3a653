/*
 * Shows a centered XPopup dialog that works as a running log. In onCreate it hides or fills the
 * title, applies the caller's gravity to the content and sets the content to the current month-day
 * and time. Each later setContent call appends a time-prefixed line and scrolls to the bottom. The
 * binding exists only after onCreate, so lines passed to setContent before then go into listStr
 * but are not drawn. The dismiss button calls the listener's ok() and then closes the popup.
 */
package com.fenrotia.mobapad.newPro.view.popwindow

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import com.lxj.xpopup.core.CenterPopupView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.PopupTestBinding
import com.fenrotia.mobapad.newPro.inter.OnDialogClickListener
import com.fenrotia.mobapad.newPro.utils.KLog2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PopupTestCommonTip(
    context: Context,
    gravityContentInt: Int,
    titleStr: String?,
    onDialogClickListener: OnDialogClickListener?
) : CenterPopupView(context) {
    /**
     * True until the first onShow, false while the popup is showing, and true again after each
     * onDismiss.
     */
    private var firstShow: Boolean = true

    var mContext: Context? = null
    var binding: PopupTestBinding? = null

    /**
     * Applied to tvContent.gravity in onCreate; the first setContent call replaces it with
     * Gravity.START.
     */
    var gravityContentInt = 3//默认是3
    var titleStr: String? = null
    var contentStr = ""
    var onDialogClickListener: OnDialogClickListener? = null

    init {
        this.mContext = context
        this.gravityContentInt = gravityContentInt
        this.titleStr = titleStr
        this.onDialogClickListener = onDialogClickListener
    }


    /**
     * Gets every appended line, including those added while binding is still null.
     */
    var listStr = ArrayList<String>()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_test
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupTestBinding.bind(getPopupImplView())

        if (TextUtils.isEmpty(titleStr)) {
            binding?.tvTitle?.visibility = View.GONE
            binding?.tvTitle?.text = ""
        } else {
            binding?.tvTitle?.visibility = View.VISIBLE
            binding?.tvTitle?.text = titleStr
        }
        binding?.tvContent?.gravity = gravityContentInt

        // ok() runs before dismiss(), so the listener is called while the popup is still showing.
        binding?.btnDismiss?.setOnClickListener { view ->
            if (onDialogClickListener != null) {
                onDialogClickListener!!.ok()
            }
            dismiss()
        }

        // Replaces whatever the content held, so appended lines start below this timestamp, which
        // runs down to milliseconds.
        val currentTime = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())
        binding?.tvContent?.text = currentTime.toString()


    }


    fun disMissPop() {

        if (isShow) {
            // Closes after a 100 ms delay; on a popup that is not showing it does nothing.
            delayDismiss(100)
        }
    }

    override fun onShow() {
        super.onShow()
        firstShow = false
    }

    fun setContent(str: String) {

        val currentTime = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date())
        val line = "$currentTime: $str"
        listStr.add(line)
        binding?.tvContent?.apply {
            this.gravity = Gravity.START

            this.append("\n${line}")


            KLog2.i("拼接内容拼接后：${binding?.tvContent?.getText()}")

            // Posted so the scroll runs after the appended text has been laid out; scrolling at
            // once could stop short of the new last line.
            binding?.scrollView?.post { binding?.scrollView?.fullScroll(ScrollView.FOCUS_DOWN) //滚动到最下边
            }

        }
    }

    override fun onDismiss() {
        super.onDismiss()
        firstShow = true

    }
}
