/*
 * Shows a centered prompt dialog with an optional title, optional content and up to two buttons,
 * all configured through the fragment arguments bundle. newInstance writes the four strings into
 * the bundle, onCreate copies them into fields, and onViewCreated turns each one into visibility
 * and text on the inflated views. Button taps notify the optional listener and then dismiss the
 * dialog.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.ui.config.BaseDialogFragment

/**
 * describe：提示
 */

class DialogCommon : BaseDialogFragment() {

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_CONTENT = "arg_content"
        private const val ARG_OK_STR = "arg_ok_str"
        private const val ARG_CANCEL_STR = "arg_cancel_str"

        @JvmStatic
        fun newInstance(title: String? = "", content: String? = "", okStr: String? = "", cancelStr: String? = ""): DialogCommon {
            val fragment = DialogCommon()
            val bundle = Bundle()
            title?.let { bundle.putString(ARG_TITLE, it) }
            content?.let { bundle.putString(ARG_CONTENT, it) }
            okStr?.let { bundle.putString(ARG_OK_STR, it) }
            cancelStr?.let { bundle.putString(ARG_CANCEL_STR, it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mPositiveBtn: Button? = null
    private var mNegativeBtn: Button? = null

    private var mTitleTv: TextView? = null
    private var mContentTv: TextView? = null

    private var titleStr: String? = null
    private var contentStr: String? = null
    private var okStr: String? = null
    private var cancelStr: String? = null


    /**
     * Held only in this field, not in the arguments bundle.
     */
    private var mListener: OnDialogClickListener? = null

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    fun setDialogClickListener(listener: OnDialogClickListener?): DialogCommon {
        this.mListener = listener
        return this
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { d ->
            d.window?.let { w ->
                val lp = w.attributes
                // The width is fixed at 80% of the screen width, so a 1080 px screen gives 864 px,
                // and the height follows the content.
                lp.width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.CENTER
                w.attributes = lp
                // A transparent window background leaves only the inflated layout's own drawing
                // visible.
                w.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the fields are filled when the views are set up; a missing
        // key gives null.
        arguments?.let {
            titleStr = it.getString(ARG_TITLE)
            contentStr = it.getString(ARG_CONTENT)
            okStr = it.getString(ARG_OK_STR)
            cancelStr = it.getString(ARG_CANCEL_STR)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_tips_common, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTitleTv = view.findViewById(R.id.tvTitle)
        mContentTv = view.findViewById(R.id.tvContent)
        mNegativeBtn = view.findViewById(R.id.btnCancel)
        mPositiveBtn = view.findViewById(R.id.btnOk)
        // A null string hides the button, an empty string shows it with the R.string.ok label, and
        // any other text replaces that label.
        okStr?.let {
            mPositiveBtn?.visibility = View.VISIBLE
            if (it.isEmpty()) {
                mPositiveBtn?.setText(R.string.ok)
            } else {
                mPositiveBtn?.text = okStr
            }
        } ?: let {
            mPositiveBtn?.visibility = View.GONE
        }
        // Same rule as the OK button, with R.string.cancel as the default label.
        cancelStr?.let {
            mNegativeBtn?.visibility = View.VISIBLE
            if (it.isEmpty()) {
                mNegativeBtn?.setText(R.string.cancel)
            } else {
                mNegativeBtn?.text = cancelStr
            }
        } ?: let {
            mNegativeBtn?.visibility = View.GONE
        }
        // The title is shown only for non-empty text; null and empty both hide it and clear it.
        titleStr?.let {
            if (it.isNotEmpty()) {
                mTitleTv?.visibility = View.VISIBLE
                mTitleTv?.text = titleStr
            } else {
                mTitleTv?.visibility = View.GONE
                mTitleTv?.text = ""
            }
        } ?: let {
            mTitleTv?.visibility = View.GONE
            mTitleTv?.text = ""
        }

        // Lets the content text be scrolled by touch within its view's bounds.
        mContentTv?.movementMethod = ScrollingMovementMethod.getInstance()
        contentStr?.let {
            if (it.isNotEmpty()) {
                mContentTv?.visibility = View.VISIBLE
                mContentTv?.text = contentStr
            } else {
                mContentTv?.visibility = View.GONE
                mContentTv?.text = ""
            }
        } ?: let {
            mContentTv?.visibility = View.GONE
            mContentTv?.text = ""
        }
        // The listener is called before dismiss(); with no listener the tap only closes the
        // dialog.
        mNegativeBtn?.setOnClickListener {
            mListener?.cancel()
            dismiss()
        }
        mPositiveBtn?.setOnClickListener {
            mListener?.ok()
            dismiss()
        }
    }

    /**
     * Callback contract for the two buttons: cancel() follows the negative button and ok() the
     * positive one.
     */
    interface OnDialogClickListener {
        /**
         * 取消
         */
        fun cancel()

        /**
         * 确定
         */
        fun ok()
    }
}
