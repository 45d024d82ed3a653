/*
 * Shows a slide-to-verify puzzle dialog in which a seek bar moves the piece inside a
 * SwipeCaptchaView. Releasing the bar asks the view to check the match. On success the dialog
 * toasts and closes, and on failure the puzzle resets. The change button picks one of two remote
 * images at random, loads it through Glide, rebuilds the puzzle and starts a countdown that keeps
 * the button disabled. The countdown timer is kept in a field so onDestroyView can cancel it
 * before its callbacks touch views that are gone.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.inter.YesOrNoCallBack
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.view.picCheck.SwipeCaptchaView
import com.fenrotia.mobapad.ui.config.BaseDialogFragment
import kotlin.random.Random

class DialogVerifyCode: BaseDialogFragment() {

    // 回调不会被保存，读取时始终为 null
    var yesOrNoCallBack: YesOrNoCallBack?
        get() = null
        set(value) {}

    val TAG: String = DialogVerifyCode::class.java.simpleName

    var mSwipeCaptchaView: SwipeCaptchaView? = null
    var seekBarHint: TextView? = null
    var btnChange: TextView? = null
    var mSeekBar: SeekBar? = null
    /**
     * Countdown length in milliseconds for CountDownTimer: 120*50 = 6000 ms. With 1000 ms ticks
     * the button stays locked about six seconds.
     */
    var timeCount = 120*50L
    private var verifyTimer: CountDownTimer? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateView runs after onCreateDialog, so the dialog exists here. The window is made
        // full width and wrap height, and the background is made transparent so only the layout's
        // own background shows.
        val window = dialog!!.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.dialog_verify_main, container, false)
    }

    override fun onDestroyView() {
        // Cancelling first stops onTick or onFinish from writing to the button after the view is
        // destroyed.
        verifyTimer?.cancel()
        verifyTimer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSwipeCaptchaView = view.findViewById(R.id.swipeCaptchaView)
        seekBarHint = view.findViewById(R.id.seekBarHint)
        mSeekBar = view.findViewById(R.id.mSeekBar)
        btnChange = view.findViewById(R.id.btnChange)
        btnChange?.setOnClickListener {
            if(btnChange!=null&&!DoubleUtils.isFastDoubleClick()){
                // The current image is rebuilt at once, and the async load rebuilds it again when
                // the new bitmap arrives. The bar is re-enabled and zeroed because a success
                // disables it.
                startCountdown(btnChange!!)
                reFreshPic()
                mSwipeCaptchaView?.createCaptcha()
                mSeekBar?.isEnabled=true
                mSeekBar?.progress=0
            }
        }
        mSwipeCaptchaView?.setOnCaptchaMatchCallback(object: SwipeCaptchaView.OnCaptchaMatchCallback {

            override fun matchSuccess(swipeCaptchaView: SwipeCaptchaView) {
                Toaster.show("验证成功")
                // Disabling the bar blocks further drags and matches before the dismiss takes
                // effect.
                mSeekBar?.isEnabled = false
                yesOrNoCallBack
                this@DialogVerifyCode.dismiss()
            }

            override fun matchFailed(swipeCaptchaView: SwipeCaptchaView) {
                Toaster.show("验证失败")
                // The piece and the bar both go back to the start so the user can retry.
                swipeCaptchaView.resetCaptcha()
                mSeekBar?.progress = 0
                yesOrNoCallBack
            }
        })
        seekBarHint?.visibility = View.VISIBLE
        mSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so a programmatic reset to 0 also moves the piece back.
                mSwipeCaptchaView?.setCurrentSwipeValue(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                val maxValue =mSwipeCaptchaView?.maxSwipeValue
                if (maxValue != null) {
                    // Setting max at each touch start keeps seek bar units equal to the view's
                    // swipe units. If the view is null, the old max stays.
                    mSeekBar?.max = maxValue
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
               KLog2.d("jdoe","onStopTrackingTouch() called with: seekBar = [$seekBar]")
                // Matching runs only on release, not while dragging.
                mSwipeCaptchaView?.matchCaptcha()
            }
        })

    }

    fun isRandomOdd(start: Int, end: Int): Boolean {
        // The end bound is exclusive, so (1,10) draws 1 to 9. Five of those nine values are odd,
        // so this returns true about 5/9 of the time.
        val randomNumber = Random.nextInt(start, end)
        return randomNumber % 2 != 0
    }


    private fun startCountdown(tvBtnChange: TextView) {
        // Each call builds a new timer and stores it in verifyTimer.
        val countDownTimer = object : CountDownTimer(timeCount, 1000) { // 按 timeCount 倒计时，每1秒触发回调
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4500 ms left shows 4.
                val seconds = millisUntilFinished / 1000
                val string = String.format(getString(R.string.str_register_item31), seconds)
                tvBtnChange.text = string
                // The button is disabled on every tick and is only re-enabled in onFinish.
                btnChange?.isEnabled=false
            }

            override fun onFinish() {
                tvBtnChange.text = getString(R.string.str_register_item3)
                btnChange?.isEnabled=true
            }
        }
        verifyTimer = countDownTimer
        countDownTimer.start()
    }

    fun reFreshPic(){
        var imageUrl = if(isRandomOdd(1,10)){
            "https://images.pexels.com/photos/28147837/pexels-photo-28147837.jpeg?auto=compress&cs=tinysrgb&w=600&lazy=load"
        }else{
            "https://images.pexels.com/photos/17525263/pexels-photo-17525263.jpeg?auto=compress&cs=tinysrgb&w=600&lazy=load"
        }
        // When the fragment is detached, context is null and no image is loaded.
        context?.let {
            Glide.with(it)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        mSwipeCaptchaView?.setImageBitmap(resource)
                        // The puzzle is regenerated so its cut-out matches the new bitmap.
                        mSwipeCaptchaView?.createCaptcha()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Glide calls this when it clears the target, so the view drops the bitmap
                        // it no longer owns.
                        mSwipeCaptchaView?.setImageDrawable(placeholder)
                    }
                })
        }
    }

    fun setDialogClickListener(orNoCallBack: YesOrNoCallBack): DialogVerifyCode {
        yesOrNoCallBack = orNoCallBack
        // Returning this allows chained calls.
        return this
    }
}
