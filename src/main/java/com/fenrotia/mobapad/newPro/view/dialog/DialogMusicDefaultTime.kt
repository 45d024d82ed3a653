/*
 * Dialog that edits the default note duration and interval for the music editor. onViewCreated
 * fills the fields from DataMusic, and confirm checks the input in order: empty, not a number, out
 * of range, then the total against DataMusic.maxTouchDuration. When a box is ticked, confirm also
 * works out each channel's length after the change with lengthAfter. Only input that passes every
 * check reaches mListener, and then the dialog closes.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.ChannelData
import com.fenrotia.mobapad.newPro.livedata.DataMusic
import com.fenrotia.mobapad.ui.config.BaseDialogFragment
import me.goldze.mvvmhabit.utils.UtilsScreenOn

/**
 * Dialog for the default note timing of the music editor: the duration and interval that new notes
 * get, and, with the two boxes ticked, that every note already on both channels gets too. The
 * values are checked (numbers, duration above 0, no channel longer than
 * DataMusic.maxTouchDuration once applied) before they go to mListener.
 */
class DialogMusicDefaultTime : BaseDialogFragment {

    /**
     * Receives the accepted times for [pos], and whether they are to be applied to every existing
     * note's duration (ckTime) and interval (ckInterval).
     */
    interface DialogEditCallBack {
        fun content(pos: Int, ckTime: Boolean, ckInterval: Boolean, continueTime: Int, intervalTime: Int)
    }

    /**
     * Passed back to the listener unchanged.
     */
    private var pos = 1
    /**
     * Both lists are read only to work out channel lengths; this dialog never changes them.
     */
    private var listLeft: List<ChannelData> = emptyList()
    private var listRight: List<ChannelData> = emptyList()
    /** Left and right are played in sync, so their lengths are checked as one. */
    private var isSync = false
    /**
     * An empty label means the default ok or cancel text is used.
     */
    private var okStr = ""
    private var cancelStr = ""
    private var mListener: DialogEditCallBack? = null

    private var edtContinueTime: EditText? = null
    private var edtIntervalTime: EditText? = null
    private var ckContinueTime: CheckBox? = null
    private var ckIntervalTime: CheckBox? = null

    /** For the framework's re-creation; a re-created dialog has no listener and just closes. */
    constructor()

    constructor(
        pos: Int,
        listLeft: List<ChannelData>,
        listRight: List<ChannelData>,
        isSync: Boolean,
        okStr: String,
        cancelStr: String,
        mListener: DialogEditCallBack?
    ) {
        this.pos = pos
        this.listLeft = listLeft
        this.listRight = listRight
        this.isSync = isSync
        this.okStr = okStr
        this.cancelStr = cancelStr
        this.mListener = mListener
    }

    fun showDialog(manager: FragmentManager, tag: String) {
        show(manager, tag)
    }

    /**
     * The window exists only after the dialog is created, and a detached fragment has no activity,
     * so sizing is skipped then.
     */
    override fun onStart() {
        super.onStart()
        val activity = activity ?: return
        dialog?.window?.apply {
            // Same size as the single-note dialog: 42% of the screen width.
            setLayout((UtilsScreenOn.getInstance().getScreenSizeNormal(activity).width * 0.42).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            // ADJUST_PAN moves the window so the focused field stays above the keyboard, instead
            // of resizing the dialog.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setGravity(Gravity.CENTER)
            // A transparent window background lets only the layout's own background show.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_music_default_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edtContinueTime = view.findViewById(R.id.edtContinueTime)
        edtIntervalTime = view.findViewById(R.id.edtIntervalTime)
        ckContinueTime = view.findViewById(R.id.ckContinueTime)
        ckIntervalTime = view.findViewById(R.id.ckIntervalTime)
        val rlCloseContinue: RelativeLayout = view.findViewById(R.id.rlCloseContinue)
        val rlCloseInterval: RelativeLayout = view.findViewById(R.id.rlCloseInterval)
        val btnNegative: Button = view.findViewById(R.id.btn_dlg_negative)
        val btnPositive: Button = view.findViewById(R.id.btn_dlg_positive)

        // The clear buttons show only while their field has text.
        edtContinueTime?.doAfterTextChanged { rlCloseContinue.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
        edtIntervalTime?.doAfterTextChanged { rlCloseInterval.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
        // Clearing the text triggers the listener above, which hides the clear button again.
        rlCloseContinue.setOnClickListener { edtContinueTime?.setText("") }
        rlCloseInterval.setOnClickListener { edtIntervalTime?.setText("") }
        // The fields are filled after the listeners are added, so the clear buttons show for the
        // filled-in values.
        edtContinueTime?.setText(DataMusic.continueTimeNormal.toString())
        edtIntervalTime?.setText(DataMusic.intervalTimeNormal.toString())

        if (okStr.isEmpty()) btnPositive.setText(R.string.ok) else btnPositive.text = okStr
        if (cancelStr.isEmpty()) btnNegative.setText(R.string.cancel) else btnNegative.text = cancelStr
        btnNegative.setOnClickListener { dismiss() }
        btnPositive.setOnClickListener { confirm() }
    }

    private fun confirm() {
        // A missing field gives the text "null", because null.toString() is "null", so it fails
        // the number check, not the empty check.
        val continueStr = edtContinueTime?.text?.trim().toString()
        val intervalStr = edtIntervalTime?.text?.trim().toString()
        // The duration is required; an empty interval counts as 0.
        if (continueStr.isEmpty()) {
            edtContinueTime?.requestFocus()
            Toaster.show(getString(R.string.str_macro_duration_time_empty))
            return
        }
        // Input that is not a whole number, or that is out of Int range such as 3000000000, gives
        // null and shows the number toast.
        val continueTime = continueStr.toIntOrNull()
        val intervalTime = if (intervalStr.isEmpty()) 0 else intervalStr.toIntOrNull()
        if (continueTime == null || intervalTime == null) {
            Toaster.show(getString(R.string.str_macro_time_num))
            return
        }
        if (continueTime <= 0) {
            // The arguments 1 and 0 are the smallest values each message allows.
            Toaster.show(getString(R.string.str_music_continue_time_zero, 1))
            return
        }
        if (intervalTime < 0) {
            Toaster.show(getString(R.string.str_music_interval_time_zero, 0))
            return
        }
        val max = DataMusic.maxTouchDuration
        // Adding as Long keeps the sum from overflowing Int. Example: duration 800 and interval
        // 300 give 1100, which is checked against max.
        if (continueTime.toLong() + intervalTime > max) {
            Toaster.show(getString(R.string.str_music_max_time_tip2, max / 1000))
            return
        }
        val ckTime = ckContinueTime?.isChecked == true
        val ckInterval = ckIntervalTime?.isChecked == true
        // With neither box ticked, existing notes keep their times, so channel lengths do not
        // change and are not checked.
        if (ckTime || ckInterval) {
            val left = lengthAfter(listLeft, ckTime, ckInterval, continueTime, intervalTime)
            val right = lengthAfter(listRight, ckTime, ckInterval, continueTime, intervalTime)
            // Synced channels get one shared message if either side is too long; otherwise the
            // message names the side.
            if (isSync && (left > max || right > max)) {
                Toaster.show(getString(R.string.str_music_max_time_tip, max / 1000))
                return
            }
            if (left > max) {
                Toaster.show(getString(R.string.str_music_max_time_tip_left, max / 1000))
                return
            }
            if (right > max) {
                Toaster.show(getString(R.string.str_music_max_time_tip_right, max / 1000))
                return
            }
        }
        // A re-created dialog has no listener, so confirming only closes it.
        mListener?.content(pos, ckTime, ckInterval, continueTime, intervalTime)
        dismiss()
    }

    /** The channel's length once the new times are applied; the last note keeps no interval. */
    private fun lengthAfter(list: List<ChannelData>, ckTime: Boolean, ckInterval: Boolean, continueTime: Int, intervalTime: Int): Long {
        var total = 0L
        list.forEachIndexed { index, data ->
            total += if (ckTime) continueTime else data.continueTime
            // The last note's interval is dropped only when the new interval is applied; otherwise
            // every note keeps its own interval, including the last.
            total += if (!ckInterval) data.intervalTime else if (index == list.size - 1) 0 else intervalTime
        }
        return total
    }
}
