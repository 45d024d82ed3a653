/*
 * Shows the same app update prompt and progress view as the other update dialog, with a different
 * cancel policy: a non-forced update can be closed by the back key or an outside touch, and that
 * cancel is reported to the listener as a cancel-button tap. The arguments carry the JSON version
 * record and the checkbox flag; onCreate parses them and onViewCreated applies them. All button
 * listeners are wired only when a record was parsed, so without one no button has a listener. The
 * caller calls setProgress later to turn the prompt into a download progress view.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.app.Dialog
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
import com.fenrotia.mobapad.newPro.utils.notEmpty
import com.fenrotia.mobapad.ui.config.BaseDialogFragment

class DialogAppUpdateGoogle : BaseDialogFragment() {
    private val TAG = DialogAppUpdateGoogle::class.java.simpleName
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

    companion object {
        private const val ARG_APP_INFO = "arg_app_info"
        private const val ARG_SHOW_CHECKBOX = "arg_show_checkbox"

        /**
         * An empty entity is not stored, so onCreate finds no record and the dialog keeps its
         * layout texts with no button listeners.
         */
        fun newInstance(entity: String, showCheckBox: Boolean) : DialogAppUpdateGoogle {
            val dialog = DialogAppUpdateGoogle()
            val args = Bundle().apply {
                putBoolean(ARG_SHOW_CHECKBOX, showCheckBox)
                if (entity.notEmpty()) {
                    putString(ARG_APP_INFO, entity)
                }
            }
            dialog.arguments = args

            return dialog
        }
    }

    /**
     * Call this before the view exists: the update button takes the listener held at wiring time,
     * while the cancel paths read it only when they fire.
     */
    fun setOnClickListener(listener: View.OnClickListener) {
        mListener = listener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made anew by the system (a turn, a process restore), it has lost its listener: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // When the flag is absent, the checkbox defaults to shown.
        arguments?.let {
            showCheckBox = it.getBoolean(ARG_SHOW_CHECKBOX, true)
            val info = it.getString(ARG_APP_INFO)
            if (info.notEmpty()) {
                mNewApkInfo = MyGsonUtils.getInstance().fromJson(info, BeanAppVersionInfo::class.java)
            }
        }
        Log.i(TAG, "DialogAppUpdate: $mNewApkInfo")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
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
            val forceUpdate = it.isForce

            mCancelBtn?.visibility = if (forceUpdate) View.GONE else View.VISIBLE

            // For a forced update the back key and outside touches are ignored; otherwise they
            // cancel the dialog.
            isCancelable = !forceUpdate
            //弹窗不能直接点击dialog 外侧 取消（force true）
            if (!forceUpdate) {
                // A cancel counts as a cancel-button tap; cancelling already closes the dialog, so
                // no dismiss call is made here.
                dialog?.setOnCancelListener {
                    mListener?.onClick(mCancelBtn)
                }
            }

            // With the flag off, the ignore row is INVISIBLE and keeps its space; when the flag is
            // on, a forced update removes the row with GONE.
            if (showCheckBox) {
                mIgnoreLly?.visibility =if (forceUpdate) View.GONE else View.VISIBLE
            } else {
                mIgnoreLly?.visibility = View.INVISIBLE
            }

            // This is wired inside the record block, so a dialog without a parsed record has no
            // button listeners.
            mUpdateNowBtn?.setOnClickListener(mListener)

            // Cancel with the checkbox ticked is reported as a tap on the checkbox; otherwise it
            // is reported as the cancel button. The dialog is not closed here.
            mCancelBtn?.setOnClickListener {
                if (mIgnoreCb!=null && mIgnoreCb?.isChecked!!){
                    mListener?.onClick(mIgnoreCb)
                } else {
                    mListener?.onClick(mCancelBtn)
                }
            }

            // Setting this listener replaces the one the fragment gave the dialog; forwarding to
            // onDismiss keeps the fragment's own dismiss handling.
            dialog?.setOnDismissListener {
                onDismiss(it)
            }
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

        // For example, setProgress(75) formats downloaded_progress with 75 and moves the bar to
        // 75.
        mProgressTv?.text = getString(R.string.downloaded_progress, cur)
        mProgressBar?.progress = cur
    }

}
