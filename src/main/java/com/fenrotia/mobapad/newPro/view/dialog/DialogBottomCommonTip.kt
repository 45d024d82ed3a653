/*
 * Shows a bottom-sheet tip dialog with an optional title, one text row per string in a list, a
 * close control and a confirm button. newInstance packs the cancel flag, title, list and optional
 * button label into the fragment arguments. onCreate reads them back into fields, and
 * onViewCreated binds the layout, fills the views and applies the cancel rule. The caller learns
 * the outcome through onCallBackListener: true from the confirm button, false from the close
 * control.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.DialogBottomCommonTipBinding
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.utils.getColorExt
import com.fenrotia.mobapad.ui.config.BaseBottomDialogFragment

class DialogBottomCommonTip : BaseBottomDialogFragment() {
    val TAG = DialogBottomCommonTip::class.java.simpleName
    /**
     * Defaults to true when there are no arguments or no stored flag; false blocks both the back
     * key and outside taps.
     */
    var isCancelOut: Boolean = true
    var strTitle: String? = null
    var strOk: String? = null
    var listStr: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are absent only when the fragment is built without newInstance, and then the
        // field defaults stay.
        arguments?.let { bundle ->
            isCancelOut = bundle.getBoolean(ARG_IS_CANCEL, true)
            strTitle = bundle.getString(ARG_TITLE)
            listStr = bundle.getStringArrayList(ARG_LIST_STR)
            // Only the second newInstance stores this key, so via the first one strOk stays null
            // and the button keeps its layout text.
            strOk = bundle.getString(ARG_OK)
        }
    }


    //底部导航栏颜色
    override fun getBottomNavigationBarColor(): Int {
        return R.color.white
    }

    /**
     * 根据是否可以取消，来设置点击外部 区域和返回键 取消dialog
     */
    private fun setCancelDialog() {
        // Runs from the end of onViewCreated; if dialog is null at that point, no cancel rule is
        // applied.
        dialog?.apply {
            when (isCancelOut) {
                true -> {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                }

                else -> {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
            }
        }
    }


    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists; every use goes through a safe call.
     */
    var binding: DialogBottomCommonTipBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The view is inflated directly here and bound afterwards in onViewCreated.
        return inflater.inflate(R.layout.dialog_bottom_common_tip, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogBottomCommonTipBinding.bind(view)
        // A null or empty title hides tvTitle; any other title is shown as it is.
        strTitle?.apply {
            if (length > 0) {
                binding?.tvTitle?.visibility = View.VISIBLE
                binding?.tvTitle?.text = strTitle
            } else {
                binding?.tvTitle?.visibility = View.GONE
            }
        } ?: apply {
            binding?.tvTitle?.visibility = View.GONE
        }
        // Close dismisses first and then reports false; the confirm button below reports true
        // before dismissing.
        binding?.rlClose?.setOnClickListener {
            dismiss()
            onCallBackListener?.onCallBack(false)
        }
        // A null or empty label leaves the button text from the layout.
        strOk?.apply {
            if (length > 0) {
                binding?.btnOk?.text = strOk
            }
        }
        binding?.btnOk?.setOnClickListener {
            onCallBackListener?.onCallBack(true)
            dismiss()
        }

        // Counts the rows added so far; only rows after the first get a top margin, e.g. three
        // strings give margins 0, dp_25, dp_25.
        var index = 0L
        listStr?.forEach { item ->
            val tvTemp = TextView(activity)
            tvTemp.text = item
            tvTemp.textSize = 15f
            tvTemp.setTextColor(getColorExt(R.color.color_414459))
            tvTemp.typeface = Typeface.DEFAULT
            tvTemp.setLineSpacing(0f, 1.2f)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (index > 0) {
                // Uses dimension dp_25 in pixels; if context is null it falls back to ten times
                // the activity density, or 2f when that is also missing, giving 20 px.
                val topMargin = context?.resources?.getDimensionPixelSize(R.dimen.dp_25) ?: kotlin.run {
                    val density = activity?.resources?.displayMetrics?.density ?: 2f
                    (density * 10).toInt()
                }
                lp.topMargin = topMargin
            }
            tvTemp.layoutParams = lp
            // Rows are appended to llMain after whatever children the layout already holds there.
            binding?.llMain?.addView(tvTemp)
            index++
        }
        setCancelDialog()
    }

    companion object {
        private const val ARG_IS_CANCEL = "arg_is_cancel"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_LIST_STR = "arg_list_str"
        private const val ARG_OK = "arg_ok"

        /**
         * Stores the cancel flag, title and list but no button label; the listener is set on the
         * instance, not in the arguments.
         */
        fun newInstance(isCancel: Boolean, title: String?, listStr: List<String>?, listener: OnCallBackListener<Boolean>? = null): DialogBottomCommonTip {
            val fragment = DialogBottomCommonTip()
            val args = Bundle().apply {
                putBoolean(ARG_IS_CANCEL, isCancel)
                putString(ARG_TITLE, title)
                listStr?.let {
                    // putStringArrayList takes an ArrayList, so any other List is copied into one;
                    // a null list stores nothing and no rows are shown.
                    val arrayList = when (it) {
                        is ArrayList<String> -> it
                        else -> ArrayList(it)
                    }
                    putStringArrayList(ARG_LIST_STR, arrayList)
                }
            }
            fragment.arguments = args
            fragment.setOnCallBackListener(listener)
            return fragment
        }

        /**
         * Same as the overload above, plus a confirm button label stored under ARG_OK.
         */
        fun newInstance(
            isCancel: Boolean,
            title: String?,
            listStr: List<String>?,
            strOk: String?,
            listener: OnCallBackListener<Boolean>? = null
        ): DialogBottomCommonTip {
            val fragment = DialogBottomCommonTip()
            val args = Bundle().apply {
                putBoolean(ARG_IS_CANCEL, isCancel)
                putString(ARG_TITLE, title)
                putString(ARG_OK, strOk)
                listStr?.let {
                    val arrayList = when (it) {
                        is ArrayList<String> -> it
                        else -> ArrayList(it)
                    }
                    putStringArrayList(ARG_LIST_STR, arrayList)
                }
            }
            fragment.arguments = args
            fragment.setOnCallBackListener(listener)
            return fragment
        }
    }

    var onCallBackListener: OnCallBackListener<Boolean>? = null
    /**
     * Returns this so calls can be chained.
     */
    fun setOnCallBackListener(listener: OnCallBackListener<Boolean>?): DialogBottomCommonTip {
        this.onCallBackListener = listener
        return this
    }
}
