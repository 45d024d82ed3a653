package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import com.clj.fastble.BleManager
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.config.Constants
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.AtySoundEffectsSetMainNewBinding
import com.fenrotia.mobapad.http.entity.ChannelData
import com.fenrotia.mobapad.newPro.bean.BeanSoundEffectsList
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.livedata.DataConfigInfoStatus
import com.fenrotia.mobapad.newPro.livedata.DataMusic
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsCommon
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsNumber
import com.fenrotia.mobapad.newPro.utils.UtilsToast
import com.fenrotia.mobapad.newPro.view.custom.CustomTabMusicView
import com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView
import com.fenrotia.mobapad.newPro.view.dialog.DialogMusic
import com.fenrotia.mobapad.newPro.view.dialog.DialogMusicDefaultTime
import com.fenrotia.mobapad.ui.config.DeviceConfigSessionGuard
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import com.fenrotia.mobapad.ui.config.WriteConfigUtil
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.widget.UtilsLoadingLand
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig

/**
 * The screen is driven by a data-binding class and the VmSoundEffects view model; applyConfig on
 * that view model is the only path shown here that pushes the config toward the device.
 */
class AtySoundEffectsSetMainNew : CommonActivity<AtySoundEffectsSetMainNewBinding, VmSoundEffects>() {

    /**
     * Re-hides the status and navigation bars every time the window regains focus, for example
     * after a dialog closes, because bars revealed by a swipe or by another window would otherwise
     * stay visible. API 30 and above use WindowInsetsController with transient swipe-to-show bars;
     * older versions fall back to the systemUiVisibility flags with immersive sticky mode.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.apply {
                    hide(WindowInsets.Type.statusBars())
                    hide(WindowInsets.Type.navigationBars())
                    systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    /**
     * The value -1 marks "not yet captured"; the first main-thread call to getResources stores
     * AutoSizeConfig's screen size here before the size getter overwrites the global values.
     */
    private var originalAutoSizeScreenWidth: Int = -1
    private var originalAutoSizeScreenHeight: Int = -1
    /**
     * Every main-thread call while the activity is alive evaluates size, which rewrites
     * AutoSizeConfig's global screen width and height, and then converts the resources' density
     * using that value as the design dimension, based on width because the last argument is true.
     * Calls from other threads, or after onDestroy has set isActivityDestroyed, return the
     * unadjusted resources.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if (Looper.myLooper() == Looper.getMainLooper() && !isActivityDestroyed) {
            val config: AutoSizeConfig = AutoSizeConfig.getInstance()
            if (originalAutoSizeScreenWidth < 0) {
                originalAutoSizeScreenWidth = config.screenWidth
                originalAutoSizeScreenHeight = config.screenHeight
            }
            AutoSizeCompat.autoConvertDensity(resources, size, true)
        }
        return resources
    }

    /**
     * getPotPos always runs first, so the global AutoSize size is set portrait-style; in landscape
     * getLandPos then overwrites it with the swapped values. For example, if getSysWidth returns
     * 1080 and getSysHeight 2340, portrait yields 1080f and landscape sets width 2340, height 1080
     * and yields 2340f.
     */
    val size: Float
        get() {
            val size = getPotPos()
            return (if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) getLandPos() else size).toFloat()
        }

    //获取竖屏时
    private fun getPotPos(): Int {
        AutoSizeConfig.getInstance().setScreenWidth(CommonApplication.getInstance().getSysWidth())
        AutoSizeConfig.getInstance().setScreenHeight(CommonApplication.getInstance().getSysHeight())
        return CommonApplication.getInstance().getSysWidth()
    }

    //横屏屏幕宽度
    private fun getLandPos(): Int {
        AutoSizeConfig.getInstance()
            .setScreenWidth(CommonApplication.getInstance().getSysHeight())
        AutoSizeConfig.getInstance().setScreenHeight(CommonApplication.getInstance().getSysWidth())
        return CommonApplication.getInstance().getSysHeight()
    }


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_sound_effects_set_main_new
    }

    /**
     * Looks up the framework boolean resource config_showNavigationBar by name; getIdentifier
     * returns 0 when the resource does not exist, so only a positive id is trusted. Without it,
     * the fallback treats the absence of both a permanent menu key and a hardware back key as
     * meaning an on-screen bar is present. Each path logs its result before returning.
     */
    fun hasNavigationBar3(context: Context): Boolean {
        val resources = context.resources
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        if (id > 0) {
            val has = resources.getBoolean(id)
            hasNavaigation("hasNavigationBar3", has)
            return resources.getBoolean(id)
        }

        // 备用检测方案
        val vc = ViewConfiguration.get(context)
        val hasMenuKey = vc.hasPermanentMenuKey()
        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        val has = !hasMenuKey && !hasBackKey
        hasNavaigation("hasNavigationBar3", has)
        return !hasMenuKey && !hasBackKey
    }

    /**
     * Compares the full physical display size with the size available to the app; any difference
     * on either axis counts as a navigation bar. For example, a real size of 1080x2340 against a
     * usable size of 1080x2214 returns true.
     */
    fun hasNavigationBar1(context: Context): Boolean {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        val realSize = Point()
        display.getSize(size)
        display.getRealSize(realSize)
        val has = realSize.x > size.x || realSize.y > size.y
        hasNavaigation("hasNavigationBar1", has)
        return realSize.x > size.x || realSize.y > size.y
    }

    //获取系统底部导航栏的状态
    fun hasNavigationBar2(context: Context): Boolean {
        var status: String? = null
        try {
            status = Settings.System.getString(
                context.contentResolver,
                "navigationbar_is_hidden"
            )
        } catch (e: Exception) {
        }
        val isNavigationBarHide = "1" == status

        hasNavaigation("hasNavigationBar2", !isNavigationBarHide)
        return !isNavigationBarHide
    }


    /**
     * Only logs which detector ran and whether it found a navigation bar; it changes no state.
     */
    private fun hasNavaigation(strWhy: String, has: Boolean) {
        if (has) {
            KLog2.i("导航栏：${strWhy}- 有导航栏！")
        } else {
            KLog2.i("导航栏：${strWhy}- 无导航栏！")
        }
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * The session check runs before super.onCreate, and when no editing session is active the
     * saved instance state is replaced by null so that no stale state is restored.
     * exitInvalidEditingSession is then handed this activity and its class name, and initData
     * skips all of its setup while the flag is true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Only continue when an editing session is active
        invalidEditingSession = !DeviceConfigSessionGuard.hasActiveEditingSession()
        super.onCreate(if (invalidEditingSession) null else savedInstanceState)
        if (invalidEditingSession) {
            val simpleName = AtySoundEffectsSetMainNew::class.java.simpleName
            DeviceConfigSessionGuard.exitInvalidEditingSession(this, simpleName)
        }
    }

    /**
     * All screen setup lives inside the guard, so an invalid editing session leaves only the base
     * class initialisation.
     */
    override fun initData() {
        super.initData()

        if (!invalidEditingSession) {
            KLog2.i("进入了AtySoundEffectsSetMainNew")
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            ImmersionBar.with(this)//全面屏适配
                .transparentNavigationBar()
                .fullScreen(false)
                .init()

            // A missing param1 extra defaults to 1, the power-on effect; missing string extras
            // become "", which the parsing below treats as "no list supplied".
            param1 = intent.getIntExtra(EXTRA_PARAM1, 1)
            tmpPlayListStrLeft = intent.getStringExtra(EXTRA_PARAM11) ?: ""
            tmpPlayListStrRight = intent.getStringExtra(EXTRA_PARAM12) ?: ""
            param2 = intent.getStringExtra(EXTRA_PARAM2) ?: ""
            param3 = intent.getStringExtra(EXTRA_PARAM3) ?: ""

            // Everything after this point dereferences getCurConfig without checks, so a missing
            // config ends the screen with a toast before any list is parsed.
            if (DevConfigUtils.INSTANCE.getCurConfig() == null) {
                Toaster.show(R.string.str_config_read_error)
                finish()
                return
            }
            // isEnabled keeps the section's enabled flag as it was on entry, because play and the
            // end of the countdown force the flag to 1, while save and back write this stored
            // value back.
            if (param1 == 1) {
                isEnabled = DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn().getEnabled()
                DataMusic.updateTimeOn()
            } else {
                isEnabled = DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff().getEnabled()
                DataMusic.updateTimeOff()
            }

            // Each list is replaced only when its JSON extra is non-empty;
            // TypeToken.getParameterized builds the runtime type List<ChannelData> so that Gson
            // can create ChannelData elements rather than untyped maps.
            var mParam2: String? = if (param2.length > 0) param2 else null
            if (mParam2 != null) {
                listLeft.clear()
                val type: Type = TypeToken.getParameterized(
                    List::class.java, ChannelData::class.java
                ).type
                listLeft.addAll(
                    MyGsonUtils.getInstance()
                        .fromJson<MutableList<ChannelData>>(mParam2, type)
                )
            }
            var mParam3: String? = if (param3.length > 0) param3 else null
            if (mParam3 != null) {
                listRight.clear()
                val type: Type = TypeToken.getParameterized(
                    List::class.java, ChannelData::class.java
                ).type
                listRight.addAll(
                    MyGsonUtils.getInstance()
                        .fromJson<MutableList<ChannelData>>(mParam3, type)
                )
            }
            // Keeps the entry at index 0 whatever its sound is and drops every later entry whose
            // sound is 0. The counter advances for removed entries too, so it counts original
            // positions. For example, sounds [0, 5, 0, 7] become [0, 5, 7]. A zero entry at the
            // head is the placeholder that the key handlers insert when one channel starts empty
            // while the other already has notes.
            var iter = listLeft.iterator()
            var i = 0
            while (iter.hasNext()) {
                val elem = iter.next()
                if (i > 0) {
                    if (elem.sound == 0) {
                        iter.remove()
                    }
                }
                i++
            }

            iter = listRight.iterator()
            i = 0
            while (iter.hasNext()) {
                val elem = iter.next()
                if (i > 0) {
                    if (elem.sound == 0) {
                        iter.remove()
                    }
                }
                i++
            }

            // The backups are built field by field from new ChannelData objects, so later in-place
            // edits to the live notes, such as interval resets or cleared idTime values, never
            // reach them; reSet and back depend on that.
            listLeftBackUp.clear()
            listRightBackUp.clear()

            for (source in listLeft) {
                val copy = ChannelData()
                copy.sound = source.sound
                copy.continueTime = source.continueTime
                copy.intervalTime = source.intervalTime
                copy.isFinish = source.isFinish
                copy.idTime = source.idTime
                listLeftBackUp.add(copy)
            }

            for (source in listRight) {
                val copy = ChannelData()
                copy.sound = source.sound
                copy.continueTime = source.continueTime
                copy.intervalTime = source.intervalTime
                copy.isFinish = source.isFinish
                copy.idTime = source.idTime
                listRightBackUp.add(copy)
            }

            // The title names the power-on or power-off effect, and the right-hand bar button
            // becomes the save action that onRihtListener handles.
            if (param1 == 1) {
                setTitle(R.string.str_fg_music_item1)
            } else {
                setTitle(R.string.str_fg_music_item3)
            }
            setRightTx(getString(R.string.save))

            // The timeline view takes both lists together, while each keyboard view below gets
            // only its own channel.
            if (listLeft != null && listLeft.size >= 0) {
                if (listRight != null && listRight.size >= 0) {
                    binding?.customTabMusic?.setList(listLeft, listRight)
                }
            }

            // countAllTime is called here for its side effect of filling in the total-time label.
            countAllTime()

            // These type values come back as the type argument of the keyboard callbacks: 1 for
            // the left channel and 2 for the right.
            binding?.pianoKeyboradViewLeft?.setTypeMusic(1)
            binding?.pianoKeyboradViewRight?.setTypeMusic(2)

            binding?.pianoKeyboradViewLeft?.setList(listLeft)
            binding?.pianoKeyboradViewRight?.setList(listRight)

            // On any touch, the touched keyboard is given the opposite channel's list through
            // setAnotherList. Both keyboards share the same body and choose which view to update
            // by type, not by which listener fired.
            binding?.pianoKeyboradViewLeft?.setOnCustomTouchListener(object :
                PianoKeyboardView.OnCustomTouchListener {
                override fun onTouch(type: Int, event: MotionEvent) {//type == 1 左边 type == 2右边
                    if (type == 1) {
                        binding?.pianoKeyboradViewLeft?.setAnotherList(listRight)
                    } else {
                        binding?.pianoKeyboradViewRight?.setAnotherList(listLeft)
                    }
                }
            })
            binding?.pianoKeyboradViewRight?.setOnCustomTouchListener(object :
                PianoKeyboardView.OnCustomTouchListener {
                override fun onTouch(type: Int, event: MotionEvent) {
                    if (type == 1) {
                        binding?.pianoKeyboradViewLeft?.setAnotherList(listRight)
                    } else {
                        binding?.pianoKeyboradViewRight?.setAnotherList(listLeft)
                    }
                }
            })

            // A tap on a note in the timeline opens DialogMusic for that note, but only when no
            // key is held and the tap is not a fast double click.
            binding?.customTabMusic?.setOnlistenerPosition(object :
                CustomTabMusicView.OnProgressClickListener {
                override fun onProgressClick(
                    type: Int,//左边还是右边
                    index: Int
                ) { //index：点击了第几个
                    if (!returnOnTouchIng()) {
                        return
                    }
                    if (DoubleUtils.isFastDoubleClick()) {
                        return
                    }
                    // addInt is the time budget the tapped note may occupy: the maximum duration
                    // minus the channel's current total, plus the note's own continue and interval
                    // times, which the edit would replace. For example, with a maximum of 10000, a
                    // channel total of 6000 and a note of 1000 + 200, the budget is 5200 ms.
                    var addInt: Long = DataMusic.maxTouchDuration//录音最大支持的时间
                    var isLastTmp = false //是否是最后一个
                    // isLastTmp tells the dialog whether the tapped note is the channel's final
                    // entry.
                    if (type == 1) {
                        if (listLeft.size - 1 == index) {
                            isLastTmp = true
                        }
                        addInt = DataMusic.maxTouchDuration - countLeftTime() + listLeft.get(index).continueTime + listLeft.get(index).intervalTime
                    } else {
                        if (listRight.size - 1 == index) {
                            isLastTmp = true
                        }
                        addInt = DataMusic.maxTouchDuration - countRightTime() + listRight.get(index).continueTime + listRight.get(index).intervalTime
                    }
                    val xx: DialogMusic = DialogMusic(
                        isLastTmp,
                        index,
                        addInt.toInt(),
                        type,
                        if (type == 1) listLeft.get(index)
                        else listRight.get(index),
                        "",
                        "",
                        SoundEffectsMusicDialogCallBack(this@AtySoundEffectsSetMainNew)
                    )
                    xx.showDialog(supportFragmentManager, "Music")
                }

                // A long press deletes the note. When the list is just the zero placeholder plus
                // the pressed note at index 1, the whole list is cleared so that no lone
                // placeholder remains.
                override fun onProgressLongClick(type: Int, index: Int) {
                    if (!returnOnTouchIng()) {
                        return
                    }
                    val isInAtmosphere: Boolean = binding.ckView.isChecked()

                    if (type == 1) { //列表一
                        if (index == 1 && listLeft.size == 2 && listLeft.get(0).sound == 0) {
                            listLeft.clear() //删除列表
                        } else {
                            // In sync mode, the first note in the right channel whose idTime
                            // equals the deleted note's non-empty idTime is removed as well. Notes
                            // recorded before sync was switched on have an empty idTime and never
                            // match.
                            if (isInAtmosphere) {
                                val iter: MutableIterator<ChannelData> = listRight.iterator()
                                while (iter.hasNext()) {
                                    val elem = iter.next()
                                    if (listLeft.get(index).idTime == elem.idTime) {
                                        if (elem.idTime.length > 0) {
                                            if (index == listRight.size - 1 && listRight.size > 1) {
                                                listRight.get(index - 1).intervalTime = 0
                                            }
                                            iter.remove()
                                            break
                                        }
                                    }
                                }
                            }
                            // When the last note of a list with more than one entry is removed,
                            // the new last note's interval is set to 0, so no trailing gap is left
                            // in the totals.
                            if (index == listLeft.size - 1 && listLeft.size > 1) {
                                listLeft.get(index - 1).intervalTime = 0;
                            }
                            listLeft.removeAt(index)
                        }
                    } else {
                        if (index == 1 && listRight.size == 2 && listRight.get(0).sound == 0) {
                            listRight.clear() //删除列表
                        } else {
                            if (isInAtmosphere) {
                                val iter: MutableIterator<ChannelData> = listLeft.iterator()
                                while (iter.hasNext()) {
                                    val elem = iter.next()
                                    if (listRight.get(index).idTime == elem.idTime) {
                                        if (elem.idTime.length > 0) {
                                            if (index == listLeft.size - 1 && listLeft.size > 1) {
                                                listLeft.get(index - 1).intervalTime = 0
                                            }
                                            iter.remove()
                                            break
                                        }
                                    }
                                }
                            }
                            if (index == listRight.size - 1 && listRight.size > 1) {
                                listRight.get(index - 1).intervalTime = 0;
                            }
                            listRight.removeAt(index)
                        }
                    }

                    // After a deletion, both keyboards, the timeline and the total label are
                    // refreshed from the edited lists.
                    binding.pianoKeyboradViewLeft.setList(listLeft)
                    binding.pianoKeyboradViewRight.setList(listRight)
                    binding.customTabMusic.setList(listLeft, listRight)
                    countAllTime()
                }

                override fun onReturnList(listLeft: List<ChannelData>, listRight: List<ChannelData>) {
                }

            })
            // Toggles the sync checkbox through the row's click handler. Turning sync on blanks
            // idTime on every existing note, so only notes recorded from now on can be paired for
            // deletion by a long press. Both keyboards are then told the new state.
            binding?.viewConstraintLayoutCheck?.setOnClickListener(View.OnClickListener {
                if (!returnOnTouchIng()) {
                    return@OnClickListener
                }
                val isCheck: Boolean = binding.ckView.isChecked()
                binding.ckView.setChecked(!isCheck)
                if (!isCheck) {//选中
                    for (data in listLeft) {
                        data.idTime = ""
                    }
                    for (data in listRight) {
                        data.idTime = ""
                    }
                }
                binding.pianoKeyboradViewLeft.setIsSync(binding.ckView.isChecked())
                binding.pianoKeyboradViewRight.setIsSync(binding.ckView.isChecked())
            })

            // Each keyboard reports a left/right sync status change, and the handler forwards it
            // to the other keyboard; the right keyboard takes it as the left flag, and vice versa.
            binding?.pianoKeyboradViewLeft?.setOnCallBackLeftRightStatus(object :
                PianoKeyboardView.OnCallBackLeftRightStatus {
                override fun onClick(type: Int, isSync: Boolean) {
                    binding?.pianoKeyboradViewRight?.setOtherMusicLeftBoolean(isSync)
                }

            })
            binding?.pianoKeyboradViewRight?.setOnCallBackLeftRightStatus(object :
                PianoKeyboardView.OnCallBackLeftRightStatus {
                override fun onClick(type: Int, isSync: Boolean) {
                    binding?.pianoKeyboradViewLeft?.setOtherMusicRightBoolean(isSync)
                }
            })

            // A position chosen on one keyboard is forwarded to the other keyboard as the opposite
            // side's position.
            binding?.pianoKeyboradViewLeft?.setOnMusicReturnClickListener(object :
                PianoKeyboardView.OnMusicReturnClickListener {
                override fun onClick(type: Int, position: Int) {
                    binding?.pianoKeyboradViewRight?.setOtherMusicIntLeft(position)
                }
            })
            binding?.pianoKeyboradViewRight?.setOnMusicReturnClickListener(object :
                PianoKeyboardView.OnMusicReturnClickListener {
                override fun onClick(type: Int, position: Int) {
                    binding?.pianoKeyboradViewLeft?.setOtherMusicIntRight(position)
                }
            })

            // Handles press and release events from the left keyboard. down marks a new press; on
            // release, isFinish tells a completed note apart from an in-progress duration update.
            binding?.pianoKeyboradViewLeft?.setClickOnlistener(object :
                PianoKeyboardView.OnKeyClickListener {
                override fun onClick(
                    down: Boolean,
                    channelData: ChannelData
                ) {
                    val isInAtm = binding.ckView.isChecked()

                    if (down) {
                        // The timestamped idTime is copied into the mirrored note below, which is
                        // what lets a later long press remove both halves of a synced pair.
                        // leftTouchIng blocks other editing actions until the release arrives.
                        channelData.idTime = "left_" + System.currentTimeMillis()
                        leftTouchIng = true

                        // 左边列表为空而右边已有音符时，先在左边补一个空数据
                        if (listLeft.size == 0 && listRight.size > 0 && (listRight.get(0).sound != 0)) {
                            val zero: ChannelData = ChannelData()
                            zero.continueTime = 0
                            zero.intervalTime = 0
                            zero.sound = 0
                            zero.isFinish = true
                            listLeft.add(zero)
                        }
                        listLeft.add(channelData)
                        // The note before the new one gets the default gap,
                        // DataMusic.intervalTimeNormal, when it has no gap yet; the zero-sound
                        // placeholder is excluded, so its interval stays 0.
                        if (listLeft.size > 1 && listLeft.get(listLeft.size - 2).intervalTime == 0 && (listLeft.get(listLeft.size - 2)
                                .sound != 0)
                        ) {
                            listLeft.get(listLeft.size - 2).intervalTime =
                                DataMusic.intervalTimeNormal.toInt()
                        }

                        // The mirrored note is a separate ChannelData with the same fields, so
                        // later edits to one channel do not change the other. It is added only if
                        // checkResidueTime finds room in the right channel for its continueTime;
                        // otherwise a toast shows the limit in seconds, maxTouchDuration / 1000.
                        if (isInAtm) {
                            if (checkResidueTime(listRight, channelData.continueTime)) {
                                val icnTmp: ChannelData = ChannelData()
                                icnTmp.sound = channelData.sound
                                icnTmp.continueTime = channelData.continueTime
                                icnTmp.intervalTime = channelData.intervalTime
                                icnTmp.isFinish = channelData.isFinish
                                icnTmp.idTime = channelData.idTime
                                listRight.add(icnTmp)
                                if (listRight.size > 1 && listRight.get(listRight.size - 2).intervalTime == 0 && (listRight.get(
                                        listRight.size - 2
                                    ).sound != 0)
                                ) {
                                    listRight.get(listRight.size - 2).intervalTime =
                                        DataMusic.intervalTimeNormal.toInt()
                                }
                            } else {
                                Toaster.show(
                                    getString(
                                        R.string.str_music_max_time_tip_right,
                                        DataMusic.maxTouchDuration / 1000
                                    )
                                )
                            }
                        }
                    } else {
                        // A finished note clears the touch flag and copies its final duration and
                        // finished state onto the last left entry, or adds it if the list is
                        // empty.
                        if (channelData.isFinish) {
                            leftTouchIng = false
                            if (listLeft.size < 1) {
                                listLeft.add(channelData)
                            } else {
                                listLeft.get(listLeft.size - 1).continueTime =
                                    channelData.continueTime
                                listLeft.get(listLeft.size - 1).isFinish =
                                    channelData.isFinish

                                // 统计此时此刻，循环总时间长度
                                var totalTime = 0
                                for (cat in listLeft) {
                                    totalTime += (cat.continueTime + cat.intervalTime)
                                }
                                if (totalTime > DataMusic.maxTouchDuration) {
                                    val excess = totalTime - DataMusic.maxTouchDuration
                                    KLog2.i("超出的时间：" + excess)
                                    if (listLeft.get(listLeft.size - 1).continueTime - excess.toInt() >= DataMusic.continueTimeNormal) {
                                        listLeft.get(listLeft.size - 1).continueTime =
                                            listLeft.get(listLeft.size - 1).continueTime - excess.toInt()
                                    } else {
                                        listLeft.removeAt(listLeft.size - 1)
                                    }
                                }
                            }


                            // The mirror copies the note into an empty right list; otherwise it
                            // only updates the right list's last entry when that entry is still
                            // unfinished, so a completed right note is never overwritten. The
                            // mirrored list is not trimmed for overflow here.
                            if (isInAtm) {
                                if (listRight.size < 1) {
                                    val icnTmp: ChannelData = ChannelData()
                                    icnTmp.sound = channelData.sound
                                    icnTmp.continueTime = channelData.continueTime
                                    icnTmp.intervalTime = channelData.intervalTime
                                    icnTmp.isFinish = channelData.isFinish
                                    icnTmp.idTime = channelData.idTime
                                    listRight.add(icnTmp)
                                } else {
                                    if (!listRight.get(listRight.size - 1).isFinish) {
                                        listRight.get(listRight.size - 1).continueTime =
                                            channelData.continueTime
                                        listRight.get(listRight.size - 1).isFinish =
                                            channelData.isFinish

                                    }
                                }
                            }
                        } else {
                            // isFinish is false, so the key is still held: only the last note's
                            // running duration and state are refreshed, and the touch flag stays
                            // set.
                            if (listLeft.size < 1) {
                                listLeft.add(channelData)
                            } else {
                                listLeft.get(listLeft.size - 1).continueTime =
                                    channelData.continueTime
                                listLeft.get(listLeft.size - 1).isFinish =
                                    channelData.isFinish
                                if (isInAtm) {
                                    if (listRight.size < 1) {
                                        val icnTmp: ChannelData = ChannelData()
                                        icnTmp.sound = channelData.sound
                                        icnTmp.continueTime = channelData.continueTime
                                        icnTmp.intervalTime = channelData.intervalTime
                                        icnTmp.isFinish = channelData.isFinish
                                        icnTmp.idTime = channelData.idTime
                                        listRight.add(icnTmp)
                                    } else {
                                        if (!listRight.get(listRight.size - 1).isFinish) {
                                            listRight.get(listRight.size - 1).continueTime =
                                                channelData.continueTime
                                            listRight.get(listRight.size - 1).isFinish =
                                                channelData.isFinish
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Every event, whether press, hold update or release, pushes the lists to all
                    // three views before the scroll position is recalculated.
                    binding.pianoKeyboradViewLeft.setList(listLeft)
                    binding.pianoKeyboradViewRight.setList(listRight)
                    binding.customTabMusic.setList(listLeft, listRight)

                    // 统计此时此刻，循环总时间长度
                    var totalTime = 0
                    var index = 0
                    for (cat in listLeft) {
                        totalTime += cat.continueTime
                        if (index != listLeft.size - 1) {
                            totalTime += cat.intervalTime
                        }
                        index++
                    }
                    // 根据totalTime占总时间的比例，更新扫描器的位置
                    val ratio = totalTime / DataMusic.maxTouchDuration.toFloat()
                    // 仅在只按着左边按键时实时滚动
                    if (!rightTouchIng && leftTouchIng) {
                        updateScrollViewPosition(ratio)
                    }
                    KLog2.i("滚动动画listLeft结束：" + ratio)
                    countAllTime()
                }

            })
            // Same handling as the left keyboard with the channels swapped: notes are stamped
            // "right_", rightTouchIng is the flag, and mirrored notes go into listLeft.
            binding?.pianoKeyboradViewRight?.setClickOnlistener(object :
                PianoKeyboardView.OnKeyClickListener {
                override fun onClick(
                    down: Boolean,
                    channelData: ChannelData
                ) {
                    val isInAtm = binding.ckView.isChecked()

                    if (down) {
                        // The idTime prefix marks which side recorded the note; the mirrored copy
                        // keeps the same string.
                        channelData.idTime = "right_" + System.currentTimeMillis()
                        rightTouchIng = true

                        // This inserts the zero-duration placeholder on the right when the left
                        // channel already begins with a real note, the same way the left handler
                        // does for the left channel.
                        if (listRight.size == 0 && listLeft.size > 0 && (listLeft.get(0).sound != 0)) {
                            val zero: ChannelData = ChannelData()
                            zero.continueTime = 0
                            zero.intervalTime = 0
                            zero.sound = 0
                            zero.isFinish = true
                            listRight.add(zero)
                        }
                        listRight.add(channelData)
                        if (listRight.size > 1 && listRight.get(listRight.size - 2).intervalTime == 0 && listRight.get(
                                listRight.size - 2
                            ).sound != 0
                        ) {
                            listRight.get(listRight.size - 2).intervalTime =
                                DataMusic.intervalTimeNormal.toInt()
                        }
                        // A note that does not fit in the left channel's remaining time shows the
                        // left-channel limit toast instead of being mirrored.
                        if (isInAtm) {//在一起
                            if (checkResidueTime(listLeft, channelData.continueTime)) {
                                val icnTmp: ChannelData = ChannelData()
                                icnTmp.sound = channelData.sound
                                icnTmp.continueTime = channelData.continueTime
                                icnTmp.intervalTime = channelData.intervalTime
                                icnTmp.isFinish = channelData.isFinish
                                icnTmp.idTime = channelData.idTime
                                listLeft.add(icnTmp)
                                if (listLeft.size > 1 && listLeft.get(listLeft.size - 2).intervalTime == 0 && listLeft.get(
                                        listLeft.size - 2
                                    ).sound != 0
                                ) {
                                    listLeft.get(listLeft.size - 2).intervalTime =
                                        DataMusic.intervalTimeNormal.toInt()
                                }
                            } else {
                                Toaster.show(
                                    getString(
                                        R.string.str_music_max_time_tip_left,
                                        DataMusic.maxTouchDuration / 1000
                                    )
                                )
                            }
                        }
                    } else {
                        // Release on the right: the last entry is finalised and the overflow trim
                        // works as in the left handler.
                        if (channelData.isFinish) {
                            rightTouchIng = false
                            if (listRight.size < 1) {
                                listRight.add(channelData)
                            } else {
                                listRight.get(listRight.size - 1).continueTime =
                                    channelData.continueTime
                                listRight.get(listRight.size - 1).isFinish =
                                    channelData.isFinish
                                // 统计此时此刻，循环总时间长度
                                var totalTime = 0
                                for (cat in listRight) {
                                    totalTime += (cat.continueTime + cat.intervalTime)
                                }
                                if (totalTime > DataMusic.maxTouchDuration) {
                                    val excess = totalTime - DataMusic.maxTouchDuration
                                    KLog2.i("超出的时间：" + excess)
                                    if (listRight.get(listRight.size - 1).continueTime - excess.toInt() >= DataMusic.continueTimeNormal) {
                                        listRight.get(listRight.size - 1).continueTime =
                                            listRight.get(listRight.size - 1).continueTime - excess.toInt()
                                    } else {
                                        listRight.removeAt(listRight.size - 1)
                                    }
                                }
                            }
                            // Mirroring on release only fills an empty left list or updates an
                            // unfinished last left note.
                            if (isInAtm) {
                                if (listLeft.size < 1) {
                                    val icnTmp: ChannelData = ChannelData()
                                    icnTmp.sound = channelData.sound
                                    icnTmp.continueTime = channelData.continueTime
                                    icnTmp.intervalTime = channelData.intervalTime
                                    icnTmp.isFinish = channelData.isFinish
                                    icnTmp.idTime = channelData.idTime
                                    listLeft.add(icnTmp)
                                } else {
                                    if (!listLeft.get(listLeft.size - 1).isFinish) {
                                        listLeft.get(listLeft.size - 1).continueTime =
                                            channelData.continueTime
                                        listLeft.get(listLeft.size - 1).isFinish =
                                            channelData.isFinish
                                    }
                                }
                            }
                        } else {
                            // Hold update on the right: only the running duration is copied, and
                            // the mirror follows the same rules.
                            if (listRight.size < 1) {
                                listRight.add(channelData)
                            } else {
                                listRight.get(listRight.size - 1).continueTime =
                                    channelData.continueTime
                                listRight.get(listRight.size - 1).isFinish =
                                    channelData.isFinish
                                if (isInAtm) {//在一起
                                    if (listLeft.size < 1) {
                                        val icnTmp: ChannelData = ChannelData()
                                        icnTmp.sound = channelData.sound
                                        icnTmp.continueTime = channelData.continueTime
                                        icnTmp.intervalTime = channelData.intervalTime
                                        icnTmp.isFinish = channelData.isFinish
                                        icnTmp.idTime = channelData.idTime
                                        listLeft.add(icnTmp)
                                    } else {
                                        if (!listLeft.get(listLeft.size - 1).isFinish) {
                                            listLeft.get(listLeft.size - 1).continueTime =
                                                channelData.continueTime
                                            listLeft.get(listLeft.size - 1).isFinish =
                                                channelData.isFinish
                                        }
                                    }
                                }
                            }
                        }
                    }
                    binding.pianoKeyboradViewLeft.setList(listLeft)
                    binding.pianoKeyboradViewRight.setList(listRight)
                    binding.customTabMusic.setList(listLeft, listRight)
                    // 统计此时此刻，循环总时间长度
                    var totalTime = 0
                    var index = 0
                    for (cat in listRight) {
                        totalTime += cat.continueTime
                        if (index != listRight.size - 1) {
                            totalTime += cat.intervalTime
                        }
                        index++
                    }
                    // 根据totalTime占总时间的比例，更新扫描器的位置
                    val ratio = totalTime / DataMusic.maxTouchDuration.toFloat()
                    updateScrollViewPosition(ratio)
                    KLog2.i("滚动动画listRight结束：" + ratio)
                    countAllTime()
                }

            })


            // Playback starts only when the click is not a fast repeat, no countdown is running
            // and no key is held; any toast already showing is hidden first.
            binding?.rlPlay?.setOnClickListener(View.OnClickListener {
                if (DoubleUtils.isFastDoubleClick()) {
                    return@OnClickListener
                }
                if (isPlayStatus()) {
                    return@OnClickListener
                }
                UtilsToast.getInstance().hideToast()
                if (returnOnTouchIng()) {

                    // 统计此时此刻，循环总时间长度
                    val totalTimeL = countLeftTime()//listLeft
                    val totalTimeR = countRightTime()//listRight
                    // Playback is refused when both channels sum to zero, or when one channel
                    // holds only the zero placeholder while the other is empty.
                    if (totalTimeL <= 0 && totalTimeR <= 0) {
                        Toaster.show(getString(R.string.str_fg_music_not_list_data_empty))
                        return@OnClickListener
                    }
                    if (listLeft.size == 1 && listLeft.get(0).sound == 0 && listRight.size == 0) {
                        Toaster.show(getString(R.string.str_fg_music_not_list_data_empty))
                        return@OnClickListener
                    }
                    if (listRight.size == 1 && listRight.get(0).sound == 0 && listLeft.size == 0) {
                        Toaster.show(getString(R.string.str_fg_music_not_list_data_empty))
                        return@OnClickListener
                    }


                    isPlayingMusic = true

                    // The current lists are serialised and compared with the JSON last sent. A
                    // match means the device already holds these lists, so after 300 ms the
                    // loading dialog is hidden, the countdown and progress loop start, and only a
                    // replay command for power-on or power-off is sent. An empty stored string
                    // never equals Gson's output for a list, which is at least "[]", so the first
                    // play after opening writes the config.
                    if (tmpPlayListStrLeft.equals(MyGsonUtils.getInstance().toJson(listLeft)) && tmpPlayListStrRight.equals(
                            MyGsonUtils.getInstance().toJson(listRight)
                        )
                    ) {
                        //开始倒计时
                        Handler(Looper.getMainLooper()).postDelayed({
                            UtilsLoadingLand.instance.hideLoadingDialog()
                            //数据一样，不用下发，直接播放
                            startCountdown(countAllTime() / 1000)
                            startProgressUpdates(countAllTime())

                            // The replay command goes to the first connected BLE device; with none,
                            // nothing is sent.
                            val btDevice = BleManager.getInstance().allConnectedDevice.firstOrNull()
                                ?: return@postDelayed
                            if (param1 == 1) {
                                WriteConfigUtil.INSTANCE.write(
                                    btDevice,
                                    Constants.MOBAPAD_MUSICE_ON
                                )
                            } else {
                                WriteConfigUtil.INSTANCE.write(
                                    btDevice,
                                    Constants.MOBAPAD_MUSICE_OFF
                                )
                            }
                        }, 300)
                    } else {
                        // When the lists changed, the section is enabled, its channel data
                        // replaced with the current lists, and the JSON stored so that a later
                        // play with no edits takes the replay path above. play then writes the
                        // config and hands the result to SoundEffectsApplyConfigListener.
                        if (param1 == 1) {
                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                                .setEnabled(1)
                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                                .getLeftChannelData().clear()
                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                                .getRightChannelData().clear()
                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                                .getLeftChannelData().addAll(listLeft)
                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                                .getRightChannelData().addAll(listRight)

                            tmpPlayListStrLeft =
                                MyGsonUtils.getInstance().toJson(listLeft)
                            tmpPlayListStrRight =
                                MyGsonUtils.getInstance().toJson(listRight)
                        } else {
                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                                .setEnabled(1)
                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                                .getLeftChannelData().clear()
                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                                .getRightChannelData().clear()
                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                                .getLeftChannelData().addAll(listLeft)
                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                                .getRightChannelData().addAll(listRight)

                            tmpPlayListStrLeft =
                                MyGsonUtils.getInstance().toJson(listLeft)
                            tmpPlayListStrRight =
                                MyGsonUtils.getInstance().toJson(listRight)
                        }
                        play(SoundEffectsApplyConfigListener(this))
                    }
                }
            })
            // Reset restores both channels from the backups taken on entry, then refreshes the
            // total and scrolls the timeline back to the start.
            binding?.rlReset?.setOnClickListener(View.OnClickListener {
                if (DoubleUtils.isFastDoubleClick()) {
                    return@OnClickListener
                }
                if (isPlayStatus()) {
                    return@OnClickListener
                }
                UtilsToast.getInstance().hideToast()
                if (returnOnTouchIng()) {
                    reSet()
                    countAllTime()
                    updateScrollViewPosition(0f)
                }
            })
            // Opens the default-time dialog with the live list objects and the current sync state.
            // Unlike the other buttons, the countdown check and toast hiding run before the touch
            // and double-click checks.
            binding?.rlset?.setOnClickListener(View.OnClickListener {
                if (isPlayStatus()) {
                    return@OnClickListener
                }
                UtilsToast.getInstance().hideToast()

                if (!returnOnTouchIng()) {
                    return@OnClickListener
                }

                if (DoubleUtils.isFastDoubleClick()) {
                    return@OnClickListener
                }

                val isCheck = binding.ckView.isChecked()

                //使用fragment
                val xx: DialogMusicDefaultTime = DialogMusicDefaultTime(
                    param1,
                    listLeft,
                    listRight,
                    isCheck,
                    "",
                    "",
                    SoundEffectsDefaultTimeCallBack(this@AtySoundEffectsSetMainNew)
                )
                xx.showDialog(supportFragmentManager, "MusicSetTime")
            })
            // Delete empties both channels, refreshes the total and scrolls back to the start; the
            // backups are untouched, so reset can still restore them.
            binding?.rlDel?.setOnClickListener(View.OnClickListener {
                if (DoubleUtils.isFastDoubleClick()) {
                    return@OnClickListener
                }
                if (isPlayStatus()) {
                    return@OnClickListener
                }
                UtilsToast.getInstance().hideToast()

                if (returnOnTouchIng()) {
                    delete()
                    countAllTime()
                    updateScrollViewPosition(0f)
                }
            })
        }
    }

    /**
     * Playback counts as active only while the countdown coroutine has isCountingDown set.
     */
    private fun isPlayStatus(): Boolean {
        if (isCountingDown) {
            return true
        }
        return false
    }

    /**
     * Applies the playback lock to both keyboards; startCountdown calls it with true.
     */
    fun setPianoKeyPlayStatus(isPlayStatus: Boolean) {
        binding?.pianoKeyboradViewLeft?.isPlayStatus = isPlayStatus
        binding?.pianoKeyboradViewRight?.isPlayStatus = isPlayStatus
    }

    /**
     * These hold the JSON of the lists last sent for playback. They start from the param11 and
     * param12 extras, are compared on every play, are replaced by the backup JSON on back, and are
     * the payload posted on save.
     */
    var tmpPlayListStrLeft: String = "" // 左侧音轨播放列表
    var tmpPlayListStrRight: String = "" // 右侧音轨播放列表

    /**
     * Writes only the sound-effect part of the current config, not the whole config, using type 10
     * when param1 is 1 and 11 otherwise, with the write's own dialog and toast off because a
     * loading dialog is already shown. hasChangeMusic is set so that back knows the device config
     * was changed and restores the backups.
     */
    private fun play(callback: EditConfigActivity.OnApplyConfigListener) {
        UtilsLoadingLand.instance
            .showLoadingTextDialog(this, getString(R.string.str_write_sound_play))
        val mWriteConfigType = BeanWriteConfigType.Builder().setIsWriteAll(false)
            .setType(if (param1 == 1) 10 else 11)//10.写入开机音效配置
            .setIsShowDialog(false)
            .setIsShowToast(false)
            .setStrDialogContent(getString(R.string.str_write_sound_play))
            .build()
        DataConfigInfoStatus.hasChangeMusic = true
        viewModel.applyConfig(DevConfigUtils.INSTANCE.getCurConfig(), callback, mWriteConfigType)
    }

    /**
     * New ChannelData copies are made from the backups, so edits after a reset cannot alter the
     * backups, and a second reset or back still sees the entry state.
     */
    private fun reSet() {
        StopStatus()
        listLeft.clear()
        listRight.clear()
        for (source in listLeftBackUp) {
            val copy = ChannelData()
            copy.sound = source.sound
            copy.continueTime = source.continueTime
            copy.intervalTime = source.intervalTime
            copy.isFinish = source.isFinish
            copy.idTime = source.idTime
            listLeft.add(copy)
        }

        for (source in listRightBackUp) {
            val copy = ChannelData()
            copy.sound = source.sound
            copy.continueTime = source.continueTime
            copy.intervalTime = source.intervalTime
            copy.isFinish = source.isFinish
            copy.idTime = source.idTime
            listRight.add(copy)
        }
        binding?.pianoKeyboradViewLeft?.setList(listLeft)
        binding?.pianoKeyboradViewRight?.setList(listRight)
        binding?.customTabMusic?.setList(listLeft, listRight)
    }

    /**
     * Only the live lists are cleared; the backups and the config are left as they were.
     */
    private fun delete() {
        StopStatus()
        listLeft.clear()
        listRight.clear()
        binding?.pianoKeyboradViewLeft?.setList(listLeft)
        binding?.pianoKeyboradViewRight?.setList(listRight)
        binding?.customTabMusic?.setList(listLeft, listRight)
    }

    /**
     * Sums continueTime plus intervalTime for every note in each channel, including the last
     * interval, shows the larger total in the label and returns it in milliseconds. For example,
     * left notes (1000, 200) and (500, 200) give 1900 and a right total of 1200 gives 1200, so the
     * label shows 1900 and 1900 is returned; on a tie the right value is used, which is the same
     * number.
     */
    fun countAllTime(): Long {
        var totalTimeL = 0
        for (cat in listLeft) {
            totalTimeL += (cat.continueTime + cat.intervalTime)
        }
        var totalTimeR = 0
        for (cat in listRight) {
            totalTimeR += (cat.continueTime + cat.intervalTime)
        }
        if (totalTimeL > totalTimeR) {
            binding?.tvAccountTimeAll?.setText(
                getString(
                    R.string.str_music_time_all_count,
                    UtilsNumber.getInstance().countTime(totalTimeL.toLong())
                )
            )
            return totalTimeL.toLong()
        } else {
            binding?.tvAccountTimeAll?.setText(
                getString(
                    R.string.str_music_time_all_count,
                    UtilsNumber.getInstance().countTime(totalTimeR.toLong())
                )
            )
            return totalTimeR.toLong()
        }
    }

    /**
     * Uses the same per-note sum as countAllTime for the left channel alone; it feeds the dialog's
     * time budget and the empty check on play.
     */
    private fun countLeftTime(): Long {
        var totalTimeL = 0
        for (cat in listLeft) {
            totalTimeL += (cat.continueTime + cat.intervalTime)
        }
        return totalTimeL.toLong()
    }

    /**
     * The right-channel counterpart of countLeftTime.
     */
    private fun countRightTime(): Long {
        var totalTimeR = 0
        for (cat in listRight) {
            totalTimeR += (cat.continueTime + cat.intervalTime)
        }
        return totalTimeR.toLong()
    }

    var isPlayingMusic: Boolean = false
    /**
     * Set by startCountdown and cleared when the count finishes; it is the only input to
     * isPlayStatus.
     */
    var isCountingDown: Boolean = false

    /**
     * Set on a key press and cleared only by that side's finished release. While either flag is
     * set, returnOnTouchIng is false and taps, long presses and the buttons are ignored.
     */
    var leftTouchIng: Boolean = false
    var rightTouchIng: Boolean = false
    private fun returnOnTouchIng(): Boolean {
        return !leftTouchIng && !rightTouchIng
    }

    /**
     * Holds the running countdown coroutine so that cancelCountdown and onDestroy can stop it; it
     * is set back to null when the count ends normally.
     */
    private var job: Job? = null

    /**
     * Cancelling interrupts the coroutine at its next delay, so the end-of-count block does not
     * run: isCountingDown and the config copy are left as they were, and only the play button is
     * re-enabled here.
     */
    fun cancelCountdown() {
        binding?.rlPlay?.isEnabled = true
        job?.cancel()
    }

    // 定义进度更新和监控的变量
    private var progressRunnable: Runnable? = null
    /**
     * The progress loop ticks every 100 ms on the main looper.
     */
    val updateInterval: Long = 100L
    var handler: Handler = Handler(Looper.getMainLooper())

    // 开始进度更新
    fun startProgressUpdates(totalMillis: Long) {
        // 初始化进度更新Runnable
        val elapsedTime = Ref.LongRef()
        val runnable = object : Runnable {
            override fun run() {
                elapsedTime.element += updateInterval
                val progress =
                    elapsedTime.element.toFloat() / (2 * totalMillis.toFloat())

                // 更新ScrollView位置
                updateScrollViewPosition(progress)

                // 检查是否完成
                if (elapsedTime.element < totalMillis) {
                    // 继续更新
                    handler.postDelayed(this, updateInterval)
                }
            }
        }
        progressRunnable = runnable

        // 开始更新
        handler.postDelayed(runnable, updateInterval)
    }

    // 停止进度更新
    fun stopProgressUpdates() {
        handler.removeCallbacksAndMessages(null)
    }

    // 更新ScrollView位置
    fun updateScrollViewPosition(progress: Float) {
        if (progress > 0.9) {
            val contentWidth = binding.customTabMusic.getBgWidthNow().toInt()
            val marginLeftPx = binding.customTabMusic.marginLeft.toInt()
            KLog2.i("动画进度updateScrollViewPosition1contentWidth：" + contentWidth)
            KLog2.i("动画进度updateScrollViewPosition1scrollView?.width：" + binding.customTabMusic?.width)
            KLog2.i("动画进度updateScrollViewPosition1scrollX：" + contentWidth)
            KLog2.i("动画进度updateScrollViewPosition1contentWidth - scrollView?.width!!：" + (contentWidth - binding.customTabMusic?.width!!))
            // 确保滚动位置在有效范围内
            val maxScrollXNow =
                max(0, min(contentWidth, contentWidth - binding.customTabMusic.width))
            binding.customTabMusic.scrollToView(maxScrollXNow + marginLeftPx, 0)
            KLog2.i("动画进度updateScrollViewPosition：" + maxScrollXNow + marginLeftPx)
        } else {
            val contentWidth = binding.customTabMusic.getBgWidthNow().toInt()
            val scrollX = ((progress) * contentWidth).toInt()
            val maxScrollXNow =
                max(
                    0,
                    min(
                        scrollX - (binding.customTabMusic?.width!! / 2),
                        (contentWidth - binding.customTabMusic?.width!!)
                    )
                )
            binding.customTabMusic.scrollToView(maxScrollXNow, 0)
            KLog2.i("动画进度updateScrollViewPosition：" + maxScrollXNow)
        }
    }

    /**
     * Removes only the stored progress Runnable; since that Runnable reposts itself, removing its
     * pending post ends the chain.
     */
    fun stopProgressUpdates2() {
        //停止页面刷新
        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable!!)
        }
    }

    /**
     * Set first thing in onDestroy so that getResources calls made during teardown no longer
     * rewrite the global AutoSize settings.
     */
    private var isActivityDestroyed: Boolean = false
    /**
     * True when no editing session was active at creation; initData then does no setup.
     */
    private var invalidEditingSession = false

    /**
     * Stops the progress loop and the countdown, then resets AutoSize's global screen size to the
     * portrait system width and height, so the landscape swap made by getLandPos does not carry
     * over to other screens.
     */
    override fun onDestroy() {
        isActivityDestroyed = true
        super.onDestroy()
        // 停止渲染线程
        stopProgressUpdates2()
        job?.cancel()
        job = null

        // 销毁今日头条方案的影响
        val config: AutoSizeConfig = AutoSizeConfig.getInstance()
        config.setScreenWidth(CommonApplication.getInstance().getSysWidth())
        config.setScreenHeight(CommonApplication.getInstance().getSysHeight())
    }


    /**
     * Leaving without saving: only if a playback write happened, the entry state (isEnabled and
     * the backup lists) is put back into the config, a refresh carrying the backup JSON is posted
     * with typeInt 1 for power-on or 2 for power-off, and the config is written with type 9 and no
     * callback. The screen closes in every case.
     */
    override fun back() {
        if (DataConfigInfoStatus.hasChangeMusic) {
            val strOriginalConfig = DevConfigUtils.INSTANCE.getCurConfig()
            if (param1 == 1) {//开机
                strOriginalConfig.soundEffects.getPowerOn().setEnabled(isEnabled)
                strOriginalConfig.soundEffects.getPowerOn().getLeftChannelData().clear()
                strOriginalConfig.soundEffects.getPowerOn().getRightChannelData().clear()
                strOriginalConfig.soundEffects.getPowerOn().getLeftChannelData().addAll(
                    listLeftBackUp
                )
                strOriginalConfig.soundEffects.getPowerOn().getRightChannelData().addAll(
                    listRightBackUp
                )

                tmpPlayListStrLeft = MyGsonUtils.getInstance().toJson(listLeftBackUp)
                tmpPlayListStrRight = MyGsonUtils.getInstance().toJson(listRightBackUp)
                LiveDataUtilsCommon.getInstance().getIsRefreshListMusic().postValue(
                    BeanSoundEffectsList().apply {
                        isFresh = 1
                        typeInt = 1
                        playListStrLeft = tmpPlayListStrLeft
                        playListStrRight = tmpPlayListStrRight
                    }
                )
            } else {
                strOriginalConfig.soundEffects.getPowerOff().setEnabled(isEnabled)
                strOriginalConfig.soundEffects.getPowerOff().getLeftChannelData().clear()
                strOriginalConfig.soundEffects.getPowerOff().getRightChannelData()
                    .clear()
                strOriginalConfig.soundEffects.getPowerOff().getLeftChannelData().addAll(
                    listLeftBackUp
                )
                strOriginalConfig.soundEffects.getPowerOff().getRightChannelData()
                    .addAll(listRightBackUp)

                tmpPlayListStrLeft = MyGsonUtils.getInstance().toJson(listLeftBackUp)
                tmpPlayListStrRight = MyGsonUtils.getInstance().toJson(listRightBackUp)
                LiveDataUtilsCommon.getInstance().getIsRefreshListMusic().postValue(
                    BeanSoundEffectsList().apply {
                        isFresh = 1
                        typeInt = 2
                        playListStrLeft = tmpPlayListStrLeft
                        playListStrRight = tmpPlayListStrRight
                    }
                )
            }

            val mType = BeanWriteConfigType.Builder().setIsWriteAll(false)
                .setType(9)
                .setIsShowDialog(false)
                .setIsShowToast(false)
                .setStrDialogContent(getString(R.string.writing_configuration))//写入配置
                .build()
            viewModel.applyConfig(strOriginalConfig, null, mType)
        }

        finish()
    }

    /**
     * param1 is 1 for the power-on effect; any other value selects power-off. param2 and param3
     * keep the raw JSON of the incoming left and right lists.
     */
    var param1: Int = 1
    var param2: String = ""
    var param3: String = ""


    /**
     * The live channel lists; every edit changes them in place and then passes them again to the
     * keyboards, the timeline and the dialogs.
     */
    var listLeft: MutableList<ChannelData> = ArrayList<ChannelData>()
    var listRight: MutableList<ChannelData> = ArrayList<ChannelData>()

    /**
     * Copies of both channels as they were after parsing and trimming on entry, used by reset and
     * back.
     */
    var listLeftBackUp: MutableList<ChannelData> = ArrayList<ChannelData>()
    var listRightBackUp: MutableList<ChannelData> = ArrayList<ChannelData>()

    var isEnabled: Int = 1 //是否打开开机音效、关机音效


    /**
     * Saving copies the entry enabled flag and the current lists into the in-memory config and
     * posts a refresh with typeInt 1 or 2. The posted JSON is the last-played strings, not a fresh
     * serialisation of the current lists. No device write is issued here; the screen closes, then
     * a success toast is shown.
     */
    override fun onRihtListener() {
        super.onRihtListener()
        if (param1 == 1) {//开机
            KLog2.i("点击了保存开机声道")
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                .setEnabled(isEnabled)
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                .getLeftChannelData().clear()
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                .getRightChannelData().clear()
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                .getLeftChannelData().addAll(listLeft)
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                .getRightChannelData().addAll(listRight)

            LiveDataUtilsCommon.getInstance().getIsRefreshListMusic()
                .postValue(
                    BeanSoundEffectsList().apply {
                        isFresh = 1
                        typeInt = 1
                        playListStrLeft = tmpPlayListStrLeft
                        playListStrRight = tmpPlayListStrRight
                    }
                )
        } else {
            KLog2.i("点击了保存关机声道")
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                .setEnabled(isEnabled)
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                .getLeftChannelData().clear()
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                .getRightChannelData().clear()
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                .getLeftChannelData().addAll(listLeft)
            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                .getRightChannelData().addAll(listRight)


            LiveDataUtilsCommon.getInstance().getIsRefreshListMusic()
                .postValue(
                    BeanSoundEffectsList().apply {
                        isFresh = 1
                        typeInt = 2
                        playListStrLeft = tmpPlayListStrLeft
                        playListStrRight = tmpPlayListStrRight
                    }
                )
        }
        finish()
        Toaster.show(getString(R.string.save_successful))
    }

    private fun StopStatus() {
    }


    //初始化秒数标注
    fun startCountdown(maxLength: Long) {
        binding?.rlPlay?.isEnabled = false
        isCountingDown = true

        // 设置全部禁用按键
        setPianoKeyPlayStatus(true)

        // 使用Kotlin的协程进行延迟
        job = GlobalScope.launch {
            var currentCount: Long = 0
            // The count runs from 0 through maxLength inclusive, one tick per second, so maxLength
            // is a number of seconds here; callers pass countAllTime's milliseconds divided by 1000.
            while (currentCount <= maxLength) {
                val minutes: Long = (currentCount) / 60
                val seconds: Long = (currentCount) % 60

                withContext(Dispatchers.Main) {
                    binding.tvPlayTime.text = "${minutes}:${String.format("%02d", seconds)}"
                }

                delay(1000)
                currentCount++
            }

            // 倒计时结束后
            withContext(Dispatchers.Main) {
                binding.rlPlay.setEnabled(true)
                isCountingDown = false
                job = null

                if (param1 == 1) {
                    DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                        .setEnabled(1)
                    DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                        .getLeftChannelData().clear()
                    DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                        .getRightChannelData().clear()
                    DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                        .getLeftChannelData().addAll(listLeft)
                    DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOn()
                        .getRightChannelData().addAll(listRight)
                } else {
                    DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                        .setEnabled(1)
                    DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                        .getLeftChannelData().clear()
                    DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                        .getRightChannelData().clear()
                    DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                        .getLeftChannelData().addAll(listLeft)
                    DevConfigUtils.INSTANCE.getCurConfig().soundEffects.getPowerOff()
                        .getRightChannelData().addAll(listRight)
                }
            }
        }
    }

    /**
     * Returns whether a note of continueTime still fits: the maximum duration minus the list's
     * full sum, including every interval, must be at least continueTime. For example, with a
     * maximum of 10000 and a sum of 9500, 500 fits (equality counts) and 600 does not.
     */
    private fun checkResidueTime(channelDataList: MutableList<ChannelData>, continueTime: Int): Boolean {
        var totalTimeR = 0
        for (cat in channelDataList) {
            totalTimeR += (cat.continueTime + cat.intervalTime);
        }
        return if (DataMusic.maxTouchDuration - totalTimeR >= continueTime) {
            true
        } else {
            false
        }
    }

    /**
     * The extra keys: param1 selects power-on or power-off, param11 and param12 carry the
     * last-played JSON, and param2 and param3 carry the lists to edit.
     */
    companion object {

        private const val EXTRA_PARAM1 = "param1"
        private const val EXTRA_PARAM11 = "param11"
        private const val EXTRA_PARAM12 = "param12"
        private const val EXTRA_PARAM2 = "param2"
        private const val EXTRA_PARAM3 = "param3"


        /**
         * @param param1       1 开机音效，2 关机音效
         * @param strListLeft  左边的数据
         * @param strListRight 右边的数据
         */
        fun startActivity(
            context: Context,
            param1: Int,
            strListLeftTmpIsEditing: String,
            strListRightTmpIsEditing: String,
            strListLeft: String,
            strListRight: String,
        ) {
            // Each string extra is added only when it is non-empty, so an empty argument reaches
            // initData as a missing extra and falls back to "".
            val intent = Intent(context, AtySoundEffectsSetMainNew::class.java)
            intent.putExtra(EXTRA_PARAM1, param1)
            if ((if (strListLeftTmpIsEditing.length > 0) strListLeftTmpIsEditing else null) != null) {
                intent.putExtra(
                    EXTRA_PARAM11,
                    if (strListLeftTmpIsEditing.length > 0) strListLeftTmpIsEditing else null
                )
            }
            if ((if (strListRightTmpIsEditing.length > 0) strListRightTmpIsEditing else null) != null) {
                intent.putExtra(
                    EXTRA_PARAM12,
                    if (strListRightTmpIsEditing.length > 0) strListRightTmpIsEditing else null
                )
            }
            if ((if (strListLeft.length > 0) strListLeft else null) != null) {
                intent.putExtra(
                    EXTRA_PARAM2,
                    if (strListLeft.length > 0) strListLeft else null
                )
            }
            if ((if (strListRight.length > 0) strListRight else null) != null) {
                intent.putExtra(
                    EXTRA_PARAM3,
                    if (strListRight.length > 0) strListRight else null
                )
            }
            context.startActivity(intent)
        }
    }


}
