package com.fenrotia.mobapad.newPro.ui.activity

import android.os.Handler
import android.os.Looper
import com.clj.fastble.BleManager
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.Constants
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import com.fenrotia.mobapad.ui.config.WriteConfigUtil
import me.goldze.mvvmhabit.widget.UtilsLoadingLand

/**
 * Applies the music on/off command once the config write reports back, and resets play state when
 * it fails.
 */
class SoundEffectsApplyConfigListener(private val activity: AtySoundEffectsSetMainNew) :
    EditConfigActivity.OnApplyConfigListener {
    override fun success() {
        val handler = Handler(Looper.getMainLooper())

        // 延迟执行某个操作。这里，handler.postDelayed 方法用来延迟执行一段代码，这段代码在 300 毫秒后执行。
        handler.postDelayed({
            UtilsLoadingLand.instance.hideLoadingDialog()
            activity.startCountdown(activity.countAllTime() / 1000)
            activity.startProgressUpdates( activity.countAllTime())
            // Takes the first connected device; nothing is sent if none is connected when the delay
            // fires.
            val device = BleManager.getInstance()
                .getAllConnectedDevice().getOrNull(0) ?: return@postDelayed
            // param1 of 1 sends the music-on command; any other value sends music-off.
            if (activity.param1 == 1){
                WriteConfigUtil.INSTANCE.write(device, Constants.MOBAPAD_MUSICE_ON)
            }else{
                WriteConfigUtil.INSTANCE.write(device, Constants.MOBAPAD_MUSICE_OFF)
            }
        }, 300)
    }

    override fun fail() {
        // Clears the playing flag and the sent-list snapshots, so a new play attempt after a failed
        // write is allowed and writes the lists again.
        activity.isPlayingMusic = false
        activity.tmpPlayListStrLeft = ""
        activity.tmpPlayListStrRight = ""
        UtilsLoadingLand.instance.hideLoadingDialog()
        Toaster.show(activity.getString(R.string.str_music_play_error))
    }
}
