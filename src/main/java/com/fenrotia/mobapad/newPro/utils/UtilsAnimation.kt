/*
 * Provides one shared helper that plays a short horizontal shake on a view.
 */
package com.fenrotia.mobapad.newPro.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

class UtilsAnimation {

    companion object {
        private var flag: Boolean = false

        @JvmStatic
        fun getInstance(): UtilsAnimation {
            return CommonSingletonHolder.holder
        }
    }

    init {
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        } else {
            flag = true
        }
    }

    private object CommonSingletonHolder {

        val holder = UtilsAnimation()
    }
    //通过 TranslateAnimation 实现左右摇晃效果。
    fun startShakeAnimation(view: View) {
        // Moves the view between 20 pixels left and 20 pixels right of its place, with no vertical
        // offset.
        val animation = TranslateAnimation(-20f, 20f, 0f, 0f)
        animation.duration = 50
        // With repeatCount 8 the 50 ms pass runs 9 times, and REVERSE alternates its direction,
        // about 450 ms in all.
        animation.repeatCount = 8
        animation.repeatMode = Animation.REVERSE
        view.startAnimation(animation)
    }
}
