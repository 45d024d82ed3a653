/*
 * A dialog fragment that lets the user edit two timing values, a continue time and an interval
 * time, for one entry of a channel, shows that entry's sound as a text label or an icon, and
 * returns the accepted numbers through DialogEditCallBack. Values arrive through the
 * eight-argument constructor. onViewCreated prefills them into two EditTexts, TextWatchers clamp
 * each field while typing, and the positive button checks them again before calling content and
 * dismissing. showDialog, onCreateView and onStart each write the app's stored width into the
 * global AutoSizeConfig before layout, and onStart then sizes the window to 42% of the screen
 * width. Which confirm rules apply depends on position, channelData.sound and isLastPosition.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.http.entity.ChannelData
import com.fenrotia.mobapad.newPro.livedata.DataMusic
import com.fenrotia.mobapad.newPro.utils.getDrawableExt
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.ui.config.BaseDialogFragment

import java.math.BigInteger

import me.goldze.mvvmhabit.utils.UtilsScreenOn
import me.jessyan.autosize.AutoSizeConfig

/**
 * Holds the dialog's inputs as mutable fields set by the constructors, so a fragment built with
 * the no-argument constructor keeps the defaults below.
 */
class DialogMusic : BaseDialogFragment {
    /**
     * Source of the sound code and the initial continue and interval times; when null, nothing is
     * prefilled and the position 0 shortcut in the positive button is skipped.
     */
    var channelData: ChannelData? = null
    var tvSound: TextView? = null
    var ivSound: ImageView? = null
    var rlSound: RelativeLayout? = null
    var edtContinueTime: EditText? = null
    var edtIntervalTime: EditText? = null
    var mNegativeBtn: Button? = null
    var mPositiveBtn: Button? = null
    var okStr: String = ""
    var cancelStr: String = ""
    var rlCloseContinue: RelativeLayout? = null
    var rlCloseInterval: RelativeLayout? = null
    /**
     * Upper bound for continue plus interval at confirm time. It defaults to
     * DataMusic.maxTouchDuration and is replaced by the full constructor, while the TextWatchers
     * clamp each single field to maxTouchDuration.
     */
    var maxTime = DataMusic.maxTouchDuration.toInt()
    var position = 0
    /**
     * Used only as the number inserted into the toast text shown when a typed value is negative.
     */
    var minContinueTimeDefault = DataMusic.continueTimeNormal
    var minIntervalTimeDefault = DataMusic.intervalTimeNormal
    /**
     * When true, the positive button lets the interval field be empty or 0, and either case yields
     * 0.
     */
    var isLastPosition = false
    /**
     * A value of 1 selects the shape_radiu_90_9f88fa_2m background for rlSound, and any other
     * value selects the other shape. The value is passed back unchanged in the callback.
     */
    var leftRightType: Int = 1
    var mListener: DialogEditCallBack? = null

    /**
     * Receives leftRightType and position exactly as given to the dialog, plus the two accepted
     * times in the same units typed into the fields.
     */
    interface DialogEditCallBack {
        fun content(leftRightType: Int, position: Int, continueTime: Int, intervalTime: Int)
    }

    /**
     * Leaves every field at its default: no channel data, empty button labels, and no listener, so
     * a confirmed entry only dismisses.
     */
    constructor()

    /**
     * Sets only the listener; position stays 0 and channelData stays null.
     */
    constructor(mListener: DialogEditCallBack?) {
        this.mListener = mListener
    }

    constructor(
        isLastPosition: Boolean,
        position: Int,
        maxTime: Int,
        leftRightType: Int,
        channelData: ChannelData,
        okStr: String,
        cancelStr: String,
        mListener: DialogEditCallBack?
    ) {
        this.isLastPosition = isLastPosition
        this.position = position
        this.maxTime = maxTime
        this.leftRightType = leftRightType
        this.channelData = channelData
        this.okStr = okStr
        this.cancelStr = cancelStr
        this.mListener = mListener
    }

    /**
     * Both orientation branches only write log lines; the window is not resized here, so the width
     * set in onStart stays until onStart runs again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                //处理横屏时的布局
                logWidthHeight("onConfigurationChanged1")
                KLog2.i("屏幕宽高-横屏123")
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                // 处理竖屏时的布局

                logWidthHeight("onConfigurationChanged2")
                KLog2.i("屏幕宽高-竖屏123")
                isShowing()
            }
        }
    }

    /**
     * SOFT_INPUT_ADJUST_PAN makes the window pan instead of resize when the keyboard opens over
     * the EditTexts; onStart applies the same mode again. The !! assumes the base dialog always
     * has a window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    /**
     * Writes into the AutoSizeConfig singleton, which is shared by the whole app, and does nothing
     * while the fragment has no activity.
     */
    private fun setWidthHeight() {
        if (activity != null) {
            AutoSizeConfig.getInstance().screenWidth =
                CommonApplication.getInstance().sysWidth
            AutoSizeConfig.getInstance().screenHeight =
                CommonApplication.getInstance().sysWidth
        }
    }

    /**
     * Entry point for showing the dialog: the AutoSizeConfig values are set before the fragment
     * transaction starts, so they are already in place when the view is built.
     */
    fun showDialog(manager: FragmentManager, tag: String) {
        setWidthHeight()
        logWidthHeight("showDialog")
        show(manager, tag)
    }

    /**
     * Reads the screen size from the attached activity for logging only; when the fragment is
     * detached it logs nothing.
     */
    private fun logWidthHeight(name: String) {
        activity?.let {
            KLog2.i(
                "屏幕宽高- $name -：宽：" + UtilsScreenOn.getInstance()
                    .getScreenSizeNormal(it).width + "高：" + UtilsScreenOn.getInstance()
                    .getScreenSizeNormal(it).height
            )
        }
    }

    override fun onStart() {
        super.onStart()
        setWidthHeight()
        logWidthHeight("onStart")
        val dialog = dialog
        val activity = activity
        if (dialog != null && activity != null) {
            // Window width is 42% of the screen width, truncated by toInt. For example, a 2400 px
            // wide screen gives 1008 px, while the height wraps the content.
            val width = (UtilsScreenOn.getInstance()
                .getScreenSizeNormal(activity).width * 0.42).toInt()
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            KLog2.i("Info: isBaseOnWidth1：" + UtilsScreenOn.getInstance()
                .getScreenSizeNormal(activity).width.toString())
            KLog2.i("Info: isBaseOnWidth11：" + UtilsScreenOn.getInstance()
                .getScreenSizeNormal(activity).height.toString())
            KLog2.i("Info: isBaseOnWidth2：" + UtilsScreenOn.getInstance()
                .getScreenSizeNormal(activity).width * 0.42)
        }
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialog?.window?.setGravity(Gravity.CENTER)
        // A transparent window background lets only the inflated layout's own drawable show around
        // the content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Refreshes the AutoSizeConfig screen size before inflation, so the layout is inflated
        // with those values in place.
        setWidthHeight()
        logWidthHeight("onCreateView")
        return inflater.inflate(
            R.layout.dialog_music_main,
            container, false
        )
    }

    /**
     * Maps the sound codes 72 to 87 to label strings, for example 73 gives "#1" and 85 gives "88";
     * any other code, including 0, gives "0".
     */
    private fun reTurnKeyNum(sound: Int): String {
        var type = when (sound) {
            72 -> "1"
            73 -> "#1"
            74 -> "2"
            75 -> "#2"
            76 -> "3"
            77 -> "4"
            78 -> "#4"
            79 -> "5"
            80 -> "#5"
            81 -> "6"
            82 -> "#6"
            83 -> "7"
            84 -> "8"
            85 -> "88"
            86 -> "9"
            87 -> "99"
            else -> "0"
        }
        return type
    }

    /**
     * Picks the icon for ivSound: codes 84 to 87 each have their own drawable, and any other code
     * falls back to icon_music8_white. onViewCreated calls it only when returnType is false, which
     * means only for 84 to 87.
     */
    private fun returnTypeBitmap(sound: Int) {
        when (sound) {
            84 -> {
                ivSound?.background = getDrawableExt(
                    R.drawable.icon_music8_white
                )
            }
            85 -> {
                ivSound?.background = getDrawableExt(
                    R.drawable.icon_music88_white
                )
            }
            86 -> {
                ivSound?.background = getDrawableExt(
                    R.drawable.icon_music9_white
                )
            }
            87 -> {
                ivSound?.background = getDrawableExt(
                    R.drawable.icon_music99_white
                )
            }
            else -> {
                ivSound?.background = getDrawableExt(
                    R.drawable.icon_music8_white
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableHIDKey(false)
        rlSound = view.findViewById(R.id.rlSound)
        tvSound = view.findViewById(R.id.tvSound)
        ivSound = view.findViewById(R.id.ivSound)
        edtContinueTime = view.findViewById(R.id.edtContinueTime)
        edtIntervalTime = view.findViewById(R.id.edtIntervalTime)
        mNegativeBtn = view.findViewById(R.id.btn_dlg_negative)
        mPositiveBtn = view.findViewById(R.id.btn_dlg_positive)
        rlCloseContinue = view.findViewById(R.id.rlCloseContinue)
        rlCloseInterval = view.findViewById(R.id.rlCloseInterval)
        // Clearing a field triggers its TextWatcher, which then hides this close button because
        // the text is empty.
        rlCloseContinue?.setOnClickListener {
            edtContinueTime?.setText("")
        }
        rlCloseInterval?.setOnClickListener {
            edtIntervalTime?.setText("")
        }
        if (leftRightType == 1) {
            rlSound?.background = getDrawableExt(
                R.drawable.shape_radiu_90_9f88fa_2m
            )
        } else {
            rlSound?.background = getDrawableExt(
                R.drawable.shape_radiu_90_ffc854_2m
            )
        }
        // previousText is captured before every edit so that afterTextChanged can restore it when
        // the new text does not parse as an integer.
        edtContinueTime?.addTextChangedListener(object : TextWatcher {
            private var previousText: String = ""
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                previousText = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
                val allStr = s.toString()
                // The clear button is shown only while the field holds text.
                if (s.toString().isNotEmpty()) {
                    rlCloseContinue?.visibility = View.VISIBLE
                } else {
                    rlCloseContinue?.visibility = View.GONE
                }
                if (allStr.isNotEmpty()) {
                    try {
                        // BigInteger parses digit strings of any length without overflow, while
                        // text such as "-" or "1a" throws NumberFormatException. Any replace below
                        // fires this watcher again on the new text, which is then in range and
                        // stays unchanged.
                        val enteredTime = BigInteger(
                            allStr
                        )
                        if (enteredTime < BigInteger.ZERO) {
                            Toaster.show(getString(R.string.str_music_continue_time_zero, minContinueTimeDefault))
                            // The check below still compares the original enteredTime, so a
                            // negative entry is only cleared and never also clamped.
                            s.replace(0, s.length, "")
                        }
                        if (enteredTime > BigInteger.valueOf(DataMusic.maxTouchDuration)) {
                            Toaster.show(getString(R.string.str_music_continue_time_max, DataMusic.maxTouchDuration.toInt()))
                            // Values above maxTouchDuration are replaced by maxTouchDuration
                            // itself, so typing one digit too many snaps the field to the maximum.
                            s.replace(0, s.length, "" + DataMusic.maxTouchDuration)
                        }
                    } catch (e: NumberFormatException) {
                        // Restores the text from before this edit, so typing "a" after "12" puts
                        // "12" back; return skips the range checks.
                        s.replace(0, s.length, "" + previousText)
                        Toaster.show(getString(R.string.str_macro_time_num))
                        return
                    }
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Applies the same rules to the interval field, with its own previousText and its own
        // close button.
        edtIntervalTime?.addTextChangedListener(object : TextWatcher {
            private var previousText: String = ""
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                previousText = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
                val allStr = s.toString()
                if (s.toString().isNotEmpty()) {
                    rlCloseInterval?.visibility = View.VISIBLE
                } else {
                    rlCloseInterval?.visibility = View.GONE
                }
                if (allStr.isNotEmpty()) {
                    try {
                        val enteredTime = BigInteger(
                            allStr
                        )
                        if (enteredTime < BigInteger.ZERO) {
                            Toaster.show(getString(R.string.str_music_interval_time_zero, minIntervalTimeDefault))
                            s.replace(0, s.length, "")
                        }
                        if (enteredTime > BigInteger.valueOf(DataMusic.maxTouchDuration)) {
                            Toaster.show(getString(R.string.str_music_intenval_time_max, DataMusic.maxTouchDuration.toInt()))
                            s.replace(0, s.length, "" + DataMusic.maxTouchDuration)
                        }
                    } catch (e: NumberFormatException) {
                        s.replace(0, s.length, "" + previousText)
                        Toaster.show(getString(R.string.str_macro_time_num))
                        return
                    }
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // The watchers are attached above before these setText calls, so prefilled times also pass
        // through the same clamping. returnType decides whether the sound appears as text or as an
        // icon.
        channelData?.let {
            if (returnType(channelData!!.sound)) {
                tvSound?.visibility = View.VISIBLE
                ivSound?.visibility = View.GONE
                tvSound?.text = reTurnKeyNum(channelData!!.sound)
            } else {
                tvSound?.visibility = View.GONE
                ivSound?.visibility = View.VISIBLE
                returnTypeBitmap(channelData!!.sound)
            }
            edtContinueTime?.setText(channelData!!.continueTime.toString())
            edtIntervalTime?.setText(channelData!!.intervalTime.toString())
        }
        // Empty strings, which the two shorter constructors leave in place, fall back to the
        // standard ok and cancel resources.
        if (okStr.isEmpty()) {
            mPositiveBtn?.setText(R.string.ok)
        } else {
            mPositiveBtn?.setText(okStr)
        }
        if (cancelStr.isEmpty()) {
            mNegativeBtn?.setText(R.string.cancel)
        } else {
            mNegativeBtn?.setText(cancelStr)
        }
        mNegativeBtn?.setOnClickListener { v -> dismiss() }
        // Confirm has three rule sets, and every one rejects a total above maxTime. If position is
        // 0 and the sound is 0, both fields are optional. If isLastPosition is true, continue is
        // required and interval is optional. Otherwise both fields are required.
        mPositiveBtn?.setOnClickListener { v: View? ->
            val continueTime = edtContinueTime?.text?.trim().toString()
            val intervalTime = edtIntervalTime?.text?.trim().toString()
            if (position == 0 && channelData != null) {
                // In this case an empty field or an exact 0 is accepted as 0, and any nonzero
                // value must be at least the matching Normal minimum. For example, a continue time
                // of 1 is rejected when continueTimeNormal is larger than 1.
                if (channelData!!.sound == 0) {
                    var continueTimeValue = 0
                    var intervalTimeValue = 0
                    if (continueTime.isNotEmpty()) {
                        //继续时间
                        if (continueTime.toInt() < 0) {
                            Toaster.show(getString(R.string.str_music_continue_time_zero, 0))
                            return@setOnClickListener
                        } else if (continueTime.toInt() != 0 && continueTime.toInt()
                                .toLong() < DataMusic.continueTimeNormal
                        ) {
                            Toaster.show(
                                getString(
                                    R.string.str_music_continue_time_zero,
                                    DataMusic.continueTimeNormal
                                )
                            )
                            return@setOnClickListener
                        } else {
                            continueTimeValue = continueTime.toInt()
                        }
                    }
                    if (intervalTime.isNotEmpty()) {
                        if (intervalTime.toInt() < 0) {
                            Toaster.show(getString(R.string.str_music_interval_time_zero, 0))
                            return@setOnClickListener
                        } else if (intervalTime.toInt() != 0 && intervalTime.toInt()
                                .toLong() < DataMusic.intervalTimeNormal
                        ) {
                            Toaster.show(
                                getString(
                                    R.string.str_music_interval_time_zero,
                                    DataMusic.intervalTimeNormal
                                )
                            )
                            return@setOnClickListener
                        } else {
                            intervalTimeValue = intervalTime.toInt()
                        }
                    }
                    // For example, continue 300 plus interval 200 with maxTime 400 gives 500,
                    // which is rejected. The toast reports maxTouchDuration / 1000 using integer
                    // division, not maxTime.
                    if (continueTimeValue + intervalTimeValue > maxTime) {
                        Toaster.show(
                            getString(
                                R.string.str_music_max_time_tip2,
                                DataMusic.maxTouchDuration / 1000
                            )
                        )
                        return@setOnClickListener
                    }
                    // Dismisses only after the callback has returned, and return stops the general
                    // rules below from also running.
                    mListener?.content(leftRightType, position, continueTimeValue, intervalTimeValue)
                    dismiss()
                    return@setOnClickListener
                }
            }
            //为空的
            if (continueTime.isEmpty()) {
                edtContinueTime?.requestFocus()
                Toaster.show(getString(R.string.str_macro_duration_time_empty))
                return@setOnClickListener
            }
            // A NumberFormatException from the continue text anywhere in this block reaches the
            // outer catch, which focuses the continue field.
            try {
                val bigIntContinue = BigInteger(continueTime)
                // Outside the sound-0 case, a continue time of 0 is rejected, because it falls
                // below continueTimeNormal.
                if (bigIntContinue.toInt()
                        .toLong() < DataMusic.continueTimeNormal
                ) {
                    Toaster.show(
                        getString(
                            R.string.str_music_continue_time_zero,
                            DataMusic.continueTimeNormal
                        )
                    )
                    return@setOnClickListener
                }
                if (isLastPosition) {
                    val continueTimeValue = continueTime.toInt()
                    var intervalTimeValue = 0
                    if (intervalTime.isNotEmpty()) {
                        try {
                            // This parse only tests that the interval text is numeric before the
                            // toInt calls below rely on it.
                            BigInteger(intervalTime)
                        } catch (e: NumberFormatException) {
                            Toaster.show(getString(R.string.str_macro_time_num))
                            return@setOnClickListener
                        }
                        // An interval of 0 skips the minimum check and stays 0, while a nonzero
                        // interval must reach intervalTimeNormal.
                        if (intervalTime.toInt() != 0) {
                            if (intervalTime.toInt().toLong() < DataMusic.intervalTimeNormal
                            ) {
                                Toaster.show(
                                    getString(
                                        R.string.str_music_interval_time_zero,
                                        DataMusic.intervalTimeNormal
                                    )
                                )
                                return@setOnClickListener
                            } else {
                                intervalTimeValue = intervalTime.toInt()
                            }
                        }
                    }
                    if (continueTimeValue + intervalTimeValue > maxTime) {
                        Toaster.show(
                            getString(
                                R.string.str_music_max_time_tip2,
                                DataMusic.maxTouchDuration / 1000
                            )
                        )
                        return@setOnClickListener
                    }
                    mListener?.content(leftRightType, position, continueTimeValue, intervalTimeValue)
                    dismiss()
                    return@setOnClickListener
                } else {
                    // For entries that are not last, the interval is required and must reach
                    // intervalTimeNormal; 0 is rejected here.
                    if (intervalTime.isEmpty()) {
                        edtIntervalTime?.requestFocus()
                        Toaster.show(getString(R.string.str_macro_internal_time_empty))
                        return@setOnClickListener
                    }
                    val bigIntInterval: BigInteger
                    try {
                        bigIntInterval = BigInteger(intervalTime)
                        if (bigIntInterval.toInt()
                                .toLong() < DataMusic.intervalTimeNormal
                        ) {
                            Toaster.show(
                                getString(
                                    R.string.str_music_interval_time_zero,
                                    DataMusic.intervalTimeNormal
                                )
                            )
                            return@setOnClickListener
                        }
                    } catch (e: NumberFormatException) {
                        edtIntervalTime?.requestFocus()
                        Toaster.show(getString(R.string.str_macro_internal_time_empty))
                        return@setOnClickListener
                    }
                    // The sum is formed with BigInteger and compared with maxTime widened to Long,
                    // so adding two large entries cannot wrap around.
                    val sumNum = bigIntContinue.add(bigIntInterval)
                    if (sumNum > BigInteger.valueOf(maxTime.toLong())) {
                        Toaster.show(
                            getString(
                                R.string.str_music_max_time_tip2,
                                DataMusic.maxTouchDuration / 1000
                            )
                        )
                        return@setOnClickListener
                    }
                    // The callback receives the toInt values of both BigIntegers, which passed the
                    // checks above.
                    mListener?.content(
                        leftRightType,
                        position,
                        bigIntContinue.toInt(),
                        bigIntInterval.toInt()
                    )
                    dismiss()
                }
            } catch (e: NumberFormatException) {
                edtContinueTime?.requestFocus()
                Toaster.show(getString(R.string.str_macro_duration_time_empty))
                return@setOnClickListener
            }
        }
    }

    /**
     * Returns false only for the codes 84 to 87, which are shown as an icon. All other codes,
     * including 0 and codes outside 72 to 87, return true and are shown through reTurnKeyNum as
     * text.
     */
    private fun returnType(sound: Int): Boolean {
        return when (sound) {
            72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83 -> {
                true
            }
            84 -> {
                false
            }
            85 -> {
                false
            }
            86 -> {
                false
            }
            87 -> {
                false
            }
            else -> {
                true
            }
        }
    }
}
