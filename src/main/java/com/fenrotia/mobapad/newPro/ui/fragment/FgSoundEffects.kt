/*
 * Shows and plays the two sound-effect playlists of the current device config, one for power-on
 * and one for power-off, each split into left- and right-channel lists of ChannelData. setDataList
 * copies the lists from DevConfigUtils' current config into four local lists, and countAllTime
 * shows their durations. Edits happen in AtySoundEffectsSetMainNew, which reports back through the
 * isRefreshListMusic LiveData. A play tap compares the local lists with JSON snapshots: if they
 * match, only a play command goes to the first connected BLE device; if not, the config is written
 * through the view model first and played on success. A 200 ms countdown on the shared
 * secondsRemaining field then drives the play icon and blocks further play taps until it ends.
 */
package com.fenrotia.mobapad.newPro.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.clj.fastble.BleManager
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.Constants
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.FgSoundEffectsMainBinding
import com.fenrotia.mobapad.http.entity.ChannelData
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanSoundEffectsList
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.DataConfigInfoStatus
import com.fenrotia.mobapad.newPro.livedata.DataMusic
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsCommon
import com.fenrotia.mobapad.newPro.ui.activity.AtySoundEffectsSetMainNew
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects
import com.fenrotia.mobapad.newPro.utils.getColorExt
import com.fenrotia.mobapad.newPro.utils.getDrawableExt
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsNumber
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import com.fenrotia.mobapad.ui.config.WriteConfigUtil

import me.goldze.mvvmhabit.base.BaseFragment

/**
 * Inflates fg_sound_effects_main with VmSoundEffects as its view model, which this fragment uses
 * only in play to write the config to the device.
 */
class FgSoundEffects : BaseFragment<FgSoundEffectsMainBinding, VmSoundEffects>() {
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_sound_effects_main
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Registers observers and click listeners first, then loads the lists with refreshUI, and only
     * after that takes the snapshots, so the snapshots match the lists just loaded.
     */
    override fun initData() {
        super.initData()
        // This is tied to the fragment's view, so it stops with the view.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(
            viewLifecycleOwner
        ) { type: EnumEditFgType ->
            if (type === EnumEditFgType.SoundEffects) {
                this@FgSoundEffects.refreshUI()
            }
        }
        DataMusic.updateTime()
        val refreshListMusic = LiveDataUtilsCommon.getInstance().isRefreshListMusic
        if (refreshListMusic != null) {
            // An update is applied only when isFresh is 1; typeInt 1 means the power-on playlist
            // and any other value the power-off one.
            refreshListMusic.observe(this) { list: BeanSoundEffectsList? ->
                if (list != null && list.isFresh == 1) {
                    if (list.typeInt == 1) {
                        this@FgSoundEffects.refreshUI()
                        // The snapshots are taken from the strings the editor sent back, not
                        // re-serialized from the local lists, so the next play tap compares the
                        // lists against them.
                        this@FgSoundEffects.tmpPlayListStrLeftOn =
                            list.playListStrLeft
                        this@FgSoundEffects.tmpPlayListStrRightOn =
                            list.playListStrRight
                        // Posting null clears the event, so an observer that attaches later does
                        // not handle the same list again; the null check above ignores the cleared
                        // value.
                        LiveDataUtilsCommon.getInstance().isRefreshListMusic
                            .postValue(null)
                    } else {
                        this@FgSoundEffects.refreshUI()
                        this@FgSoundEffects.tmpPlayListStrLeftOff =
                            list.playListStrLeft
                        this@FgSoundEffects.tmpPlayListStrRightOff =
                            list.playListStrRight
                        LiveDataUtilsCommon.getInstance().isRefreshListMusic
                            .postValue(null)
                    }
                }
            }
        }
        if (this.binding?.clPlayOpen != null) {
            this.binding.clPlayOpen.setOnClickListener { v: View? ->
                this.typeMusic = 1
                val leftTime = this.countAllTimeOn1()
                val rightTime = this.countAllTimeOn2()
                // The per-channel sums are checked separately, so one empty channel is allowed as
                // long as the other has time.
                if (leftTime <= 0 && rightTime <= 0) {
                    Toaster.show(getString(R.string.str_fg_music_not_list_data_empty))
                    return@setOnClickListener
                }
                // A channel holding a single silent entry (sound 0) with the other channel empty
                // also counts as nothing to play. For example, left=[{sound 0, continue 500}] and
                // right=[] passes the total check, but this check stops it.
                if (this.listLeftChannelDataOn.size == 1 && this.listLeftChannelDataOn.get(
                        0
                    ).sound == 0 && this.listRightChannelDataOn.size == 0
                ) {
                    Toaster.show(getString(R.string.str_fg_music_not_list_data_empty))
                    return@setOnClickListener
                }
                if (this.listRightChannelDataOn.size == 1 && this.listRightChannelDataOn[0].sound == 0 && this.listLeftChannelDataOn.size == 0) {
                    Toaster.show(getString(R.string.str_fg_music_not_list_data_empty))
                    return@setOnClickListener
                }
                this.openStatusTime()
            }
        }
        if (this.binding?.clPlayClose != null) {
            this.binding.clPlayClose.setOnClickListener { v: View? ->
                this.typeMusic = 2
                val leftTime = this.countAllTimeOff1()
                val rightTime = this.countAllTimeOff2()
                if (leftTime <= 0 && rightTime <= 0) {
                    Toaster.show(getString(R.string.str_fg_music_not_list_data_empty))
                    return@setOnClickListener
                }
                if (this.listLeftChannelDataOff.size == 1 && this.listLeftChannelDataOff[0].sound == 0 && this.listRightChannelDataOff.size == 0) {
                    Toaster.show(getString(R.string.str_fg_music_not_list_data_empty))
                    return@setOnClickListener
                }
                if (this.listRightChannelDataOff.size == 1 && this.listRightChannelDataOff[0].sound == 0 && this.listLeftChannelDataOff.size == 0) {
                    Toaster.show(getString(R.string.str_fg_music_not_list_data_empty))
                    return@setOnClickListener
                }
                this.openStatusTimeClose()
            }
        }
        if (this.binding?.tvOpenOn != null) {
            this.binding.tvOpenOn.setOnClickListener { v: View? ->
                this.onOpenEnable(
                    true
                )
                // Enabled 1 marks power-on music as on; setDataList treats any value other than 1,
                // such as the 2 set below, as off.
                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.setEnabled(1)
            }
        }
        if (this.binding?.tvOpenOff != null) {
            this.binding.tvOpenOff.setOnClickListener { v: View? ->
                this.onOpenEnable(
                    false
                )
                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.setEnabled(2)
            }
        }
        if (this.binding?.tvCloseOn != null) {
            this.binding.tvCloseOn.setOnClickListener { v: View? ->
                this.onCloseEnable(
                    true
                )
                // Same encoding as the power-on toggles: 1 is on, 2 is off.
                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.setEnabled(1)
            }
        }
        if (this.binding?.tvCloseOff != null) {
            this.binding.tvCloseOff.setOnClickListener { v: View? ->
                this.onCloseEnable(
                    false
                )
                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.setEnabled(2)
            }
        }
        if (this.binding?.llEditOpen != null) {
            // Opens the editor in mode 1 (power-on), passing the snapshots and the current lists
            // as JSON so that the editor can return both.
            this.binding.llEditOpen.setOnClickListener { v: View? ->
                val activity = this.activity
                if (activity != null) {
                    // The fast double-click guard keeps two editor activities from opening with
                    // one tap.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    val tmpPlayListStrLeftOno = this.tmpPlayListStrLeftOn
                    val tmpPlayListStrRightOno = this.tmpPlayListStrRightOn
                    val listLeftChannelDataOno =
                        MyGsonUtils.getInstance().toJson(this.listLeftChannelDataOn)
                    val listRightChannelDataOno =
                        MyGsonUtils.getInstance().toJson(this.listRightChannelDataOn)
                    AtySoundEffectsSetMainNew.startActivity(
                        activity,
                        1,
                        tmpPlayListStrLeftOno,
                        tmpPlayListStrRightOno,
                        listLeftChannelDataOno,
                        listRightChannelDataOno
                    )
                }
            }
        }
        if (this.binding?.llEditClose != null) {
            // Mode 2 opens the editor for the power-off playlist with that playlist's snapshots
            // and lists.
            this.binding.llEditClose.setOnClickListener { v: View? ->
                val activity = this.activity
                if (activity != null) {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    val tmpPlayListStrLeftOffo = this.tmpPlayListStrLeftOff
                    val tmpPlayListStrRightOffo = this.tmpPlayListStrRightOff
                    val listLeftChannelDataOffo =
                        MyGsonUtils.getInstance().toJson(
                            this.listLeftChannelDataOff
                        )
                    val listRightChannelDataOffo =
                        MyGsonUtils.getInstance().toJson(
                            this.listRightChannelDataOff
                        )
                    AtySoundEffectsSetMainNew.startActivity(
                        activity,
                        2,
                        tmpPlayListStrLeftOffo,
                        tmpPlayListStrRightOffo,
                        listLeftChannelDataOffo,
                        listRightChannelDataOffo
                    )
                }
            }
        }
        this.refreshUI()
        // Only when the gamepad's current config is being edited are the snapshots seeded from the
        // loaded lists; this lets an unchanged list play without writing the config first.
        // Otherwise they keep their initial values until the editor reports back.
        if (DevConfigUtils.INSTANCE.isEditCurrentGamePadConfig()) {
            this.tmpPlayListStrLeftOn =
                MyGsonUtils.getInstance().toJson(this.listLeftChannelDataOn)
            this.tmpPlayListStrRightOn =
                MyGsonUtils.getInstance().toJson(this.listRightChannelDataOn)
            this.tmpPlayListStrLeftOff =
                MyGsonUtils.getInstance().toJson(this.listLeftChannelDataOff)
            this.tmpPlayListStrRightOff =
                MyGsonUtils.getInstance().toJson(this.listRightChannelDataOff)
        }
    }

    /**
     * Shows the stop icon on ivView01 while power-on music plays and the start icon otherwise.
     */
    private fun changOnStatusOpen(isPlaying: Boolean) {
        if (isPlaying) {
            if (this.binding?.ivView01 != null) {
                this.binding.ivView01.background = getDrawableExt(R.drawable.icon_play_music_stop)
            }
        } else {
            if (this.binding?.ivView01 != null) {
                this.binding.ivView01.background = getDrawableExt(R.drawable.icon_play_music_start)
            }
        }
    }

    /**
     * Same icon swap as changOnStatusOpen, applied to the power-off row's ivView02.
     */
    private fun changOFFStatusClose(isPlaying: Boolean) {
        if (isPlaying) {
            if (this.binding?.ivView02 != null) {
                this.binding.ivView02.background = getDrawableExt(R.drawable.icon_play_music_stop)
            }
        } else {
            if (this.binding?.ivView02 != null) {
                this.binding.ivView02.background = getDrawableExt(R.drawable.icon_play_music_start)
            }
        }
    }


    //开机音乐/关机音乐状态
    private fun onOpenEnable(enabled: Boolean) {
        // The selected toggle gets white text on shape_radiu_19_ff4437 and the other gets
        // color_content on shape_radiu_19_e2e2e3. The power-on play row is shown only when
        // enabled.
        if (enabled) {
            if (this.binding?.tvOpenOn != null) {
                this.binding.tvOpenOn.setTextColor(getColorExt(R.color.white))
            }
            if (this.binding?.tvOpenOn != null) {
                this.binding.tvOpenOn.background = getDrawableExt(R.drawable.shape_radiu_19_ff4437)
            }
            if (this.binding?.tvOpenOff != null) {
                this.binding.tvOpenOff.setTextColor(getColorExt(R.color.color_content))
            }
            if (this.binding?.tvOpenOff != null) {
                this.binding.tvOpenOff.background = getDrawableExt(R.drawable.shape_radiu_19_e2e2e3)
            }
            if (this.binding?.llPlayOpenStatus != null) {
                this.binding.llPlayOpenStatus.visibility = View.VISIBLE
            }
        } else {
            if (this.binding?.tvOpenOn != null) {
                this.binding.tvOpenOn.setTextColor(getColorExt(R.color.color_content))
            }
            if (this.binding?.tvOpenOff != null) {
                this.binding.tvOpenOff.setTextColor(getColorExt(R.color.white))
            }
            if (this.binding?.tvOpenOn != null) {
                this.binding.tvOpenOn.background = getDrawableExt(R.drawable.shape_radiu_19_e2e2e3)
            }
            if (this.binding?.tvOpenOff != null) {
                this.binding.tvOpenOff.background = getDrawableExt(R.drawable.shape_radiu_19_ff4437)
            }
            if (this.binding?.llPlayOpenStatus != null) {
                this.binding.llPlayOpenStatus.visibility = View.GONE
            }
        }
    }

    //开机音乐/关机音乐状态
    private fun onCloseEnable(enabled: Boolean) {
        // Mirrors onOpenEnable for the power-off toggles and the llPlayCloseStatus row.
        if (enabled) {
            if (this.binding?.tvCloseOn != null) {
                this.binding.tvCloseOn.setTextColor(getColorExt(R.color.white))
            }
            if (this.binding?.tvCloseOff != null) {
                this.binding.tvCloseOff.setTextColor(getColorExt(R.color.color_content))
            }
            if (this.binding?.tvCloseOn != null) {
                this.binding.tvCloseOn.background = getDrawableExt(R.drawable.shape_radiu_19_ff4437)
            }
            if (this.binding?.tvCloseOff != null) {
                this.binding.tvCloseOff.background = getDrawableExt(R.drawable.shape_radiu_19_e2e2e3)
            }
            if (this.binding?.llPlayCloseStatus != null) {
                this.binding.llPlayCloseStatus.visibility = View.VISIBLE
            }
        } else {
            if (this.binding?.tvCloseOn != null) {
                this.binding.tvCloseOn.setTextColor(getColorExt(R.color.color_content))
            }
            if (this.binding?.tvCloseOff != null) {
                this.binding.tvCloseOff.setTextColor(getColorExt(R.color.white))
            }
            if (this.binding?.tvCloseOn != null) {
                this.binding.tvCloseOn.background = getDrawableExt(R.drawable.shape_radiu_19_e2e2e3)
            }
            if (this.binding?.tvCloseOff != null) {
                this.binding.tvCloseOff.background = getDrawableExt(R.drawable.shape_radiu_19_ff4437)
            }
            if (this.binding?.llPlayCloseStatus != null) {
                this.binding.llPlayCloseStatus.visibility = View.GONE
            }
        }
    }

    /**
     * setDataList must run first because the totals are summed from the lists it fills.
     */
    private fun refreshUI() {
        this.setDataList()
        this.countAllTime()
    }

    private fun setDataList() {
        // Creates any missing sections of the config so the reads below can dereference
        // soundEffects, powerOn and powerOff.
        if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects == null) {
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects = DevConfig.SoundEffects()
        } else {
            if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn == null) {
                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn =
                    DevConfig.SoundEffects.PowerOn()
            }
            if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff == null) {
                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff =
                    DevConfig.SoundEffects.PowerOff()
            }
        }
        // Clearing before the refill keeps repeated refreshes from appending the same entries
        // again.
        this.listLeftChannelDataOn.clear()
        this.listRightChannelDataOn.clear()
        this.listLeftChannelDataOff.clear()
        this.listRightChannelDataOff.clear()
        // The toggle styling follows the config: 1 shows on, and any other value shows off.
        if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.getEnabled() == 1) {
            this.onOpenEnable(true)
        } else {
            this.onOpenEnable(false)
        }
        if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.getEnabled() == 1) {
            this.onCloseEnable(true)
        } else {
            this.onCloseEnable(false)
        }
        // A config list that holds exactly one entry with sound 0 counts as empty and is not
        // copied. For example, [{sound 0}] leaves the local list empty, while [] or any list of
        // two or more entries is copied as is. addAll copies references, so the local lists share
        // ChannelData objects with the config.
        if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.getLeftChannelData().size != 1 || DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.getLeftChannelData()[0].getSound() != 0) {
            this.listLeftChannelDataOn.addAll(DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.getLeftChannelData())
        }
        if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.getRightChannelData().size != 1 || DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.getRightChannelData()[0].getSound() != 0) {
            this.listRightChannelDataOn.addAll(DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.getRightChannelData())
        }
        if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.getLeftChannelData().size != 1 || DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.getLeftChannelData()[0].getSound() != 0) {
            this.listLeftChannelDataOff.addAll(DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.getLeftChannelData())
        }
        if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.getRightChannelData().size != 1 || DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.getRightChannelData()[0].getSound() != 0) {
            this.listRightChannelDataOff.addAll(DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.getRightChannelData())
        }
    }

    /**
     * 0 until a play button is tapped, then 1 for power-on or 2 for power-off; play reads it to
     * pick the write type.
     */
    var typeMusic: Int = 0

    /**
     * Each label shows UtilsNumber.countTime of the longer channel's total with "s" appended.
     */
    private fun countAllTime() {
        if (this.binding?.tvOpenAccountTime != null) {
            this.binding.tvOpenAccountTime.text =
                UtilsNumber.getInstance().countTime(countAllTimeOn()) + "s"
        }
        if (this.binding?.tvCloseAccountTime != null) {
            this.binding.tvCloseAccountTime.text =
                UtilsNumber.getInstance().countTime(countAllTimeOff()) + "s"
        }
    }

    /**
     * Each channel's total is the sum of continueTime plus intervalTime of its entries, and the
     * longer channel wins. Example: left [100+50, 200+0] = 350 and right [300+100] = 400 returns
     * 400. The countdown subtracts 200 for each 200 ms tick, so it treats this total as
     * milliseconds.
     */
    private fun countAllTimeOn(): Long {
        var leftTime: Long = 0
        for (channelData in listLeftChannelDataOn) {
            leftTime = leftTime + channelData.getContinueTime() + channelData.getIntervalTime()
        }
        var rightTime: Long = 0
        for (channelData in listRightChannelDataOn) {
            rightTime = rightTime + channelData.getContinueTime() + channelData.getIntervalTime()
        }
        return if (leftTime > rightTime) {
            leftTime
        } else {
            rightTime
        }
    }

    /**
     * Same max-of-channels total as countAllTimeOn, for the power-off lists.
     */
    private fun countAllTimeOff(): Long {
        var leftTime: Long = 0
        for (channelData in listLeftChannelDataOff) {
            leftTime = leftTime + channelData.getContinueTime() + channelData.getIntervalTime()
        }
        var rightTime: Long = 0
        for (channelData in listRightChannelDataOff) {
            rightTime = rightTime + channelData.getContinueTime() + channelData.getIntervalTime()
        }
        return if (leftTime > rightTime) {
            leftTime
        } else {
            rightTime
        }
    }

    /**
     * The per-channel totals below are used only by the play-button checks, which need to know
     * whether each channel has any time of its own.
     */
    private fun countAllTimeOn1(): Long {
        var leftTime: Long = 0
        for (channelData in listLeftChannelDataOn) {
            leftTime = leftTime + channelData.getContinueTime() + channelData.getIntervalTime()
        }
        return leftTime
    }

    private fun countAllTimeOn2(): Long {
        var rightTime: Long = 0
        for (channelData in listRightChannelDataOn) {
            rightTime = rightTime + channelData.getContinueTime() + channelData.getIntervalTime()
        }
        return rightTime
    }

    private fun countAllTimeOff1(): Long {
        var leftTime: Long = 0
        for (channelData in listLeftChannelDataOff) {
            leftTime = leftTime + channelData.getContinueTime() + channelData.getIntervalTime()
        }
        return leftTime
    }

    private fun countAllTimeOff2(): Long {
        var rightTime: Long = 0
        for (channelData in listRightChannelDataOff) {
            rightTime = rightTime + channelData.getContinueTime() + channelData.getIntervalTime()
        }
        return rightTime
    }

    /**
     * Local copies of the config's playlists, filled by setDataList, summed for durations,
     * serialized for snapshots and the editor, and copied back into the config before a write.
     */
    var listLeftChannelDataOn: MutableList<ChannelData> = ArrayList()
    var listRightChannelDataOn: MutableList<ChannelData> = ArrayList()
    var listLeftChannelDataOff: MutableList<ChannelData> = ArrayList()
    var listRightChannelDataOff: MutableList<ChannelData> = ArrayList()

    /**
     * JSON of each playlist as last written or reported by the editor; a play tap writes the
     * config only when the current lists serialize differently.
     */
    var tmpPlayListStrLeftOn: String = ""
    var tmpPlayListStrRightOn: String = ""
    var tmpPlayListStrLeftOff: String = ""
    var tmpPlayListStrRightOff: String = ""

    /**
     * Does nothing while a countdown is running. Equal snapshots skip the config write and play
     * after 300 ms; otherwise the config is updated and written first.
     */
    private fun openStatusTime() {
        if (!isEnableToClick) {
            return
        }
        if (tmpPlayListStrLeftOn.equals(MyGsonUtils.getInstance().toJson(listLeftChannelDataOn)) && tmpPlayListStrRightOn.equals(
                MyGsonUtils.getInstance().toJson(listRightChannelDataOn)
            )
        ) {
            // The delayed block dismisses any dialog and loads the power-on total into
            // secondsRemaining. pauseTimerOpen then cancels any power-off countdown and resets
            // both rows before the stop icon is shown and the power-on countdown starts. Both
            // countdowns share secondsRemaining, so the other one has to stop first. With no
            // connected device, the countdown still runs but no command is sent.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                dismissDialog()
                secondsRemaining = countAllTimeOn()
                closeMusicOff()
                pauseTimerOpen()
                changOnStatusOpen(true)
                startTimerOpen()
                val device = BleManager.getInstance().getAllConnectedDevice().firstOrNull()
                if (device != null) {
                    WriteConfigUtil.INSTANCE.write(device, Constants.MOBAPAD_MUSICE_ON)
                }
            }, 300)
        } else {
            // Playing also switches power-on music on in the config. Clearing first and then
            // adding replaces the config lists with the local ones, and a channel dropped as
            // silent by setDataList is written back as an empty list.
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.setEnabled(1)
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.getLeftChannelData().clear()
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.getRightChannelData().clear()
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.getLeftChannelData()
                .addAll(listLeftChannelDataOn)
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.getRightChannelData()
                .addAll(listRightChannelDataOn)
            // The snapshot is taken now but stored only once the write succeeds, so a later tap
            // after a failed write sends the config again.
            val newPlayListStrLeftOn = MyGsonUtils.getInstance().toJson(listLeftChannelDataOn)
            val newPlayListStrRightOn = MyGsonUtils.getInstance().toJson(listRightChannelDataOn)
            // The success path repeats the delayed play sequence of the unchanged branch. On
            // failure the dialog is closed and an error toast is shown.
            play(object : EditConfigActivity.OnApplyConfigListener {

                override fun success() {
                    tmpPlayListStrLeftOn = newPlayListStrLeftOn
                    tmpPlayListStrRightOn = newPlayListStrRightOn
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        dismissDialog()
                        secondsRemaining = countAllTimeOn()
                        closeMusicOff()
                        pauseTimerOpen()
                        changOnStatusOpen(true)
                        startTimerOpen()
                        val device = BleManager.getInstance().getAllConnectedDevice().firstOrNull()
                        if (device != null) {
                            WriteConfigUtil.INSTANCE.write(device, Constants.MOBAPAD_MUSICE_ON)
                        }
                    }, 300)
                }

                override fun fail() {
                    dismissDialog()
                    Toaster.show(getString(R.string.str_music_play_error))
                }
            })
        }

    }

    /**
     * Mirrors openStatusTime for power-off: pauseTimerClose cancels the power-on countdown, and
     * the power-off command goes to the device.
     */
    private fun openStatusTimeClose() {
        if (!isEnableToClick) {
            return
        }
        if (tmpPlayListStrLeftOff.equals(MyGsonUtils.getInstance().toJson(listLeftChannelDataOff)) && tmpPlayListStrRightOff.equals(
                MyGsonUtils.getInstance().toJson(listRightChannelDataOff)
            )
        ) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                dismissDialog()
                secondsRemaining = countAllTimeOff()
                closeMusicOn()
                pauseTimerClose()
                changOFFStatusClose(true)
                startTimerClose()
                val device = BleManager.getInstance().getAllConnectedDevice().firstOrNull()
                if (device != null) {
                    WriteConfigUtil.INSTANCE.write(device, Constants.MOBAPAD_MUSICE_OFF)
                }
            }, 300)
        } else {
            // Power-off music is switched on and its config lists replaced from the local ones
            // before the write, the same as in the power-on path.
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.setEnabled(1)
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.getLeftChannelData().clear()
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.getRightChannelData().clear()
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.getLeftChannelData()
                .addAll(listLeftChannelDataOff)
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.getRightChannelData()
                .addAll(listRightChannelDataOff)
            val newPlayListStrLeftOff = MyGsonUtils.getInstance().toJson(listLeftChannelDataOff)
            val newPlayListStrRightOff = MyGsonUtils.getInstance().toJson(listRightChannelDataOff)
            // On success the snapshots are updated and the power-off countdown starts after 300
            // ms; on failure the snapshots are kept, so the next tap writes again.
            play(object : EditConfigActivity.OnApplyConfigListener {
                override fun success() {
                    tmpPlayListStrLeftOff = newPlayListStrLeftOff
                    tmpPlayListStrRightOff = newPlayListStrRightOff
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        dismissDialog()
                        secondsRemaining = countAllTimeOff()
                        closeMusicOn()
                        pauseTimerClose()
                        changOFFStatusClose(true)
                        startTimerClose()
                        val device = BleManager.getInstance().getAllConnectedDevice().firstOrNull()
                        if (device != null) {
                            WriteConfigUtil.INSTANCE.write(device, Constants.MOBAPAD_MUSICE_OFF)
                        }
                    }, 300)

                }

                override fun fail() {
                    dismissDialog()
                    Toaster.show(getString(R.string.str_music_play_error))
                }
            })

        }
    }

    /**
     * Picks the write type from typeMusic: 1 gives 10, 2 gives 11, and anything else gives 9. It
     * then applies only that part of the current config, not the whole config, with a
     * str_write_sound_play dialog and no toast. The callers close that dialog in success or fail.
     */
    private fun play(onApplyConfigListener: EditConfigActivity.OnApplyConfigListener) {
        var writeType: Int = 9
        if (this.typeMusic == 1) {
            writeType = 10
        } else if (this.typeMusic == 2) {
            writeType = 11
        }
        val beanWriteConfigType = BeanWriteConfigType.Builder().setIsWriteAll(false).setType(writeType)
            .setIsShowDialog(true).setIsShowToast(false).setStrDialogContent(
                getString(
                    R.string.str_write_sound_play
                )
            ).build()
        // Sets hasChangeMusic before every write, whether or not the write succeeds.
        DataConfigInfoStatus.hasChangeMusic = true
        val config = DevConfigUtils.INSTANCE.getCurConfig()
        if (this.viewModel != null) {
            this.viewModel.applyConfig(config, onApplyConfigListener, beanWriteConfigType)
        }
    }

    /**
     * Resets the power-on row to idle: start icon and the full total in its label. It runs when
     * that countdown ends and whenever either countdown is cancelled.
     */
    private fun methodBOpen() {
        changOnStatusOpen(false)
        if (this.binding?.tvOpenAccountTime != null) {
            this.binding.tvOpenAccountTime.text =
                UtilsNumber.getInstance().countTime(countAllTimeOn()) + "s"
        }
    }

    /**
     * isTimerRunning controls the power-on runnable; wasTimerRunning is read back on state
     * restore.
     */
    private var isTimerRunning = false
    private var wasTimerRunning = false

    /**
     * Captures the starting total so each tick can pass the elapsed time. Example with a total of
     * 500: ticks at 0, 200 and 400 ms report elapsed 0, 200 and 400 as remaining goes 500, 300,
     * 100, then -100, which is clamped to 0. The last tick resets the row, clears the running flag
     * and re-enables play taps; one more scheduled tick then sees the flag off and stops
     * rescheduling.
     */
    fun startTimerOpen() {
        val timeAll = secondsRemaining
        isTimerRunning = true
        updateTask = object : Runnable {
            override fun run() {
                if (isTimerRunning) {
                    if (secondsRemaining > 0) {
                        // Play taps stay blocked for as long as ticks still have time left.
                        isEnableToClick = false
                        updateTimerUIOpen(timeAll - secondsRemaining)
                        secondsRemaining -= 200
                        if (secondsRemaining <= 0) {
                            secondsRemaining = 0
                            methodBOpen()
                            isTimerRunning = false
                            isEnableToClick = true
                        }
                    } else {
                        isTimerRunning = false
                    }
                    handler.postDelayed(this, 200)
                }
            }
        }
        handler.post(updateTask!!)
    }

    /**
     * Stops the power-on countdown by clearing its flag and removing its runnable, then resets
     * both rows to idle.
     */
    fun pauseTimerClose() {
        isTimerRunning = false
        if (updateTask != null) {
            handler.removeCallbacks(updateTask!!)
        }
        methodBOpen()
        methodBClose()
        updateTask = null
    }

    /**
     * Restarts the power-on countdown from the current secondsRemaining only if it is not running.
     * startTimerOpen captures the total again, so elapsed counts from the resume point.
     */
    fun resumeTimer() {
        if (!isTimerRunning) {
            isTimerRunning = true
            startTimerOpen()
        }
    }


    /**
     * Resets the power-off row to idle: start icon and the full power-off total in its label.
     */
    private fun methodBClose() {
        changOFFStatusClose(false)
        if (this.binding?.tvCloseAccountTime != null) {
            this.binding.tvCloseAccountTime.text =
                UtilsNumber.getInstance().countTime(countAllTimeOff()) + "s"
        }
    }

    /**
     * The pending runnables of the power-on and power-off countdowns; each is null after its pause
     * method runs.
     */
    private var updateTask: Runnable? = null
    private var updateTask2: Runnable? = null
    private var wasTimerRunning2 = false

    /**
     * Same 200 ms countdown as startTimerOpen, driven by isTimerRunning2 and updating the
     * power-off row.
     */
    fun startTimerClose() {
        val timeAll = secondsRemaining
        isTimerRunning2 = true
        updateTask2 = object : Runnable {

            override fun run() {
                if (isTimerRunning2) {
                    if (secondsRemaining > 0) {
                        isEnableToClick = false
                        updateTimerUIClose(timeAll - secondsRemaining)
                        secondsRemaining -= 200
                        if (secondsRemaining <= 0) {
                            secondsRemaining = 0
                            methodBClose()
                            isTimerRunning2 = false
                            isEnableToClick = true

                        }
                    } else {
                        isTimerRunning2 = false
                    }
                    handler.postDelayed(this, 200)
                }
            }

        }
        handler.post(updateTask2!!)

    }

    /**
     * Stops the power-off countdown and resets both rows; the power-on play path calls it before
     * starting its own countdown.
     */
    fun pauseTimerOpen() {
        isTimerRunning2 = false
        if (updateTask2 != null) {
            handler.removeCallbacks(updateTask2!!)
        }
        methodBOpen()
        methodBClose()
        updateTask2 = null
    }

    /**
     * Restarts the power-off countdown from the current secondsRemaining if it is not running.
     */
    fun resumeTimer2() {
        if (!isTimerRunning2) {
            isTimerRunning2 = true
            startTimerClose()
        }
    }

    /**
     * Main-looper handler, so every tick runs on the UI thread and can touch the binding.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 1000 until a play path or restored state sets it; both countdowns read and
     * decrement it.
     */
    private var secondsRemaining: Long = (1000).toLong()
    private var isTimerRunning2 = false
    /**
     * False while a countdown has time left; openStatusTime and openStatusTimeClose return early
     * while it is false.
     */
    private var isEnableToClick = true

    /**
     * Reads back the values that onSaveInstanceState stored, under the same keys. If a saved flag
     * is set, the matching row shows the stop icon and its countdown resumes from the restored
     * secondsRemaining.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            secondsRemaining = savedInstanceState.getLong("secondsRemaining")
            isTimerRunning = savedInstanceState.getBoolean("isTimerRunning")
            wasTimerRunning = savedInstanceState.getBoolean("wasTimerRunning")
            wasTimerRunning2 = savedInstanceState.getBoolean("wasTimerRunning2")
        }
        if (wasTimerRunning) {
            changOnStatusOpen(true)
            startTimerOpen()
        }
        if (wasTimerRunning2) {
            changOFFStatusClose(true)
            startTimerClose()
        }
    }

    fun closeMusicOff() {
    }

    private fun updateTimerUIOpen(elapsed: Long) {
    }

    fun closeMusicOn() {
    }

    private fun updateTimerUIClose(elapsed: Long) {
    }


    /**
     * The keys here must match the ones read in onViewStateRestored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("secondsRemaining", secondsRemaining)
        outState.putBoolean("isTimerRunning", isTimerRunning)
        outState.putBoolean("wasTimerRunning", wasTimerRunning)
        outState.putBoolean("wasTimerRunning2", wasTimerRunning2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every countdown tick still queued on this handler so none runs after the view is
        // gone. The delayed 300 ms play blocks are posted through their own Handler instances.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val TAG = "ComboAttackFragment"

        @JvmStatic
        fun newInstance(type: Int): FgSoundEffects {
            val fragment = FgSoundEffects()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
