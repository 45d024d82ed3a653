/*
 * Shows an app update prompt built from a JSON version record passed in the arguments, and later
 * turns it into a download progress view. newInstance stores the JSON and the checkbox flag,
 * onCreate parses them, and onViewCreated fills in the title, the localized change notes and the
 * buttons. Every choice goes to one View.OnClickListener, and the view it receives tells which
 * choice was made: the update button, the cancel button, or the ignore checkbox when it is ticked
 * on cancel. The caller then calls setProgress as the download advances.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.ui.config.BaseDialogFragment

class DialogAppUpdate : BaseDialogFragment() {
    private val TAG = DialogAppUpdate::class.java.simpleName
    private var mTitleTv: TextView? = null
    private var mContentTv: TextView? = null
    private var mCancelBtn: Button? = null
    private var mUpdateNowBtn: Button? = null
    private var mBtnLly: LinearLayout? = null
    private var mProgressLLy: LinearLayout? = null
    private var mProgressTv: TextView? = null
    private var mProgressBar: ProgressBar? = null
    /**
     * A single callback for every choice; the view passed to onClick tells which one was made.
     */
    private var mListener: View.OnClickListener? = null
    private var mIgnoreLly: LinearLayout? = null
    private var mIgnoreCb: CheckBox? = null
    private var mNewApkInfo: BeanAppVersionInfo? = null
    private var showCheckBox: Boolean = true

    companion object{
        private const val ARG_INFO = "arg_info"
        private const val ARG_SHOW_CHECKBOX = "arg_show_checkbox"

        @JvmStatic
        fun newInstance(bean: String, showCheckBox: Boolean = true): DialogAppUpdate {
            return DialogAppUpdate().apply {
                arguments = Bundle().apply {
                    putString(ARG_INFO, bean)
                    putBoolean(ARG_SHOW_CHECKBOX, showCheckBox)
                }
            }
        }
    }

    /**
     * Call this before the view is created: the update button takes the listener held at wiring
     * time, while the cancel paths read it only when they fire.
     */
    fun setOnClickListener(listener: View.OnClickListener?) {
        mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made anew by the system (a turn, a process restore), it has lost its listener: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // When the flag is absent, the checkbox defaults to shown.
        arguments?.let { args ->
            showCheckBox = args.getBoolean(ARG_SHOW_CHECKBOX, true)
            args.getString(ARG_INFO)?.takeIf { it.isNotEmpty() }?.let {
                mNewApkInfo = MyGsonUtils.getInstance().fromJson(it, BeanAppVersionInfo::class.java)
                Log.i(TAG, "DialogAppUpdate: $mNewApkInfo")
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i(TAG, "onCreateView: ")
        // The window is sized to full width and content height, centred, with a transparent
        // background behind the inflated layout.
        dialog?.window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return inflater.inflate(R.layout.dialog_app_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "onViewCreated: $mNewApkInfo")

        mTitleTv = view.findViewById(R.id.tv_dlg_title)
        mContentTv = view.findViewById(R.id.tvDlgContent)
        mProgressTv = view.findViewById(R.id.tv_dlg_app_upgrade_progress)
        mIgnoreCb = view.findViewById(R.id.cbIgnoreThisVersion)
        mCancelBtn = view.findViewById(R.id.btn_dlg_negative)
        mUpdateNowBtn = view.findViewById(R.id.btn_dlg_positive)
        mBtnLly = view.findViewById(R.id.ll_dlg_btn)
        mProgressLLy = view.findViewById(R.id.ll_dlg_progress)
        mIgnoreLly = view.findViewById(R.id.ll_ignore_this_version)
        mProgressBar = view.findViewById(R.id.progress_bar_dlg_app_upgrade)


        mNewApkInfo?.let {
            mTitleTv?.text = getString(R.string.upgrade_info_title, it.VersionName)
            // A Chinese locale shows ModifyContent; any other locale shows ModifyContent_en.
            mContentTv?.text = if (UtilsLanguages.getInstance().isZh()) it.ModifyContent else it.ModifyContent_en
            // On a forced update the cancel button is hidden, so only the update button remains.
            mCancelBtn?.visibility = if (it.isForce) View.GONE else View.VISIBLE

            isCancelable = false
            //弹窗不能直接点击dialog 外侧 取消
            if (!it.isForce){
                // A cancel is reported as a tap on the cancel button, and then the dialog closes.
                dialog?.setOnCancelListener {
                    mListener?.onClick(mCancelBtn)
                    dismiss()
                }
            }

            // With the flag off, the ignore row is INVISIBLE and keeps its space; when the flag is
            // on, a forced update removes the row with GONE.
            if (showCheckBox) {
                mIgnoreLly?.visibility = View.VISIBLE
                mIgnoreLly?.visibility = if (it.isForce) View.GONE else View.VISIBLE
            } else {
                mIgnoreLly?.visibility = View.INVISIBLE
            }
        }


        // These listeners are wired even when no record was parsed, so the buttons still respond.
        mUpdateNowBtn?.setOnClickListener(mListener)

        // Cancel with the checkbox ticked is reported as a tap on the checkbox; otherwise it is
        // reported as the cancel button. This handler does not close the dialog; that is left to
        // mListener.
        mCancelBtn?.setOnClickListener{
            if (mIgnoreCb!=null && mIgnoreCb?.isChecked!!){
                mListener?.onClick(mIgnoreCb)
            } else {
                mListener?.onClick(mCancelBtn)
            }
        }

        dialog?.setOnDismissListener {

        }
    }

    /**
     * @param cur 当前进度
     */
    fun setProgress(cur: Int) {
        // The first call, while the progress row is still hidden, swaps the prompt for the
        // progress view and hides the buttons and the ignore row; later calls only refresh the
        // numbers. getString needs the fragment to be attached.
        if (mProgressLLy?.visibility != View.VISIBLE) {
            mTitleTv?.text = getString(R.string.app_updating, mNewApkInfo?.VersionName)
            mContentTv?.setText(R.string.updating_please_wait)
            mBtnLly?.visibility = View.GONE
            mIgnoreLly?.visibility = View.GONE
            mProgressLLy?.visibility = View.VISIBLE
        }

        // For example, setProgress(40) formats downloaded_progress with 40 and moves the bar to
        // 40.
        mProgressTv?.text = getString(R.string.downloaded_progress, cur)
        mProgressBar?.progress = cur
    }

}
