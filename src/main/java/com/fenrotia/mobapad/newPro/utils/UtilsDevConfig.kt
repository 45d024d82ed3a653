/*
 * Reads a connected gamepad's settings over Bluetooth LE into the shared current configuration
 * held by DevConfigUtils, by one of two routes. On the listener route, WriteM9HDConfigUtil issues
 * reads, and notifyAllBleNew's ListenerManager listener copies each answer into the config and
 * sets a local flag. A main-thread poll checks those flags every 300 ms and calls onYes once the
 * needed ones are set, or onNo after 30 s. On the command-queue route, readAllConfigOld or
 * readSomeConfigOld queues raw commands, and notifyAllBleOld opens notifications on the first
 * connected device. Each decoded reply in parsingProtocol that matches the head of
 * commandQueueCheck calls onYes, which makes readConfig write the next command; an empty queue
 * backs up and saves the config. The queues, the packet buffer mBytes, the macro packet lists, the
 * handler and the poll runnable live in this one instance and are reset or replaced when a read
 * starts.
 */
package com.fenrotia.mobapad.newPro.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.google.gson.Gson
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.Constants
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.entity.ChannelData
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.inter.DevconfigInfoCallBack
import com.fenrotia.mobapad.newPro.kv.DataStoreConfig
import com.fenrotia.mobapad.newPro.livedata.DataConfig
import com.fenrotia.mobapad.newPro.padUtils.UtilsBleManager
import com.fenrotia.mobapad.newPro.padUtils.UtilsHex
import com.fenrotia.mobapad.ui.config.WriteConfigUtil
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil
import com.fenrotia.mobapad.utils.ByteUtil
import com.fenrotia.mobapad.utils.ConvertUtils
import com.dorravo.sdk.interf.OnReadDataListener
import com.dorravo.sdk.util.common.ListenerManager
import me.goldze.mvvmhabit.widget.UtilsLoading
import org.json.JSONObject
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.Queue

/**
 * Process-wide singleton reached through instance or getInstance(). The private constructor runs
 * once, inside CommonSingletonHolder, and the init block throws on any later construction, so
 * every caller shares the same queues, buffers and timer state.
 */
class UtilsDevConfig private constructor() {

    val TAG = "UtilsDevConfig"
    /**
     * The companion flag is false only before the holder builds the instance; any later
     * construction finds it true and throws, so a second UtilsDevConfig can never coexist with the
     * first and share the Bluetooth state inconsistently.
     */
    init {
        if (flag)
            throw Throwable("SingleTon is being attacked.")
        else
            flag = true
    }

    /**
     * Commands waiting to be sent on the command-queue route, in send order. readConfig polls one
     * element per confirmed reply and casts it to ByteArray before writing it.
     */
    private val commandQueue: Queue<Any> = LinkedList<Any>()
    /**
     * Commands already written but not yet answered, oldest first. checkCmdListPosition compares
     * only byte 1 of the head entry with byte 1 of a reply and removes the head when they match,
     * so a reply can confirm its command only once.
     */
    private val commandQueueCheck: ArrayList<ByteArray> = arrayListOf()
    /**
     * Main-looper handler that runs the poll runnable. notifyAllBleNew and notifyAllBleOld each
     * replace it, and every failure or finish path calls removeCallbacks on it with
     * checkConditionRunnable to stop the poll.
     */
    var handler: Handler? = null
        private set
    /**
     * Delay between two runs of the poll, in milliseconds. Together with TIMER_RUNTIME below this
     * gives about 30000 / 300 = 100 checks before a read is declared failed.
     */
    val TIMER_INTERVAL = 300L
    /**
     * Longest time a read may take, in milliseconds, counted from startTime; the poll reports onNo
     * once the elapsed time is strictly greater than this.
     */
    val TIMER_RUNTIME = 1000 * 30L  // 30秒

    /**
     * Wall-clock time at which the current read started; both poll runnables subtract it from
     * System.currentTimeMillis() and compare the result with TIMER_RUNTIME.
     */
    var startTime: Long = 0
        private set

    /**
     * The poll of the current read, kept as a field so that write failures, onNo, the empty-queue
     * branch of readConfig and the timeout itself can remove it from the handler.
     */
    var checkConditionRunnable: Runnable? = null
        private set

    /**
     * Joins the payloads of multi-packet 0x38, 0x4A and 0x50 replies until the last packet
     * arrives. It is emptied after each complete reply is parsed and at the start of
     * notifyAllBleOld; all three reply types share this one buffer, which works because commands
     * go out one at a time and each waits for its reply.
     */
    private var mBytes = byteArrayOf()

    /**
     * Initialised when instance is first read. JVM class initialisation runs this object's
     * initialiser once and under a lock, so concurrent first calls still get the same instance.
     */
    private object CommonSingletonHolder {
        val holder = UtilsDevConfig()
    }

    companion object {
        /**
         * Set to true by the first construction; read by the init block to refuse any second one.
         */
        private var flag = false
        val instance: UtilsDevConfig
            get() = CommonSingletonHolder.holder

        // Kotlin callers use the Java accessor form too.
        @JvmName("instanceForKotlin")
        fun getInstance(): UtilsDevConfig = instance
    }

    /**
     * Set once the last 0x52 packet of macro M1 or of macro M2 has been parsed. A 0x52 reply
     * confirms its command only when both are true, so the order in which the two streams finish
     * does not matter. readAllConfigOld clears both before queueing its commands.
     */
    private var iM1Complete: Boolean = false
    private var iM2Complete: Boolean = false

    /**
     * Starts a partial read for the listener route. It registers lifecycle callbacks on the
     * Application, which outlive the activity, and these tidy up when an activity of the caller's
     * class resumes or is destroyed. It then requests the pre-remap key list and, depending on
     * device features, macro-capable keys, turbo keys and lighting. notifyAllBleNew installs the
     * change-key read listener that these callbacks later clear.
     */
    fun readNewDevConfigInfoSomething(activity: Activity){
        (activity.applicationContext as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(p0: Activity, p1: Bundle?) {}
            override fun onActivityStarted(p0: Activity) {}

            // Hides the loading dialog and drops the change-key read listener when a matching
            // activity comes back to the foreground. After that, replies to outstanding reads have
            // no listener to record them, and the poll ends only by completion or timeout.
            override fun onActivityResumed(p0: Activity) {
                // isAssignableFrom is true when p0's class is the caller's activity class or a
                // superclass of it, so events from unrelated activities are ignored.
                if (p0.javaClass.isAssignableFrom(activity.javaClass)){
                    UtilsLoading.instance.hideLoadingDialog()
                    ListenerManager.getInstance().clearOnChangeKeyReadDataListener()
                }
            }

            override fun onActivityPaused(p0: Activity) {}
            override fun onActivityStopped(p0: Activity) {}
            override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}

            // The callback unregisters itself from the same Application it was added to. Until a
            // matching activity is destroyed it stays registered, and each call to this method
            // adds one more callback.
            override fun onActivityDestroyed(p0: Activity) {
                if (p0.javaClass.isAssignableFrom(activity.javaClass)){
                    (activity.applicationContext as Application).unregisterActivityLifecycleCallbacks(this)
                    // Destruction also hides the dialog and clears the listener, so a read started
                    // from this screen leaves no listener behind once the screen is gone.
                    UtilsLoading.instance.hideLoadingDialog()
                    ListenerManager.getInstance().clearOnChangeKeyReadDataListener()
                }
            }
        })

        //读取改键前数据
        WriteM9HDConfigUtil.INSTANCE.readBeforeChangeKeyListData()
        //宏支持按键
        if (DeviceManagement.devFunc.hasMacro()){
            // Macro-capable keys are requested only when the device reports macro support. Without
            // it, hasMacro in notifyAllBleNew treats flag 9 as already satisfied, so the poll does
            // not wait for a reply that will never come.
            WriteM9HDConfigUtil.INSTANCE.readMacroSupportList()
        }
        //连发数据
        if (UtilsFirmware.instance.checkHasTurboView()){
            // Turbo keys are requested only when the firmware shows the turbo view; hasTurbo
            // waives flag 7 in the poll otherwise.
            WriteM9HDConfigUtil.INSTANCE.readTurboKeyData()
        }
        //RGB查询
        if (DeviceManagement.devFunc.hasRGBLighting()){
            // Lighting is requested only with RGB support; receiveDeviceLamplightData also returns
            // early on devices without it, and hasRGB waives flag 6.
            WriteM9HDConfigUtil.INSTANCE.readLamplightData()
        }
    }

    /**
     * Full read for the listener route; devices for which isNewProtocolDevices() is false are left
     * untouched, with no callback registered and no request sent. The requests map onto the flags
     * of the typeDevice 1 check in notifyAllBleNew. Flags 2, 10 and 11 are set only by replies to
     * follow-up reads that the listener itself issues once the pre-remap list and the macro key
     * list arrive.
     */
    fun readCurrentDeviceInfoNew(activity : Activity){
        // Any exception thrown while registering the callback or issuing the requests shows the
        // read-failed toast and hides the dialog. Requests sent before the failing one are not
        // withdrawn.
        try {
            if (DeviceManagement.isNewProtocolDevices()){
                (activity.applicationContext as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks{
                    override fun onActivityCreated(p0: Activity, p1: Bundle?) {}
                    override fun onActivityStarted(p0: Activity) {}

                    override fun onActivityResumed(p0: Activity) {
                        if (p0.javaClass.isAssignableFrom(activity.javaClass)){
                            UtilsLoading.instance.hideLoadingDialog()
                            ListenerManager.getInstance().clearOnChangeKeyReadDataListener()
                        }
                    }

                    override fun onActivityPaused(p0: Activity) {}
                    override fun onActivityStopped(p0: Activity) {}
                    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}

                    override fun onActivityDestroyed(p0: Activity) {
                        if (p0.javaClass.isAssignableFrom(activity.javaClass)){
                            (activity.applicationContext as Application).unregisterActivityLifecycleCallbacks(this)
                            UtilsLoading.instance.hideLoadingDialog()
                            ListenerManager.getInstance().clearOnChangeKeyReadDataListener()
                        }
                    }
                })

                //读取改键前数据
                WriteM9HDConfigUtil.INSTANCE.readBeforeChangeKeyListData()
                //RGB查询
                if (DeviceManagement.devFunc.hasRGBLighting()){
                    // Lighting data sets flag 6. On a device without RGB the request is skipped
                    // and hasRGB counts the flag as met.
                    WriteM9HDConfigUtil.INSTANCE.readLamplightData()
                }
                //连发数据
                if (UtilsFirmware.instance.checkHasTurboView()){
                    // Both turbo requests are sent together: the supported key list sets flag 7
                    // and the turbo state sets flag 8. Both flags are waived by hasTurbo when the
                    // firmware has no turbo view.
                    WriteM9HDConfigUtil.INSTANCE.readTurboKeyData()
                    WriteM9HDConfigUtil.INSTANCE.readTurboData()
                }

                //手柄震动、自动睡眠时间
                WriteM9HDConfigUtil.INSTANCE.readMotorData()
                //扳机数据
                WriteM9HDConfigUtil.INSTANCE.readTriggerData()
                //摇杆数据
                WriteM9HDConfigUtil.INSTANCE.readRockerData()

                //宏支持按键
                if (DeviceManagement.devFunc.hasMacro()){
                    // The macro key list sets flag 9. When editing the current config, its handler
                    // also asks for M1 steps, and the M1 reply then asks for M2, which produces
                    // flags 10 and 11.
                    WriteM9HDConfigUtil.INSTANCE.readMacroSupportList()
                }
            }
        }catch (e : Exception){
            // A failure here only shows a toast and hides the dialog; no callback reports it, so a
            // poll started elsewhere keeps running until its own timeout.
            Toaster.show(activity.getString(R.string.failed_to_read_configuration))
            UtilsLoading.instance.hideLoadingDialog()
        }
    }

    /**
     * 读取部分配置
     */
    fun readSomeConfigOld(context: Context,onWriteCallback: WriteConfigUtil.OnWriteCallback){
        // Both queues are emptied first, so commands left over from an aborted read are neither
        // resent nor matched against new replies. Unlike readAllConfigOld, this does not reset
        // iM1Complete and iM2Complete.
        commandQueue.clear()
        commandQueueCheck.clear()
        // A command is queued only when the device has the feature; the else branches only log. A
        // device with neither lighting nor sound leaves the queue empty, and the first onCanWrite
        // then goes straight to the finishing branch of readConfig.
        if (DeviceManagement.devFunc.hasRGBLighting()){
            KLog2.d(TAG,"")
            commandQueue.add(byteArrayOf())
        } else{
            KLog2.d(TAG,"")
        }
        // Sound effects add five commands in a row. Their replies are parsed by the 0x8C, 0x8D and
        // 0x8E branches of parsingProtocol.
        if (DeviceManagement.devFunc.hasSoundEffects()){
            KLog2.d(TAG,"")
            commandQueue.add(byteArrayOf())
            KLog2.d(TAG,"")
            commandQueue.add(byteArrayOf())
            KLog2.d(TAG,"")
            commandQueue.add(byteArrayOf())
            KLog2.d(TAG,"")
            commandQueue.add(byteArrayOf())
            KLog2.d(TAG,"")
            commandQueue.add(byteArrayOf())
        } else{
            KLog2.d(TAG,"")
            KLog2.d(TAG,"")
            KLog2.d(TAG,"")
            KLog2.d(TAG,"")
            KLog2.d(TAG,"")
        }

        // typeDevice 2 makes the lighting and sound branches of parsingProtocol write into
        // DevConfigUtils.INSTANCE.tmpPadConfig rather than the current config.
        readAllPrepare(context, 2, onWriteCallback)
    }

    /**
     *  查询已连接手柄的全部配置
     */
    fun readAllConfigOld(context: Context, onWriteCallback: WriteConfigUtil.OnWriteCallback){
        // Clears the macro completion flags and both queues, so a 0x52 reply from this read cannot
        // be confirmed by state left over from an earlier one.
        iM1Complete = false
        iM2Complete = false
        commandQueue.clear()
        commandQueueCheck.clear()
        KLog2.d(TAG,"")
        // The model command from Constants is queued first, so it is the first command sent once
        // notifications are open; readConfig casts every polled element to ByteArray.
        commandQueue.add(Constants.MOBAPAD_M9S_MODEL_MIXED)

        // The sleep-time command is queued only with auto-shutdown support. The 0x32 branch of
        // parsingProtocol also checks this feature and, without it, calls onYes directly.
        if (DeviceManagement.devFunc.hasAutoShutdownTime()){
            KLog2.d(TAG,"0x32 查询手柄睡眠时间")
            commandQueue.add(byteArrayOf())
        } else{
            KLog2.d(TAG,"0x32 跳过查询手柄睡眠时间")
        }

        KLog2.d(TAG,"0x38 查询手柄当前属性")
        // The 0x38 current-attributes command is queued on every device. Its multi-packet reply
        // fills turbo, trigger, stick, motor and motion settings in one pass.
        commandQueue.add(byteArrayOf())
        if (DeviceManagement.devFunc.hasRGBLighting()){
            KLog2.d(TAG,"")
            commandQueue.add(byteArrayOf())
        } else{
            KLog2.d(TAG,"")
        }

        if (DeviceManagement.devFunc.hasSoundEffects()){
            KLog2.d(TAG,"")
            commandQueue.add(byteArrayOf())
            KLog2.d(TAG,"")
            commandQueue.add(byteArrayOf())
            KLog2.d(TAG,"")
            commandQueue.add(byteArrayOf())
            KLog2.d(TAG,"")
            commandQueue.add(byteArrayOf())
            KLog2.d(TAG,"")
            commandQueue.add(byteArrayOf())
        } else{
            KLog2.d(TAG,"")
            KLog2.d(TAG,"")
            KLog2.d(TAG,"")
            KLog2.d(TAG,"")
            KLog2.d(TAG,"")
        }

        //0x50 查询按键映射当前配置
        KLog2.d(TAG,"0x50 查询按键映射当前配置")
        // Button remap query. Its reply is merged from several packets, split into before and
        // after key lists by btyeToIntList, and falls back to a default identity map when empty.
        commandQueue.add(byteArrayOf())
        //0x52 查询宏定义及按键映射当前配置
        KLog2.d(TAG,"0x52 查询宏定义及按键映射当前配置")
        // The macro query is answered by separate M1 and M2 packet streams. parsingProtocol
        // confirms this command only after both streams have ended, and it stays the last one in
        // the queue.
        commandQueue.add(byteArrayOf())

        //这里才是读取全部配置
        readAllPrepare(context, 1, onWriteCallback)
    }

    /**
     * 配置 上一条数据的返回，保证下一条查询正确
     */
    private fun readAllPrepare(context: Context, typeDevice: Int, onWriteCallback: WriteConfigUtil.OnWriteCallback){
        // Uses the first connected device as the target. With no connected device it fails at once
        // with the disconnect message and neither starts the poll nor opens notifications.
        // Otherwise it builds a callback in which onYes and onCanWrite both send the next queued
        // command, so the notify success sends the first command and each confirmed reply sends
        // the following one. It then opens notifications with that callback.
        KLog2.i("${TAG}计数用的:准备写入的commandQueue：${commandQueue.size}")
        // 获取连接的设备
        val connectedDevices = BleManager.getInstance().allConnectedDevice
        // An empty or null device list goes to the else branch and reports the disconnect message.
        if (!connectedDevices.isNullOrEmpty()){
            // firstOrNull cannot return null for a non-empty list of non-null devices; the null
            // check below guards against a null element in the list.
            val bleDevice = connectedDevices.firstOrNull()
            if (bleDevice == null) {
                KLog2.e(TAG,"readAllPrepare：获取到的 BleDevice 为 null")
                onWriteCallback.onFailure(context.getString(R.string.str_handle_disconnect))
                return
            }
            // This callback ties parsingProtocol to readConfig: each confirmed reply arrives here
            // as onYes, and a decoding or notification failure arrives as onNo.
            val devconfigInfoCallBack: DevconfigInfoCallBack = object : DevconfigInfoCallBack {
                override fun onYes(i: Int, msg: String) {
                    // 继续执行操作
                    KLog2.d(TAG, "onYes 开始在通知执行查询方法")
                    readConfig(context, bleDevice, onWriteCallback)
                }

                // Stops the 30 s poll first, so a failure that is already reported is not reported
                // a second time at timeout. It then logs the partly filled config and passes the
                // message to the caller.
                override fun onNo(msg: String) {
                    // 处理失败的情况
                    KLog2.d(TAG, "")
                    //异常情况-停止定时检查
                    checkConditionRunnable?.apply {
                        handler?.removeCallbacks(this)
                    }
                    // The config is only logged here; unlike the success path in readConfig, it is
                    // neither backed up nor saved.
                    KLog2.i("查询失败了-缺失后的-保存当前手柄的配置：${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig())}")
                    onWriteCallback.onFailure(msg)
                }

                // Notifications are now open, so the first queued command can be written. Writing
                // before this point could lose the reply, because the device may answer before the
                // notification is active.
                override fun onCanWrite(i: Int) {
                    // 继续执行操作
                    KLog2.d(TAG, "onCanWrite 开始在通知执行查询方法")
                    readConfig(context, bleDevice, onWriteCallback)
                }
            }
            //通知的开启
            notifyAllBleOld(context,bleDevice, typeDevice,devconfigInfoCallBack)
        } else {
            // 处理连接设备为空的情况
            KLog2.e(TAG,"readAllPrepare：获取到的 connectedDevices 为 null")
            onWriteCallback.onFailure(context.getString(R.string.str_handle_disconnect))
        }
    }
    /**
     * Moves the read one step forward. While commands remain, it takes the next one, records it in
     * commandQueueCheck so its reply can be recognised, and writes it. Once the queue is empty it
     * finishes the read: it stops notifications, cancels the poll, backs up and saves the config,
     * and reports success. Example: with three commands queued, onCanWrite sends the first, the
     * first two confirmed replies send the second and third, and the third confirmed reply finds
     * the queue empty and ends the read.
     */
    private fun readConfig(context: Context, device: BleDevice, callback: WriteConfigUtil.OnWriteCallback) {
        if (commandQueue.isNotEmpty()){
            KLog2.d(TAG,"接收手柄信息成功的数据:进行中-剩余的commandQueue数量${commandQueue.size}")
            // The element is recorded before it is written, so a reply that arrives quickly still
            // finds its entry in commandQueueCheck.
            val bytes = commandQueue.poll() as ByteArray
            commandQueueCheck.add(bytes)
            writeConfig(context,device, bytes, callback)
        }
        else{
            // 关闭通知
            closeNotify()
            // The poll is removed before saving, so it cannot fire onNo after onSuccess has been
            // reported.
            checkConditionRunnable?.apply {
                handler?.removeCallbacks(this)
            }
            KLog2.d(TAG,"接收手柄信息成功的数据：完整-剩余的commandQueue数量${commandQueue.size}")
            KLog2.d(TAG,"接收手柄信息成功的数据：完整")
            //将当前这台设备的配置备份一下
            DevConfigUtils.INSTANCE.backupGamePadConfig()
            // The backup and the save both use the config as parsingProtocol left it. A partial
            // read never reaches this point, because onNo leaves the queue unfinished.
            DataStoreConfig.putDevConfigNow()
            KLog2.i("旧协议：保存当前手柄的配置到SP：${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig())}")
            callback.onSuccess()
        }
    }

    // 封装的写入配置方法
    private fun writeConfig(context: Context, device: BleDevice, bytes: ByteArray,
                            onWriteCallback: WriteConfigUtil.OnWriteCallback) {
        // Writes one command to the device. A successful write only logs, because the read moves
        // on when the device's notification reply is matched, not when the write is acknowledged.
        // A failed write cancels the poll and reports the read-failed message to the caller
        // directly, not through onNo.
        KLog2.d(TAG,"" + HexUtil.formatHexString(bytes, true).uppercase(Locale.ROOT))
        BleManager.getInstance().write(
            device, "", "", bytes,
            object : BleWriteCallback() {
                // current and total come from the library's split write; only the bytes actually
                // sent are logged.
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    KLog2.d(TAG,"" + HexUtil.formatHexString(justWrite, true).uppercase(Locale.ROOT))
                }

                // The poll is cancelled so that it does not raise a second failure at timeout
                // after this one has been reported.
                override fun onWriteFailure(exception: BleException) {
                    KLog2.d(TAG,"" + exception.description)
                    //异常情况-停止定时检查
                    checkConditionRunnable?.apply {
                        handler?.removeCallbacks(this)
                    }
                    onWriteCallback.onFailure(context.getString(R.string.failed_to_read_configuration))
                }
            }
        )
    }

    // 封装的关闭通知方法
    private fun closeNotify() {
        // Stops notifications on the first connected device. Any exception, including an empty
        // device list at index 0, is printed and swallowed, so the finish and timeout paths that
        // call it never fail because of it.
        try {
            val connectedDevices = BleManager.getInstance().allConnectedDevice
            val bleDevice = connectedDevices[0] as BleDevice
            BleManager.getInstance().stopNotify(bleDevice, "", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Returns true when the device has no trigger support, so the completion check never waits for
     * trigger data; otherwise it returns the flag unchanged. Example: hasTrigger(false) is true on
     * a device without triggers and false on one with them.
     */
    fun hasTrigger(value: Boolean): Boolean {
        return if (!DeviceManagement.devFunc.hasTrigger()) true else value
    }

    /**
     * The same waiver for both turbo flags, keyed on whether the firmware shows the turbo view
     * rather than on the device function list.
     */
    fun hasTurbo(value: Boolean): Boolean {
        return if (!UtilsFirmware.instance.checkHasTurboView()) true else value
    }

    /**
     * Waiver for the lighting flag on devices without RGB, matching the early return in
     * receiveDeviceLamplightData.
     */
    fun hasRGB(value: Boolean): Boolean {
        return if (!DeviceManagement.devFunc.hasRGBLighting()) true else value
    }

    /**
     * Waiver for the three macro flags on devices without macro support.
     */
    fun hasMacro(value: Boolean): Boolean {
        return if (!DeviceManagement.devFunc.hasMacro()) true else value
    }
    /**
     * Raw 0x52 packets for macro M1, where byte 2 is 1, and M2, where byte 2 is 2, collected until
     * each stream's closing packet. They are cleared only at the start of notifyAllBleOld, so a
     * second 0x52 query in the same read would append to the old packets.
     */
    private var mM1List = arrayListOf<ByteArray>()
    private var mM2List = arrayListOf<ByteArray>()
    /**
     * Waits for a listener-route read to finish. It starts a main-thread poll that checks the
     * answer flags for typeDevice every 300 ms, calling listener.onYes when all needed flags are
     * set or onNo after 30 s. It also installs a ListenerManager listener whose callbacks copy
     * each reply into the current config and set the matching flag. The flags are locals captured
     * by both objects, so every call starts from all false and never sees flags from an earlier
     * read.
     */
    fun notifyAllBleNew(context: Context,typeDevice: Int,listener: DevconfigInfoCallBack){
        // Flag numbering: 1 pre-remap keys, 2 post-remap keys, 3 sticks, 4 triggers, 5 motor and
        // sleep, 6 lighting, 7 turbo key list, 8 turbo state, 9 macro-capable keys, 10 M1 macro
        // steps, 11 M2 macro steps.
        var newDeviceInfo1 = false
        var newDeviceInfo2 = false
        var newDeviceInfo3 = false
        var newDeviceInfo4 = false
        var newDeviceInfo5 = false
        var newDeviceInfo6 = false
        var newDeviceInfo7 = false
        var newDeviceInfo8 = false
        var newDeviceInfo9 = false
        var newDeviceInfo10 = false
        var newDeviceInfo11 = false

        // A fresh handler and start time are set for each read. The field values are replaced, so
        // later removeCallbacks calls act on this read's handler and runnable.
        handler = Handler(Looper.getMainLooper()) // 主线程 Handler
        startTime = System.currentTimeMillis()
        // The poll first checks whether the read is complete, then checks the timeout, then
        // schedules itself again. It therefore stops only by completing, by timing out or by an
        // outside removeCallbacks.
        checkConditionRunnable = object : Runnable {
            // Any typeDevice other than 1 needs flag 1 plus lighting, turbo keys and macro keys
            // where supported. typeDevice 1 needs all eleven flags, with feature checks waiving
            // trigger, lighting, turbo and macro flags. Example: for typeDevice 1 on a device
            // without macros, flags 9 to 11 all pass through hasMacro as true, and completion
            // depends on the other eight.
            override fun run() {
                // 根据读取类型判断所需数据是否都已返回
                val isComplete = if (typeDevice != 1) {
                    newDeviceInfo1 && hasRGB(newDeviceInfo6) && hasTurbo(newDeviceInfo7) && hasMacro(newDeviceInfo9)
                } else {
                    newDeviceInfo1 && newDeviceInfo2 && newDeviceInfo3 && hasTrigger(newDeviceInfo4) && newDeviceInfo5 &&
                        hasRGB(newDeviceInfo6) && hasTurbo(newDeviceInfo7) && hasTurbo(newDeviceInfo8) &&
                        hasMacro(newDeviceInfo9) && hasMacro(newDeviceInfo10) && hasMacro(newDeviceInfo11)
                }
                // On completion the runnable removes itself and returns without posting again, so
                // onYes is called exactly once per read.
                if (isComplete) {
                    handler?.removeCallbacks(this)
                    listener.onYes(typeDevice, "")
                    return
                }
                // This is checked only after the completion test, so a read that completes on the
                // very poll that passes 30 s still succeeds.
                val elapsedTime = System.currentTimeMillis() - startTime
                if (elapsedTime > TIMER_RUNTIME) {
                    KLog2.d(TAG, "接收手柄信息-成功的数据：不完整-超过${TIMER_RUNTIME}")
                    //异常情况-停止定时检查
                    checkConditionRunnable?.apply {
                        // On timeout the runnable stops, clears the change-key read listener so
                        // late replies are not written into the config, hides the dialog and
                        // reports onNo.
                        handler?.removeCallbacks(this)
                        //关闭非必须的回调
                        ListenerManager.getInstance().clearOnChangeKeyReadDataListener()
                    }
                    // The dialog is hidden here, not by the caller, so it disappears even when the
                    // listener's onNo does not close it.
                    UtilsLoading.instance.hideLoadingDialog()
                    listener.onNo(context.getString(R.string.failed_to_read_configuration))
                    return
                }
                // 将下一次任务添加到队列中
                handler?.postDelayed(this, TIMER_INTERVAL)
            }
        }

        // 首次调度任务
        handler?.post(checkConditionRunnable!!)

        // Replaces any change-key read listener set earlier. Only the callbacks below write to the
        // config, each setting one flag that the poll above reads.
        ListenerManager.getInstance().setOnChangeKeyReadDataListener(object : OnReadDataListener{
            // The list of changeable keys is only logged; no flag depends on it.
            override fun receiveDeviceCanChangedList(canChangedList: ArrayList<Int>) {
                KLog2.d(TAG,"receiveDeviceCanChangedList:${MyGsonUtils.getInstance().toJson(canChangedList)}")
            }

            // Copies the pre-remap key list into the shared BEFORE_CHANGE_KEY_LIST and into the
            // config. An empty list leaves flag 1 unset, so the poll keeps waiting and ends in a
            // timeout.
            override fun receiveDeviceBeforeKeyChangeList(list: ArrayList<Int>) {
                KLog2.d(TAG, "${listOf(list)}")
                WriteM9HDConfigUtil.BEFORE_CHANGE_KEY_LIST.clear()
                WriteM9HDConfigUtil.BEFORE_CHANGE_KEY_LIST.addAll(list)
                // The checks below depend on the shared list's state after the copy, which is
                // empty exactly when the incoming list is.
                if (WriteM9HDConfigUtil.BEFORE_CHANGE_KEY_LIST.isNotEmpty()) {
                    // The config now refers to the incoming list object itself, not to a copy.
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList = list

                    //为了防止用户不改建码值
                    if (DevConfigUtils.INSTANCE.isEditCurrentGamePadConfig()) {
                        // When the current pad config is being edited, the post-remap list is
                        // requested next, and flag 2 is set only when it arrives.
                        WriteM9HDConfigUtil.INSTANCE.readAfterChangeKeyListData()
                    }
                    else if (DevConfigUtils.INSTANCE.isAddNewConfig()) {
                        // When a new config is being added, the after list is seeded with the
                        // before list, so the new config starts with every key mapped to itself.
                        DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.clear()
                        DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.addAll(list)
                    }
                    KLog2.d(TAG,"receiveDeviceinfo-result: 改键前-newDeviceInfo1=true")
                    newDeviceInfo1 = true
                }
            }

            // Stores the post-remap list both in the shared AFTER_CHANGE_KEY_LIST and in the
            // config, and sets flag 2 even when the list is empty.
            override fun receiveDeviceAfterKeyChangeList(list: ArrayList<Int>) {
                KLog2.d(TAG, "${listOf(list)}")
                WriteM9HDConfigUtil.AFTER_CHANGE_KEY_LIST.clear()
                WriteM9HDConfigUtil.AFTER_CHANGE_KEY_LIST.addAll(list)
                DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList = list
                KLog2.d(TAG,"receiveDeviceinfo-result: 改键后-newDeviceInfo2=true")
                newDeviceInfo2 = true
            }

            // Stick settings arrive as JSON text. A missing key or a non-integer value throws
            // inside the try, which reports onNo and leaves flag 3 unset.
            override fun receiveDeviceRockerData(data: String) {
                KLog2.d(TAG,"$data")
                try {
                    // All twelve values are read before any is stored, so a parse failure leaves
                    // the stick config untouched.
                    val jsonObject = JSONObject(data)
                    val leftRockerMidpointDeadZone = jsonObject.getInt("leftRockerMidpointDeadZone")//左摇杆中点死区
                    val leftRockerEdgeDeadZone = jsonObject.getInt("leftRockerEdgeDeadZone")//左摇杆边缘死区
                    val leftRockerX1 = jsonObject.getInt("leftRockerX1")//左摇杆X1
                    val leftRockerY1 = jsonObject.getInt("leftRockerY1")//左摇杆Y1
                    val leftRockerX2 = jsonObject.getInt("leftRockerX2")//左摇杆X2
                    val leftRockerY2 = jsonObject.getInt("leftRockerY2")//左摇杆Y2
                    val rightRockerMidpointDeadZone = jsonObject.getInt("rightRockerMidpointDeadZone")//右摇杆中点死区
                    val rightRockerEdgeDeadZone = jsonObject.getInt("rightRockerEdgeDeadZone")//右摇杆边缘死区
                    val rightRockerX1 = jsonObject.getInt("rightRockerX1")//右摇杆X1
                    val rightRockerY1 = jsonObject.getInt("rightRockerY1")//右摇杆Y1
                    val rightRockerX2 = jsonObject.getInt("rightRockerX2")//右摇杆X2
                    val rightRockerY2 = jsonObject.getInt("rightRockerY2")//右摇杆Y2

                    // Dead zones are stored as integers; the X/Y calibration points are converted
                    // to Float because the rocker config holds them as floats.
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone = leftRockerMidpointDeadZone
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerEdgeDeadZone = leftRockerEdgeDeadZone
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone = rightRockerMidpointDeadZone
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerEdgeDeadZone = rightRockerEdgeDeadZone

                    // Coordinates are stored exactly as received; unlike the 0x38 branch of
                    // parsingProtocol, no 0 to 100 range check is applied here.
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX1 = leftRockerX1.toFloat()
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY1 = leftRockerY1.toFloat()
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX2 = leftRockerX2.toFloat()
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY2 = leftRockerY2.toFloat()
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX1 = rightRockerX1.toFloat()
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY1 = rightRockerY1.toFloat()
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX2 = rightRockerX2.toFloat()
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY2 = rightRockerY2.toFloat()

                    KLog2.d(TAG,"receiveDeviceinfo-result: 摇杆-newDeviceInfo3=true")
                    newDeviceInfo3 = true
                }catch (e : Exception){
                    // A parse failure reports onNo through the caller's listener right away
                    // instead of waiting for the 30 s timeout.
                    e.printStackTrace()
                    //通知外界停止查询
                    val msg = context.getString(R.string.failed_to_read_configuration)
                    listener.onNo(msg)
                    KLog2.d(TAG,"错误-----Exception"+e.message)
                }
            }

            // Trigger dead zones arrive as JSON with minimum and maximum values per side. All four
            // are read before any is stored, and a failure reports onNo with flag 4 left unset.
            override fun receiveDeviceTriggerData(data: String) {
                KLog2.d(TAG,"$data")
                try {
                    val jsonObject = JSONObject(data)
                    val leftTriggerMinDeadZone = jsonObject.getInt("leftTriggerMinDeadZone")//左扳机死区小
                    val leftTriggerMaxDeadZone = jsonObject.getInt("leftTriggerMaxDeadZone")//左扳机死区大
                    val rightTriggerMinDeadZone = jsonObject.getInt("rightTriggerMinDeadZone")//右扳机死区小
                    val rightTriggerMaxDeadZone = jsonObject.getInt("rightTriggerMaxDeadZone")//右扳机死区大

                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone = leftTriggerMinDeadZone
                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone = leftTriggerMaxDeadZone
                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone = rightTriggerMinDeadZone
                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone = rightTriggerMaxDeadZone
                    KLog2.d(TAG,"receiveDeviceinfo-result: 扳机-newDeviceInfo4=true")
                    newDeviceInfo4 = true
                }catch (e : Exception){
                    e.printStackTrace()
                    //通知外界停止查询
                    val msg = context.getString(R.string.failed_to_read_configuration)
                    listener.onNo(msg)
                    KLog2.d(TAG,"错误-----Exception"+e.message)
                }
            }

            // Reads motor strengths and auto sleep time from JSON into sixAxisAndVibration. The
            // object is created first when the config has none, so the assignments below cannot
            // hit a null holder.
            override fun receiveDeviceMotorData(data: String) {
                KLog2.d(TAG,"振动数据回调:$data")
                try {
                    // Creating the holder happens before parsing, so even a failed parse leaves a
                    // non-null sixAxisAndVibration behind.
                    if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration == null) {
                        DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration = DevConfig.SixAxisAndVibration()
                    }
                    val jsonObject = JSONObject(data)
                    val leftMotor = jsonObject.getInt("motor1") //左震动
                    val rightMotor = jsonObject.getInt("motor2") //右震动
                    val autoShutdownTime = jsonObject.getInt("autoShutdownTime")//自动睡眠时间

                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = leftMotor
                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = rightMotor
                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = autoShutdownTime
                    KLog2.d(TAG,"receiveDeviceinfo-result: 振动-newDeviceInfo5=true")
                    newDeviceInfo5 = true
                }catch (e : Exception){
                    e.printStackTrace()
                    //通知外界停止查询
                    val msg = context.getString(R.string.failed_to_read_configuration)
                    listener.onNo(msg)
                    KLog2.d(TAG,"错误-----Exception"+e.message)
                }
            }

            // Lighting replies are ignored on devices without RGB. The flag stays unset, but
            // hasRGB already waives it in the poll.
            override fun receiveDeviceLamplightData(data: String) {
                KLog2.d(TAG,"$data")
                // This early return happens before any parsing, so stray lighting data cannot
                // change the config on such devices.
                if (!DeviceManagement.devFunc.hasRGBLighting()) {
                    KLog2.d(TAG,"设备没有灯光固件、不需要设置灯光数据。")
                    return
                }
                try {
                    // A missing lighting list is created with four entries so that index 0 exists;
                    // only entry 0 is filled from the reply.
                    if (DevConfigUtils.INSTANCE.getCurConfig().lampLights == null) {
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights = ArrayList<DevConfig.LampLights>()
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                    }
                    val jsonObject = JSONObject(data)
                    val lightArray = jsonObject.getJSONArray("lamplight")
                    // Only the first object of the lamplight array is read; any further objects
                    // are skipped.
                    val light = lightArray.getJSONObject(0)
                    val lightMode = light.getInt("breathSwitch")
                    val brightness = light.getInt("brightness")

                    // typeDevice selects the target config. Values other than 2 and 3 write the
                    // current config, 2 writes tmpPadConfig, and 3 writes tmpPadConfig only when
                    // it exists. So 3 with no temporary config stores nothing but still sets flag
                    // 6.
                    if (typeDevice != 2 && typeDevice != 3) {
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness = brightness
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = lightMode
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSpeed = light.getInt("breathSpeed")
                        // A brightness of 0 forces lightMode 2 whatever the breathing switch says.
                        // Example: brightness 0 with breathSwitch 1 stores lightMode 2, while
                        // brightness 50 with breathSwitch 1 stores lightMode 1.
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = if (brightness == 0 ) 2 else lightMode

                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].R = light.getInt("R")
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].G = light.getInt("G")
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].B = light.getInt("B")
                    }
                    // The temporary config gets the same fields with the same brightness-0 rule.
                    // Its lampLights list is not created here, so it must already hold an entry at
                    // index 0.
                    if (typeDevice == 2 || (typeDevice == 3 && DevConfigUtils.INSTANCE.tmpPadConfig != null)) {
                        DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].brightness = brightness
                        DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].breathSwitch = lightMode
                        DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].breathSpeed = light.getInt("breathSpeed")
                        DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].lightMode = if (brightness == 0) 2 else lightMode

                        DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].R = light.getInt("R")
                        DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].G = light.getInt("G")
                        DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].B = light.getInt("B")
                    }
                    KLog2.d(TAG,"receiveDeviceinfo-result: 灯光-newDeviceInfo6=true")
                    newDeviceInfo6 = true
                }catch (e : Exception){
                    e.printStackTrace()
                    //通知外界停止查询
                    val msg = context.getString(R.string.failed_to_read_configuration)
                    listener.onNo(msg)
                    KLog2.d(TAG,"错误-----Exception"+e.message)
                }
            }

            // Stores the supported turbo keys in the config's turbo key list, taking the values
            // from keyAutoList. Without turbo firmware it marks flag 7 as done and stores nothing.
            override fun receiveDeviceSupportTurboList(keyTurboList: ArrayList<Int>,keyAutoList : ArrayList<Int>) {
                KLog2.d(TAG,"连发=支持连发的按键列表:${keyAutoList}")
                if (!UtilsFirmware.instance.checkHasTurboView()) {
                    KLog2.d(TAG,"设备没有连发固件、不需要连发的按键列表数据。")
                    newDeviceInfo7 = true
                    return
                }
                // Creates the turbo holder for the current device type when absent, so the key
                // list can be filled.
                if (DevConfigUtils.INSTANCE.getCurConfig().turbo == null) {
                    DevConfigUtils.INSTANCE.getCurConfig().turbo = DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
                }
                DevConfigUtils.INSTANCE.getCurConfig().turbo.keyList.clear()
                DevConfigUtils.INSTANCE.getCurConfig().turbo.keyList.addAll(keyAutoList)
                KLog2.d(TAG,"receiveDeviceinfo-result: 连发-newDeviceInfo7=true")
                newDeviceInfo7 = true
            }

            // Stores the per-key turbo and auto states and the turbo speed. Both lists are
            // replaced in full rather than merged, and without turbo firmware flag 8 is set with
            // nothing stored.
            override fun receiveDeviceTurboData(keyTurboList: ArrayList<Int>,keyAutoList : ArrayList<Int>, turboSpeed: Int) {
                KLog2.d(TAG,"连发=支持连发的速率:${turboSpeed}")
                KLog2.d(TAG,"连发=支持连发的turboStateList:${keyTurboList}")
                KLog2.d(TAG,"连发=支持连发的autoStateList:${keyAutoList}")
                // Setting the flag before returning keeps this branch consistent with hasTurbo,
                // which would waive it anyway.
                if (!UtilsFirmware.instance.checkHasTurboView()){
                    KLog2.d(TAG,"设备没有连发固件、不需要连发的按键列表数据。")
                    newDeviceInfo8 = true
                    return
                }
                if (DevConfigUtils.INSTANCE.getCurConfig().turbo==null){
                    DevConfigUtils.INSTANCE.getCurConfig().turbo = DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
                }
                // The state lists are cleared before addAll, so a second reply replaces the first
                // instead of doubling it.
                DevConfigUtils.INSTANCE.getCurConfig().turbo.turboStateList.clear()
                DevConfigUtils.INSTANCE.getCurConfig().turbo.turboStateList.addAll(keyTurboList)
                DevConfigUtils.INSTANCE.getCurConfig().turbo.autoStateList.clear()
                DevConfigUtils.INSTANCE.getCurConfig().turbo.autoStateList.addAll(keyAutoList)
                DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = turboSpeed
                KLog2.d(TAG,"receiveDeviceinfo-result: 连发-newDeviceInfo8=true")
                newDeviceInfo8 = true
            }

            // Records the keys that can take part in macros, stores them as the config's macro key
            // list, and either asks for the current macro steps or seeds default macros, depending
            // on whether a config is being edited or added.
            override fun receiveDeviceSupportMacroList(list: ArrayList<Int>) {
                KLog2.d(TAG,"支持宏的键码:$list")
                // supportMacroList gets a copy of the values before the swap below changes list in
                // place, so it keeps the order the device sent.
                WriteM9HDConfigUtil.supportMacroList.clear()
                list.apply {
                    WriteM9HDConfigUtil.supportMacroList.addAll(this)
                }


                // For devices where isM6AllRightDevice(curDeviceName) is true, a list starting
                // with 18 has its first two entries set to 19 and 18. Example: [18, 19, 7] becomes
                // [19, 18, 7]. The list is stored as the macro key list in both branches.
                if (DeviceManagement.isM6AllRightDevice(DeviceManagement.curDeviceName)){
                    //替换前
                    val first = list[0]

                    // Only the first entry is tested; a list that already starts with 19 is stored
                    // unchanged.
                    if (first==18){
                        //开始替换
                        list[0] = 19
                        list[1] = 18
                    }

                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.setMacroKeyList(list)
                }else{
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.setMacroKeyList(list)
                }

                // When the current config is being edited, the M1 step data is requested, with
                // argument 6 on device type mode 6 and 0 otherwise. Its reply arrives in
                // receiveDeviceMacroData, which then asks for M2.
                if (DevConfigUtils.INSTANCE.isEditCurrentGamePadConfig()) {
                    // Mode 6 also changes the follow-up request in receiveDeviceMacroData, where
                    // it uses 7 instead of 1.
                    if (DeviceManagement.returnDeviceTypeMode()==6){
                        WriteM9HDConfigUtil.INSTANCE.readMacroStepData(6)
                    }else{
                        WriteM9HDConfigUtil.INSTANCE.readMacroStepData(0)
                    }
                } else if (DevConfigUtils.INSTANCE.isAddNewConfig()) {
                    // When adding a config, the devices matched by isM6HDM6SVS1DeviceType get a
                    // default macro only on their own side: M1 for the left-hand variant, M2 for
                    // the right-hand one.
                    if (DeviceManagement.isM6HDM6SVS1DeviceType(DeviceManagement.curDeviceName)){
                        KLog2.i("")
                        if (DeviceManagement.isM6AllLeftDevice(DeviceManagement.curDeviceName)){
                            DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.initDef(list,5)
                        }
                        if (DeviceManagement.isM6AllRightDevice(DeviceManagement.curDeviceName)){
                            DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.initDef(list,6)
                        }
                    }else{
                        KLog2.i("")
                        // All other devices get default steps for both M1 and M2, built from the
                        // same key list.
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.initDef(list,1)
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.initDef(list,2)
                    }
                }
                // Flag 9 is set in every branch, including the edit branch whose step data is
                // still pending; flags 10 and 11 track those steps.
                KLog2.d(TAG,"receiveDeviceinfo-result: 支持宏的键码-newDeviceInfo9=true")
                newDeviceInfo9 = true
            }

            // Parses one macro's step data as JSON into MacroM and files it by macroIndex. Any
            // other index value is ignored, and neither flag 10 nor 11 is set for it.
            override fun receiveDeviceMacroData(data: String) {
                KLog2.d(TAG,"$data")
                val gson = Gson()
                // Gson returns null for empty input, which the check below skips without setting
                // any flag.
                val macroM = gson.fromJson(data, DevConfig.MacroM::class.java)
                if (macroM != null){
                    // Index 0 is M1. Storing it also requests M2, so the two macros are read in a
                    // fixed order, one after the other.
                    when(macroM.macroIndex){
                        0  ->{
                            KLog2.d(TAG,"$data")
                            DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1 = macroM
                            // Device type mode 6 asks for M2 with argument 7, any other with 1,
                            // matching the 6 and 0 used for M1 in receiveDeviceSupportMacroList.
                            if (DeviceManagement.returnDeviceTypeMode()==6){
                                WriteM9HDConfigUtil.INSTANCE.readMacroStepData(7)
                            }else{
                                WriteM9HDConfigUtil.INSTANCE.readMacroStepData(1)
                            }
                            KLog2.d(TAG,"receiveDeviceinfo-result: 宏数据M1-newDeviceInfo10=true")
                            newDeviceInfo10 = true
                        }
                        // Index 1 is M2 and ends the macro chain; nothing further is requested.
                        1  ->{
                            KLog2.d(TAG,"$data")
                            DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2 = macroM
                            KLog2.d(TAG,"receiveDeviceinfo-result: 宏数据M2-newDeviceInfo11=true")
                            newDeviceInfo11 = true
                        }
                    }
                }
            }
        })

    }

    /**
     * 查询全部 已连接的手柄-----------------------------------------------开始
     */
    private fun notifyAllBleOld(context: Context, device : BleDevice?, typeDevice: Int, listener: DevconfigInfoCallBack){
        // Command-queue counterpart of notifyAllBleNew. This poll checks only the 30 s timeout,
        // because completion is decided by readConfig emptying the queue and removing the poll. It
        // then opens notifications on the device and sends every reply to parsingProtocol with
        // typeDevice.
        handler = Handler(Looper.getMainLooper()) // 主线程 Handler
        startTime = System.currentTimeMillis()
        // The runnable is stored before it is posted, so the timeout branch and other methods can
        // remove it by reference.
        checkConditionRunnable = object : Runnable {
            override fun run() {
                // The elapsed time is measured against startTime, which was set just above for
                // this read.
                val elapsedTime = System.currentTimeMillis() - startTime
                if (elapsedTime > TIMER_RUNTIME) {
                    KLog2.d(TAG, "接收手柄信息-成功的数据：不完整-超过${TIMER_RUNTIME}")
                    //异常情况-停止定时检查
                    checkConditionRunnable?.apply {
                        // The poll removes itself before stopping notifications and reporting, so
                        // the timeout path runs only once.
                        handler?.removeCallbacks(this)
                    }
                    //关闭通知，超时后迟到的回复不再继续查询
                    closeNotify()
                    // The loading dialog is hidden before onNo, so the screen is unblocked even if
                    // the caller's failure handler does not close it.
                    UtilsLoading.instance.hideLoadingDialog()
                    listener.onNo(context.getString(R.string.failed_to_read_configuration))
                    return
                }
                // 将下一次任务添加到队列中
                handler?.postDelayed(this, TIMER_INTERVAL)
            }
        }

        // 首次调度任务
        handler?.post(checkConditionRunnable!!)

        //清空
        mBytes = byteArrayOf()
        // The multi-packet buffer and both macro packet lists are reset before notifications open,
        // so fragments from an earlier, unfinished read cannot merge into this one.
        mM1List.clear()
        mM2List.clear()
        // A null device skips notification setup altogether. Only the poll remains, and it ends
        // with onNo after 30 s.
        if (device != null) {
            try {
                // The notify callback drives the rest of the read: success sends the first command
                // through onCanWrite, and each later packet is decoded in parsingProtocol.
                BleManager.getInstance().notify(
                    device, "", "",
                    object : BleNotifyCallback() {

                        // onCanWrite in readAllPrepare calls readConfig, which writes the first
                        // queued command.
                        override fun onNotifySuccess() {
                            KLog2.d(TAG, "打开通知操作成功")
                            listener.onCanWrite(typeDevice)
                        }

                        // A failed notify reports onNo, which stops the poll, and then hides the
                        // dialog; no command is sent.
                        override fun onNotifyFailure(exception: BleException) {
                            KLog2.d(TAG, "打开通知操作失败:" + exception.description)
                            val msg = context.getString(R.string.failed_to_read_configuration)
                            listener.onNo(msg)
                            UtilsLoading.instance.hideLoadingDialog()
                        }


                        // Called for every notification packet. Empty packets are dropped before
                        // parsingProtocol, which reads bytes by index without checking for length
                        // zero.
                        override fun onCharacteristicChanged(data: ByteArray) {
                            // Returning here sends no reply to the caller; the read keeps waiting
                            // for the next packet or for the timeout.
                            if (data.isEmpty()) {
                                KLog2.i(TAG,"接收设备的byte数组-data为空空空空空空空空:")
                                return
                            }
                            KLog2.d(TAG, "" + HexUtil.formatHexString(data, true)
                                .uppercase(Locale.ROOT))
                            parsingProtocol(context,typeDevice, data,listener)
                        }
                    })
            } catch (e: Exception) {
                // A synchronous exception while setting up notify reports failure and disconnects
                // the Bluetooth link through UtilsBleManager.
                KLog2.d(TAG, "错误-----Exception" + e.message)
                //通知外界停止查询
                val msg = context.getString(R.string.failed_to_read_configuration)
                listener.onNo(msg)
                // 关闭蓝牙连接
                UtilsBleManager.getInstance().disconnectionBle()
            }
        }
    }

    /**
     * 校验返回的命令是否与最早写入的待确认命令一致，一致则移除并返回 true
     */
    private fun checkCmdListPosition(bytes: ByteArray): Boolean {
        // Matches by command type only: byte 1 of the reply against byte 1 of the oldest pending
        // command. Example: with a 0x38 command pending, a 0x38 reply removes it and returns true,
        // while a 0x50 reply returns false and leaves it. An empty pending list always returns
        // false, so a repeated reply cannot call onYes twice.
        KLog2.i("${TAG}parsingProtocol-计数用的:准备写入的commandQueue：${commandQueue.size}")
        // Index 1 of both arrays is read without a length check; the pending commands and the
        // replies that reach here all have at least two bytes.
        if (commandQueueCheck.size > 0 && commandQueueCheck[0][1] == bytes[1]) {
            KLog2.i(TAG, "parsingProtocol-写入成功:" + HexUtil.formatHexString(commandQueueCheck[0], true)
                .uppercase(Locale.ROOT))
            // Removing the entry is what stops a later duplicate of the same reply from confirming
            // again.
            commandQueueCheck.removeAt(0)
            return true
        }
        return false
    }

    /**
     * Decodes one notification on the command-queue route. Byte 1 is the command type. The 0x38,
     * 0x4A and 0x50 replies are merged from several packets, and the packet whose bytes 2 and 3
     * are equal is the last one. The sound replies 0x8C to 0x8E and the 0x52 macro packets use
     * fixed offsets. A reply that completes its command and matches the pending entry calls onYes,
     * which sends the next command; an exception anywhere reports onNo through the outer catch.
     */
    private fun parsingProtocol(context: Context,i: Int, data: ByteArray, devconfigInfoCallBack: DevconfigInfoCallBack) {
        try {
            // Replies of 3 or 4 bytes can still be acknowledgements or sleep-time answers; the
            // size check at 5 below comes after these two cases.
            if (data.size >= 3) {
                // A 4-byte reply with bytes 1 to 3 equal to 1, 0, 1 is an acknowledgement. It
                // confirms the pending command only when that command's byte 1 is also 1.
                if (data.size == 4 && data[1] == 1.toByte() && data[2] == 0.toByte() && data[3] == 1.toByte()) {
                    KLog2.d(TAG,"parsingProtocol-编辑模式写入成功")
                    if (checkCmdListPosition(data)) {
                        devconfigInfoCallBack.onYes(i,"")
                    }
                }
                //长度大于2
                if (data[1] == 0x32.toByte()) {
                    //睡眠时间
                    if (DeviceManagement.devFunc.hasAutoShutdownTime()) {
                        // With auto-shutdown support, byte 2 is stored as the sleep time and the
                        // 0x32 command is confirmed through checkCmdListPosition.
                        KLog2.d(TAG,
                            "" + "解析协议-长度大于4:" + HexUtil.formatHexString(data, true)
                                .uppercase(Locale.getDefault()))
                        KLog2.d(TAG, "" + data[2].toInt())
                        if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration == null) {
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration =
                                DevConfig.SixAxisAndVibration()
                        }
                        // The byte is converted with toInt(), which keeps its sign, so raw values
                        // 0 to 127 are stored as they are.
                        DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = data[2].toInt()
                        KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x32 -睡眠时间")
                        if (checkCmdListPosition(data)) {
                            devconfigInfoCallBack.onYes(i,"")
                        }
                    } else {
                        //没有睡眠功能
                        KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x32 -------没有睡眠时间")
                        // Without sleep support onYes is called directly, without
                        // checkCmdListPosition, so the read still moves to the next command.
                        devconfigInfoCallBack.onYes(i,"")
                    }
                }
            }
            //手柄的配置状态
            if (data.size < 5) {
                // All the branches below read at least byte 4, so shorter replies are handled only
                // by the two cases above.
                return
            }
            // Each 0x38 packet's payload, from byte 4 up to but excluding the last byte, is
            // appended to mBytes; the last byte of each packet is never added to the payload.
            if (data[1] == 0x38.toByte()) {
                //手柄当前属性
                KLog2.d(TAG, "接收手柄信息：0x38：")
                KLog2.d(TAG,"Length:" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[0]
                    )
                ) + "" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[1]
                    )
                ) + "" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[2]
                    )
                ) + "" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[3]
                    )
                ) + "" + HexUtil.formatHexString(
                    data.copyOfRange(
                        4,
                        data.size - 1
                    ), true
                ) + "" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[data.size - 1]
                    )
                )
                )
                //完整的合并数据
                mBytes = ByteUtil.mergeBytes(mBytes, data.copyOfRange(4, data.size - 1))
                // The merged payload is parsed only when bytes 2 and 3 are equal. Example: packets
                // with (byte 2, byte 3) equal to (1, 2) and then (2, 2) merge two payloads, and
                // parsing starts after the second.
                if (data[2] == data[3]) {
                    try {
                        KLog2.d(TAG,"手柄属性：最后一包合成所有内容:" + HexUtil.formatHexString(mBytes, true)
                            .uppercase(
                                Locale.getDefault()
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val msg = context.getString(R.string.failed_to_read_configuration)
                        devconfigInfoCallBack.onNo(msg)
                        KLog2.d(TAG,"错误-----Exception" + e.message)
                    }
                    // The merged payload is a run of length-prefixed fields, and iD counts them: 0
                    // turbo, 1 triggers, 2 sticks, 3 motors, 4 motion, with any later field
                    // ignored. Example: length bytes 3 and then 4 place field 0 at bytes 1 to 3
                    // and field 1 at bytes 5 to 8.
                    var index = 0
                    var iD = 0
                    while (index < mBytes.size) {
                        // The length byte is read signed, so lengths up to 127 are taken as they
                        // are.
                        val length = mBytes[index].toInt()
                        val byCurValue: ByteArray
                        // A zero-length field becomes a one-byte array holding 0, and the walk
                        // still advances by just the length byte.
                        if (length != 0) {
                            byCurValue = mBytes.copyOfRange(index + 1, index + 1 + length)
                        } else {
                            byCurValue = byteArrayOf(length.toByte())
                        }
                        try {
                            KLog2.d(TAG,HexUtil.formatHexString(byCurValue, true)
                                .uppercase(Locale.getDefault()) + "" + mBytes[index] + " index:" + iD)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val msg = context.getString(R.string.failed_to_read_configuration)
                            devconfigInfoCallBack.onNo(msg)
                            KLog2.d(TAG,"错误-----Exception" + e.message)
                        }
                        // Each field index has a fixed meaning and expects a minimum size:
                        // triggers read bytes 0 to 3, sticks 0 to 19, motors 0 and 1, motion byte
                        // 0.
                        when (iD) {
                            // Turbo fields are processed only when their length is a positive
                            // multiple of 3, because each entry is a 3-byte group of key, state
                            // and a third byte.
                            0 -> {
                                //连发数据
                                if (byCurValue.size >= 3 && byCurValue.size % 3 == 0) {
                                    if (UtilsFirmware.instance.checkHasTurboView()) {
                                        val turbo = DevConfigUtils.INSTANCE.getCurConfig().turbo
                                        KLog2.d(TAG,MyGsonUtils.getInstance().toJson(turbo))
                                        // The turbo speed is taken from byte 2 of the first 3-byte
                                        // entry only.
                                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = byCurValue[2].toInt()
                                        val itemList = arrayListOf<ByteArray>()
                                        var offset = 0
                                        // The field is cut into 3-byte entries. The multiple-of-3
                                        // check above means the last copy never runs past the end.
                                        while (offset < byCurValue.size) {
                                            val subArray = ByteArray(3)
                                            System.arraycopy(byCurValue, offset, subArray, 0, 3)
                                            itemList.add(subArray)
                                            offset += 3
                                        }
                                        // 遍历itemList并处理每个元素
                                        for (itemByte in itemList) {
                                            // 遍历itemByte和turbo.getKeyList()进行判断
                                            for (keyIndex in 0 until turbo.keyList.size) {
                                                // The key byte is made unsigned before comparing,
                                                // because turbo.keyList holds unsigned key codes.
                                                // Example: byte -96 compares as 160.
                                                val item = UtilsHex.getInstance().byteSignedToUnSigned(itemByte[0])
                                                val state = itemByte[1]
                                                val valueToFind = turbo.keyList[keyIndex]
                                                // A matching key sets the turbo state at that index
                                                // when byte 1 is 1, and the auto state otherwise.
                                                // Entries are only ever set to 1 here; states
                                                // already in the lists are never cleared.
                                                if (valueToFind != null && item == valueToFind) {
                                                    if (state == 1.toByte()) {
                                                        turbo.turboStateList[keyIndex] = 1
                                                    } else {
                                                        turbo.autoStateList[keyIndex] = 1
                                                    }
                                                }
                                            }
                                        }
                                        KLog2.d(TAG,MyGsonUtils.getInstance().toJson(turbo))
                                    } else {
                                        KLog2.d(TAG,"设备没有连发固件、不需要连发的按键列表数据。")
                                    }
                                } else {
                                    KLog2.d(TAG,"数据长度不满足条件！！！")
                                }
                            }
                            // Trigger field: bytes 0 and 1 are the left minimum and maximum dead
                            // zones, bytes 2 and 3 the right ones, stored without a range check.
                            1 -> {
                                //左扳机 --- 起始值
                                KLog2.d(TAG,"左扳机键 起始值:" + byCurValue[0].toInt() + "" + byCurValue[1].toInt())
                                DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone = byCurValue[0].toInt()
                                DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone = byCurValue[1].toInt()
                                KLog2.d(TAG,"右扳机键 起始值:" + byCurValue[2].toInt() + "" + byCurValue[3].toInt())
                                DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone = byCurValue[2].toInt()
                                DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone = byCurValue[3].toInt()
                                KLog2.d(TAG,"")
                            }
                            // Stick field of 20 bytes in four 5-byte groups: left X, left Y, right
                            // X, right Y. In each group, byte 0 is a dead zone kept only within 0
                            // to 20, and bytes 2 and 3 are coordinates kept only within 0 to 100;
                            // out-of-range values fall back to DataConfig defaults. Example: a
                            // group [25, _, 40, 120, _] stores the default dead zone, 40, and the
                            // default coordinate.
                            2 -> {
                                //左摇杆
                                KLog2.d(TAG,"" + byCurValue[0].toInt() + "" + byCurValue[1].toInt() + "" + byCurValue[2].toInt() + "" + byCurValue[3].toInt() + "" + byCurValue[4].toInt())
                                // Bytes 1 and 4 of each group are only logged and never stored.
                                if (reTurnRightData(byCurValue[0].toInt())) {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone = byCurValue[0].toInt()
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone = DataConfig.intConfigXYDeadZone
                                }
                                if (reTurnRightData2(byCurValue[2].toInt())) {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX1 = byCurValue[2].toFloat()
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX1 = DataConfig.intConfigXY1
                                }
                                if (reTurnRightData2(byCurValue[3].toInt())) {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX2 = byCurValue[3].toFloat()
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX2 = DataConfig.intConfigXY2
                                }
                                KLog2.d(TAG,"" + byCurValue[5].toInt() + "" + byCurValue[6].toInt() + "" + byCurValue[7].toInt() + "" + byCurValue[8].toInt() + "" + byCurValue[9].toInt())
                                // The Y group writes the same midpoint dead zone field as the X
                                // group, so byte 5, or byte 15 for the right stick, decides the
                                // value that is finally stored.
                                if (reTurnRightData(byCurValue[5].toInt())) {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone = byCurValue[5].toInt()
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone = DataConfig.intConfigXYDeadZone
                                }
                                if (reTurnRightData2(byCurValue[7].toInt())) {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY1 = byCurValue[7].toFloat()
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY1 = DataConfig.intConfigXY1
                                }
                                if (reTurnRightData2(byCurValue[8].toInt())) {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY2 = byCurValue[8].toFloat()
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY2 = DataConfig.intConfigXY2
                                }
                                //右摇杆
                                KLog2.d(TAG,"" + byCurValue[10].toInt() + "" + byCurValue[11].toInt() + "" + byCurValue[12].toInt() + "" + byCurValue[13].toInt() + "" + byCurValue[14].toInt())
                                if (reTurnRightData(byCurValue[10].toInt())) {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone = byCurValue[10].toInt()
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone = DataConfig.intConfigXYDeadZone
                                }
                                if (reTurnRightData2(byCurValue[12].toInt())) {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX1 = byCurValue[12].toFloat()
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX1 = DataConfig.intConfigXY1
                                }
                                if (reTurnRightData2(byCurValue[13].toInt())) {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX2 = byCurValue[13].toFloat()
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX2 = DataConfig.intConfigXY2
                                }
                                KLog2.d(TAG,"" + byCurValue[15].toInt() + "" + byCurValue[16].toInt() + "" + byCurValue[17].toInt() + "" + byCurValue[18].toInt() + "" + byCurValue[19].toInt())
                                if (reTurnRightData(byCurValue[15].toInt())) {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone = byCurValue[15].toInt()
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone = DataConfig.intConfigXYDeadZone
                                }
                                if (reTurnRightData2(byCurValue[17].toInt())) {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY1 = byCurValue[17].toFloat()
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY1 = DataConfig.intConfigXY1
                                }
                                if (reTurnRightData2(byCurValue[18].toInt())) {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY2 = byCurValue[18].toFloat()
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY2 = DataConfig.intConfigXY2
                                }
                                KLog2.d(TAG,"")
                            }
                            // Motor field: bytes 0 and 1 are the two motor strengths. The holder
                            // is created first when missing, as the sleep-time branch also does.
                            3 -> {
                                //震动
                                KLog2.d(TAG,"" + byCurValue[0].toInt() + "" + byCurValue[1].toInt())
                                if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration == null) {
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration =
                                        DevConfig.SixAxisAndVibration()
                                }
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = byCurValue[0].toInt()
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = byCurValue[1].toInt()
                                KLog2.d(TAG,"震动信息读取成功！")
                            }
                            // Motion field: only byte 0 is stored, as sixAxis; byte 1 is only
                            // logged.
                            4 -> {
                                //体感
                                KLog2.d(TAG,"" + byCurValue[0].toInt() + "" + byCurValue[1].toInt())
                                if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration == null) {
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration =
                                        DevConfig.SixAxisAndVibration()
                                }
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.sixAxis = byCurValue[0].toInt()
                                KLog2.d(TAG,"")
                            }
                        }
                        // Moves past the length byte and the value. A zero length advances by one,
                        // which matches the one-byte placeholder built above.
                        index += length + 1
                        iD++
                    }
                    // The buffer is emptied before the confirmation, so the next multi-packet
                    // reply starts from nothing.
                    mBytes = byteArrayOf()
                    KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x38 -手柄当前属性")
                    // The 0x38 command is confirmed only after every field has been parsed; an
                    // exception above jumps to the outer catch, which reports onNo instead.
                    if (checkCmdListPosition(data)) {
                        devconfigInfoCallBack.onYes(i,"")
                    }
                }
            }
            //LED灯读取成功的数据
            if (data[1] == 0x4A.toByte()) {
                // Lighting replies are merged from packets the same way as 0x38. In the merged
                // payload, brightness sits at byte 9, breathing speed at 10, mode at 11 and colour
                // at bytes 14 to 16.
                KLog2.d(TAG,"")
                KLog2.d(TAG,"Length:" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[0]
                    )
                ) + "" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[1]
                    )
                ) + "" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[2]
                    )
                ) + "" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[3]
                    )
                ) + "" + HexUtil.formatHexString(
                    data.copyOfRange(
                        4,
                        data.size - 1
                    ), true
                ) + "" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[data.size - 1]
                    )
                )
                )
                //完整的合并数据
                mBytes = ByteUtil.mergeBytes(mBytes, data.copyOfRange(4, data.size - 1))
                // As with 0x38, only the packet whose bytes 2 and 3 are equal triggers parsing of
                // the merged lighting payload.
                if (data[2] == data[3]) {
                    try {
                        KLog2.d(TAG,"最后一包合成所有内容:" + HexUtil.formatHexString(mBytes, true)
                            .uppercase(
                                Locale.getDefault()
                            )
                        )

                        // This log reads bytes 9 to 16 of the payload. A shorter payload throws
                        // inside this try, which reports onNo here.
                        KLog2.d(TAG,mBytes[9].toString() + "" + mBytes[10] + "" + mBytes[11] + "" + mBytes[12] + "" + mBytes[13] + ""
                            + HexUtil.formatHexString(byteArrayOf(mBytes[14])).uppercase(Locale.getDefault()) + ""
                            + HexUtil.formatHexString(byteArrayOf(mBytes[15])).uppercase(Locale.getDefault()) + ""
                            + HexUtil.formatHexString(byteArrayOf(mBytes[16])).uppercase(Locale.getDefault()))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val msg = context.getString(R.string.failed_to_read_configuration)
                        devconfigInfoCallBack.onNo(msg)
                        KLog2.d(TAG,"错误-----Exception" + e.message)
                    }
                    // typeDevice 1 writes the current config and 2 writes tmpPadConfig. Any other
                    // value stores nothing but still empties the buffer and confirms the command.
                    // Byte 11 supplies both breathSwitch and lightMode.
                    when (i) {
                        1 -> if (DeviceManagement.devFunc.hasRGBLighting()) {
                            if (DevConfigUtils.INSTANCE.getCurConfig().lampLights == null) {
                                DevConfigUtils.INSTANCE.getCurConfig().lampLights = ArrayList<DevConfig.LampLights>()
                                DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                            }
                            // Brightness, speed and mode are converted with a signed toInt(); only
                            // the colour channels are masked below.
                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness = mBytes[9].toInt()
                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = mBytes[11].toInt()
                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSpeed = mBytes[10].toInt()
                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = mBytes[11].toInt()
                            //颜色数值
                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].R = mBytes[14].toInt() and 0xFF
                            // Masking with 0xFF turns the signed byte into 0 to 255. Example: byte
                            // -1 becomes 255, while toInt() alone would give -1.
                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].G = mBytes[15].toInt() and 0xFF
                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].B = mBytes[16].toInt() and 0xFF
                        }
                        // Type 2 makes sure the current config has a lighting list, but writes the
                        // received values into tmpPadConfig, whose lampLights must already hold an
                        // entry at index 0.
                        2 -> if (DeviceManagement.devFunc.hasRGBLighting()) { //显示临时值
                            if (DevConfigUtils.INSTANCE.getCurConfig().lampLights == null) {
                                DevConfigUtils.INSTANCE.getCurConfig().lampLights = ArrayList<DevConfig.LampLights>()
                                DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                            }
                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].brightness = mBytes[9].toInt()
                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].breathSwitch = mBytes[11].toInt()
                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].breathSpeed = mBytes[10].toInt()
                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].lightMode = mBytes[11].toInt()

                            //颜色数值
                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].R = mBytes[14].toInt() and 0xFF
                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].G = mBytes[15].toInt() and 0xFF
                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].B = mBytes[16].toInt() and 0xFF
                        }
                    }
                    // Cleared before the confirmation, as in the 0x38 branch, so the next merged
                    // reply starts empty.
                    mBytes = byteArrayOf()
                    KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x4A -灯光信息")
                    if (checkCmdListPosition(data)) {
                        devconfigInfoCallBack.onYes(i,"")
                    }
                }
            }

            //音效 开关
            if (data[1] == 0x8C.toByte()) {
                // Sound switch reply: byte 2 is the power-on setting and byte 3 the power-off
                // setting. This is a single packet, so no merging is needed.
                KLog2.d(TAG,"")
                // Without sound support onYes is called directly, without checkCmdListPosition, so
                // the read still continues to the next command.
                if (!DeviceManagement.devFunc.hasSoundEffects()) {
                    KLog2.d(TAG,"parsingProtocol-没有音效功能，不写入到配置中")
                    devconfigInfoCallBack.onYes(i,"")
                    return
                } else {
                    // typeDevice 1 writes the current config and 2 the temporary one; any other
                    // value stores nothing and still confirms the command.
                    when (i) {
                        1 ->{
                            if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects == null) {
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects = DevConfig.SoundEffects()
                            }
                            // A byte value of 2 stores enabled state 2, and any other value stores
                            // 1. Example: power-on byte 0 and power-off byte 2 give states 1 and
                            // 2.
                            if (data[2] == 2.toByte()) {
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.setEnabled(2)
                            } else {
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.setEnabled(1)
                            }
                            if (data[3] == 2.toByte()) {
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.setEnabled(2)
                            } else {
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.setEnabled(1)
                            }
                        }
                        2 ->{
                            //显示临时
                            if (DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects == null) {
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects = DevConfig.SoundEffects()
                            }
                            if (data[2] == 2.toByte()) {
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOn.setEnabled(2)
                            } else {
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOn.setEnabled(1)
                            }
                            if (data[3] == 2.toByte()) {
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOff.setEnabled(2)
                            } else {
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOff.setEnabled(1)
                            }
                        }
                    }
                    KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x8C -音效开关")
                    if (checkCmdListPosition(data)) {
                        devconfigInfoCallBack.onYes(i,"")
                    }
                    return
                }
            }
            //音效 开机
            if (data[1] == 0x8D.toByte()) {
                // Power-on sound arrives as one packet per step and channel. Byte 2 selects left
                // (1) or right (2), byte 4 is the 1-based step position, byte 3 is the last
                // position, byte 5 is the sound, and bytes 6 to 7 and 8 to 9 are the duration and
                // the interval.
                KLog2.d(TAG,"")
                if (!DeviceManagement.devFunc.hasSoundEffects()) {
                    KLog2.d(TAG,"parsingProtocol-没有音效功能，不写入到配置中")
                    devconfigInfoCallBack.onYes(i,"")
                    return
                } else {
                    when (i) {
                        1 ->{
                            if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects == null) {
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects = DevConfig.SoundEffects()
                            }
                            // Position 1 clears that channel's list first, so a repeated read
                            // replaces old steps instead of appending to them.
                            if (data[2] == 1.toByte() && data[4] == 1.toByte()) {
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.leftChannelData.clear()
                            }
                            if (data[2] == 2.toByte() && data[4] == 1.toByte()) {
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.rightChannelData.clear()
                            }
                            // In the current-config branch, steps are appended in arrival order
                            // and the sound byte is stored signed.
                            if (data[2] == 1.toByte()) {
                                val channelData = ChannelData()
                                channelData.sound = data[5].toInt()
                                // Each two-byte field gets two leading zero bytes, giving the
                                // four-byte input that bytesToIntHighAhead takes.
                                channelData.continueTime = ByteUtil.bytesToIntHighAhead(byteArrayOf(0, 0, data[6], data[7]))
                                channelData.intervalTime = ByteUtil.bytesToIntHighAhead(byteArrayOf(0, 0, data[8], data[9]))
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.leftChannelData.add(channelData)
                                // On the last position, a channel holding a single step with sound
                                // 0 is emptied, which stores a silent channel as an empty list,
                                // and the pending command is then confirmed.
                                if (data[2] == 1.toByte() && data[3] == data[4]) {
                                    //清理无用的左声
                                    if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.leftChannelData.size == 1) {
                                        if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.leftChannelData[0].sound == 0) {
                                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.leftChannelData.clear()
                                        }
                                    }
                                    KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x8D -开机左")
                                    // Left and right each confirm on their own last packet.
                                    // Whichever channel finishes first confirms the command and
                                    // sends the next one; the other channel's closing packet later
                                    // finds nothing pending, but its steps are still stored.
                                    if (checkCmdListPosition(data)) {
                                        devconfigInfoCallBack.onYes(i,"")
                                    }
                                }

                            } else if (data[2] == 2.toByte()) {
                                val channelData = ChannelData()
                                channelData.sound = data[5].toInt()
                                channelData.continueTime = ByteUtil.bytesToIntHighAhead(byteArrayOf(0, 0, data[6], data[7]))
                                channelData.intervalTime = ByteUtil.bytesToIntHighAhead(byteArrayOf(0, 0, data[8], data[9]))
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.rightChannelData.add(channelData)
                                if (data[2] == 2.toByte() && data[3] == data[4]) {
                                    //清理无用的右声
                                    if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.rightChannelData.size == 1) {
                                        if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.rightChannelData[0].sound == 0) {
                                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOn.rightChannelData.clear()
                                        }
                                    }
                                    KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x8D2 -开机右")
                                    if (checkCmdListPosition(data)) {
                                        devconfigInfoCallBack.onYes(i,"")
                                    }
                                }
                            }
                        }
                        // The temporary-config branch masks the sound byte to 0 to 255 and inserts
                        // each step at position minus 1 instead of appending.
                        2 ->{
                            //显示临时
                            if (DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects == null) {
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects = DevConfig.SoundEffects()
                            }
                            if (data[2] == 1.toByte() && data[4] == 1.toByte()) {
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOn.leftChannelData.clear()
                            }
                            if (data[2] == 2.toByte() && data[4] == 1.toByte()) {
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOn.rightChannelData.clear()
                            }
                            if (data[2] == 1.toByte()) {
                                val channelData = ChannelData()
                                // Masking here differs from the current-config branch: a sound
                                // byte of -1 is stored as 255 in tmpPadConfig but as -1 in the
                                // current config.
                                channelData.sound = data[5].toInt() and 0xFF
                                channelData.continueTime = ByteUtil.bytesToIntHighAhead(
                                    byteArrayOf(0, 0, data[6], data[7])
                                )
                                channelData.intervalTime = ByteUtil.bytesToIntHighAhead(
                                    byteArrayOf(0, 0, data[8], data[9])
                                )
                                // Inserting at position minus 1 puts the step at position 3 into
                                // index 2. The index must not exceed the list's current size, so
                                // steps have to arrive in order starting at position 1.
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOn.leftChannelData.add(
                                    data[4] - 1,
                                    channelData
                                )
                                if (data[3] == data[4]) {
                                    //清理无用的左声
                                    if (DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOn.leftChannelData.size == 1) {
                                        if (DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOn.leftChannelData[0].sound == 0) {
                                            DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOn.leftChannelData.clear()
                                        }
                                    }
                                    KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x8D -开机左")
                                    if (checkCmdListPosition(data)) {
                                        devconfigInfoCallBack.onYes(i,"")
                                    }
                                }
                            } else if (data[2] == 2.toByte()) {
                                val channelData = ChannelData()
                                channelData.sound = data[5].toInt() and 0xFF
                                channelData.continueTime = ByteUtil.bytesToIntHighAhead(
                                    byteArrayOf(0, 0, data[6], data[7])
                                )
                                channelData.intervalTime = ByteUtil.bytesToIntHighAhead(
                                    byteArrayOf(0, 0, data[8], data[9])
                                )
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOn.rightChannelData.add(
                                    data[4] - 1,
                                    channelData
                                )
                                if (data[3] == data[4]) {
                                    //清理无用的右声
                                    if (DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOn.rightChannelData.size == 1) {
                                        if (DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOn.rightChannelData[0].sound == 0) {
                                            DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOn.rightChannelData.clear()
                                        }
                                    }
                                    KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x8D2 -开机右")
                                    if (checkCmdListPosition(data)) {
                                        devconfigInfoCallBack.onYes(i,"")
                                    }

                                }
                            }
                        }
                    }
                    return
                }
            }
            //音效 关机
            if (data[1] == 0x8E.toByte()) {
                // Power-off sound uses the same packet layout, clearing, silent-channel and
                // confirmation rules as the power-on reply, but fills the powerOff lists.
                KLog2.d(TAG,"")
                if (!DeviceManagement.devFunc.hasSoundEffects()) {
                    KLog2.d(TAG,"parsingProtocol-没有音效功能，不写入到配置中")
                    devconfigInfoCallBack.onYes(i,"")
                    return
                } else {
                    when (i) {
                        1 -> {
                            if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects == null) {
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects = DevConfig.SoundEffects()
                            }
                            if (data[2] == 1.toByte() && data[4] == 1.toByte()) {
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.leftChannelData.clear()
                            }
                            if (data[2] == 2.toByte() && data[4] == 1.toByte()) {
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.rightChannelData.clear()
                            }
                            if (data[2] == 1.toByte()) {
                                val channelData = ChannelData()
                                channelData.sound = data[5].toInt()
                                channelData.continueTime = ByteUtil.bytesToIntHighAhead(byteArrayOf(0, 0, data[6], data[7]))
                                channelData.intervalTime = ByteUtil.bytesToIntHighAhead(byteArrayOf(0, 0, data[8], data[9]))
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.leftChannelData.add(channelData)
                                if (data[2] == 1.toByte() && data[3] == data[4]) {
                                    //清理无用的左声
                                    if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.leftChannelData.size == 1) {
                                        if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.leftChannelData[0].sound == 0) {
                                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.leftChannelData.clear()
                                        }
                                    }
                                    KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x8E -关机左")
                                    if (checkCmdListPosition(data)) {
                                        devconfigInfoCallBack.onYes(i,"")
                                    }
                                }
                            } else if (data[2] == 2.toByte()) {
                                val channelData = ChannelData()
                                channelData.sound = data[5].toInt()
                                channelData.continueTime = ByteUtil.bytesToIntHighAhead(byteArrayOf(0, 0, data[6], data[7]))
                                channelData.intervalTime = ByteUtil.bytesToIntHighAhead(byteArrayOf(0, 0, data[8], data[9]))
                                DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.rightChannelData.add(channelData)
                                if (data[2] == 2.toByte() && data[3] == data[4]) {
                                    //清理无用的右声
                                    if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.rightChannelData.size == 1) {
                                        if (DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.rightChannelData[0].sound == 0) {
                                            DevConfigUtils.INSTANCE.getCurConfig().soundEffects.powerOff.rightChannelData.clear()
                                        }
                                    }
                                    KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x8E2 -关机右")
                                    if (checkCmdListPosition(data)) {
                                        devconfigInfoCallBack.onYes(i,"")
                                    }
                                }
                            }
                        }
                        2 -> {
                            //显示临时
                            if (DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects == null) {
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects = DevConfig.SoundEffects()
                            }
                            if (data[2] == 1.toByte() && data[4] == 1.toByte()) {
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOff.leftChannelData.clear()
                            }
                            if (data[2] == 2.toByte() && data[4] == 1.toByte()) {
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOff.rightChannelData.clear()
                            }
                            if (data[2] == 1.toByte()) {
                                val channelData = ChannelData()
                                channelData.sound = data[5].toInt() and 0xFF
                                channelData.continueTime = ByteUtil.bytesToIntHighAhead(
                                    byteArrayOf(0, 0, data[6], data[7])
                                )
                                channelData.intervalTime = ByteUtil.bytesToIntHighAhead(
                                    byteArrayOf(0, 0, data[8], data[9])
                                )
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOff.leftChannelData.add(
                                    data[4] - 1,
                                    channelData
                                )
                                if (data[3] == data[4]) {
                                    //清理无用的左声
                                    if (DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOff.leftChannelData.size == 1) {
                                        if (DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOff.leftChannelData[0].sound == 0) {
                                            DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOff.leftChannelData.clear()
                                        }
                                    }
                                    KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x8E -关机左")
                                    if (checkCmdListPosition(data)) {
                                        devconfigInfoCallBack.onYes(i,"")
                                    }
                                }
                            } else if (data[2] == 2.toByte()) {
                                val channelData = ChannelData()
                                channelData.sound = data[5].toInt() and 0xFF
                                channelData.continueTime = ByteUtil.bytesToIntHighAhead(
                                    byteArrayOf(0, 0, data[6], data[7])
                                )
                                channelData.intervalTime = ByteUtil.bytesToIntHighAhead(
                                    byteArrayOf(0, 0, data[8], data[9])
                                )
                                DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOff.rightChannelData.add(
                                    data[4] - 1, channelData
                                )
                                if (data[3] == data[4]) {
                                    KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x8E2 -关机右")
                                    //清理无用的右声
                                    if (DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOff.rightChannelData.size == 1) {
                                        if (DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOff.rightChannelData[0].sound == 0) {
                                            DevConfigUtils.INSTANCE.tmpPadConfig.soundEffects.powerOff.rightChannelData.clear()
                                        }
                                    }
                                    if (checkCmdListPosition(data)) {
                                        devconfigInfoCallBack.onYes(i,"")
                                    }
                                }
                            }
                        }
                    }
                    return
                }
            }
            //按键映射 查询
            if (data[1] == 0x50.toByte()) {
                // Button remap reply, merged from packets like 0x38. The first byte of the merged
                // payload gives the length of the key map that follows.
                KLog2.d(TAG,"接收手柄信息：0x50：")
                KLog2.d(TAG,"Length:" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[0]
                    )
                ) + "" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[1]
                    )
                ) + "" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[2]
                    )
                ) + "" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[3]
                    )
                ) + "" + HexUtil.formatHexString(
                    data.copyOfRange(
                        4,
                        data.size - 1
                    ), true
                ) + "" + HexUtil.formatHexString(
                    byteArrayOf(
                        data[data.size - 1]
                    )
                )
                )
                //完整的合并数据
                mBytes = ByteUtil.mergeBytes(mBytes, data.copyOfRange(4, data.size - 1))
                // The merged remap payload is parsed only on the packet whose bytes 2 and 3 are
                // equal.
                if (data[2] == data[3]) {
                    try {
                        KLog2.d(TAG,"最后一包合成所有内容:" + HexUtil.formatHexString(mBytes, true)
                            .uppercase(
                                Locale.getDefault()
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val msg = context.getString(R.string.failed_to_read_configuration)
                        devconfigInfoCallBack.onNo(msg)
                        KLog2.d(TAG,"错误-----Exception" + e.message)
                    }
                    // The key map is the length byte's count of bytes after it. Example: a merged
                    // payload [4, a, b, c, d, x] gives byCurValue [a, b, c, d].
                    val byCurValue = mBytes.copyOfRange(1, mBytes[0] + 1)
                    // btyeToIntList stores the before and after lists in the config; a failure
                    // there reports onNo but the loop below still runs.
                    try {
                        if (byCurValue.isNotEmpty()) {
                            KLog2.d(TAG,"" + HexUtil.formatHexString(byCurValue, true)
                                .uppercase(Locale.getDefault()))
                        }
                        //转换为改键前后列表
                        btyeToIntList(byCurValue)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val msg = context.getString(R.string.failed_to_read_configuration)
                        devconfigInfoCallBack.onNo(msg)
                        KLog2.d(TAG,"错误-----Exception" + e.message)
                    }
                    // This loop converts key pairs to button names only for logging; it does not
                    // change the config.
                    var index = 0
                    while (index < byCurValue.size) {
                        //把数据转化为按键的字符串
                        val s1: String = WriteConfigUtil.conversionProtocolBtn(byCurValue[index])
                        //如果数据转化的结果为空，则直接返回
                        if (s1.isEmpty()) {
                            return
                        }
                        val next = index + 1
                        if (s1 == "") {
                            if (next >= byCurValue.size) {
                                KLog2.d(TAG,"" + s1 + "")
                            } else {
                                val s2: String =
                                    WriteConfigUtil.conversionProtocolBtn(byCurValue[next])
                                if (s2 == "") {
                                    KLog2.d(TAG,"" + s1 + "")
                                    index++
                                    continue
                                }
                                KLog2.d(TAG,"" + s1 + "" + s2)
                            }
                        } else if (s1 == "") {
                            if (next >= byCurValue.size) {
                                KLog2.d(TAG,"" + s1 + "")
                            } else {
                                val s2: String =
                                    WriteConfigUtil.conversionProtocolBtn(byCurValue[next])
                                KLog2.d(TAG,"" + s1 + "" + s2)
                            }
                        } else {
                            val s2: String =
                                WriteConfigUtil.conversionProtocolBtn(byCurValue[next])
                            KLog2.d(TAG,"" + s1 + "" + s2)
                        }
                        index = next + 1
                    }
                    // The buffer is cleared only after the logging loop finishes, ready for the
                    // next merged reply.
                    mBytes = byteArrayOf()
                    // An empty map fills both lists with the same fixed default key list, so every
                    // key starts out mapped to itself.
                    if (byCurValue.size < 1) {
                        val defaultBtnList = listOf(-96, -95, -94, -93, -92, -91, -90, -89, -88, -87, -45, -44, -47, -46, -85, -86)
                        DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.clear()
                        DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.addAll(defaultBtnList)
                        DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.clear()
                        DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.addAll(defaultBtnList)
                    }
                    KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x50 -按键映射")
                    if (checkCmdListPosition(data)) {
                        devconfigInfoCallBack.onYes(i,"")
                    }
                }
            }

            //宏定义按键映射
            if (data[1] == 0x52.toByte()) {
                // Macro packets are grouped by byte 2, 1 for M1 and 2 for M2. Bytes 5 to 8 hold
                // the step duration and interval, and a packet with all four zero ends that
                // macro's stream.
                KLog2.d(TAG,"接收手柄信息：0x52：")
                // Every M1 packet is kept, including the closing one; combinationKeyAnalysis stops
                // at the first packet whose duration and interval are both zero.
                if (data[2] == 1.toByte()) {
                    mM1List.add(data)

                    //判断是否设备当前数据已发送完成 -- 逻辑处理
                    if (data[5] == 0.toByte() && data[6] == 0.toByte() && data[7] == 0.toByte() && data[8] == 0.toByte()) {
                        // The closing packet triggers the conversion of the whole M1 stream into
                        // steps.
                        KLog2.w("" + toJsonStr(mM1List));
                        combinationKeyAnalysis(mM1List)
                        KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x52M1 -M1宏按键")
                        // The M1 completion flag is set before the check, so the check passes only
                        // if M2 has already ended.
                        iM1Complete = true
                        // checkCmdListPosition runs only when the other macro has also finished,
                        // so the 0x52 command is confirmed once, by whichever stream ends second.
                        if (iM2Complete && checkCmdListPosition(data)) {
                            devconfigInfoCallBack.onYes(i,"")
                        }
                    }
                }

                // M2 packets follow the same rules with the roles swapped, including the final
                // confirmation check.
                if (data[2] == 2.toByte()) {
                    mM2List.add(data)

                    //判断是否设备当前数据已发送完成 -- 逻辑处理
                    if (data[5] == 0.toByte() && data[6] == 0.toByte() && data[7] == 0.toByte() && data[8] == 0.toByte()) {
                        KLog2.w("" + toJsonStr(mM2List));
                        combinationKeyAnalysis(mM2List)
                        KLog2.e(TAG,"parsingProtocol-接收手柄信息-成功的数据：is0x52M2 -M2宏按键")
                        iM2Complete = true
                        if (iM1Complete && checkCmdListPosition(data)) {
                            devconfigInfoCallBack.onYes(i,"")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception in decoding, such as a reply shorter than the offsets read, reports
            // onNo; the caller's onNo stops the poll.
            e.printStackTrace()

            KLog2.d(TAG,"错误-----Exception" + e.message)
            //通知外界停止查询
            val msg = context.getString(R.string.failed_to_read_configuration)
            devconfigInfoCallBack.onNo(msg)
        }
    }

    /**
     * 所有的配置数据、检索成 M1、M2的按键次数！
     */
    private fun combinationKeyAnalysis(mMList: List<ByteArray?>?) {
        // Converts one macro's packets into steps. Each packet before the first with zero duration
        // and zero interval gives a key step with its duration, followed by an empty pause step
        // when the interval is positive. Example: packets with (duration, interval) (100, 50),
        // (80, 0) and (0, 0) give keys for 100 ms, a pause of 50 ms and keys for 80 ms.
        if (mMList == null || mMList.size < 1) return

        //所有支持按键
        val macroKeyList: List<Int?> = DevConfigUtils.INSTANCE.getCurConfig()!!.macroDatas.macroKeyList
        // Steps are collected here in order, and their count later becomes the macro's step
        // number.
        val macroDataList: MutableList<DevConfig.MacroData?> = ArrayList<DevConfig.MacroData?>()//用来获取-显示内的步骤次数
        for (i in mMList.indices) {
            val bytes = mMList[i]
            // Duration is bytes 5 and 6 and interval bytes 7 and 8, each converted by
            // ConvertUtils.bytes2Int.
            val durationMsByte = byteArrayOf(bytes!![5], bytes[6])
            val intervalMsByte = byteArrayOf(bytes[7], bytes[8])
            //持续时间和间隔时间都为0时结束
            if (ConvertUtils.bytes2Int(durationMsByte) == 0 && ConvertUtils.bytes2Int(intervalMsByte) == 0) {
                // The terminating packet and anything after it are ignored, so trailing packets
                // never become steps.
                break
            }
            val keyIdList: MutableList<Int?> = ArrayList<Int?>()
            //以下是一串按键编码
            val keys: ByteArray = Arrays.copyOfRange(bytes, 9, bytes.size - 1)
            // The pressed keys are bytes 9 up to the last byte exclusive, one key code per byte.
            KLog2.v(TAG, "" + i + "包，被按下的键：" + Arrays.toString(keys))

            //这里开始往list里面存储keys
            for (key in keys) keyIdList.add(key.toInt())

            //每个步骤的按键
            val stepStateList: MutableList<Int?> = ArrayList<Int?>(Collections.nCopies<Int?>(macroKeyList.size, 0))
            // One step holds a state per macro key slot, starting at 0 for every slot, in the same
            // order as macroKeyList.
            val data = DevConfig.MacroData()
            // A plain key sets its matching slot to 1. A left-stick or right-stick code is stored
            // as its own value in the slot whose key code is -32 or -16, so a stick slot can hold
            // a direction value rather than just 1.
            for (keyCode in keyIdList) {
                // The LOOP label lets a stick placement leave the slot search at once, because the
                // inner loop already found the right slot.
                LOOP@ for (slot in macroKeyList.indices) {
                    // The stick checks run before the plain comparison, so a stick code never sets
                    // a slot to 1.
                    if (WriteConfigUtil.isJoystickKey2(keyCode!!.toByte()) || WriteConfigUtil.isJoystickKey3(keyCode.toByte())) {
                        if (WriteConfigUtil.isJoystickKey2(keyCode.toByte())) {
                            //解析左摇杆
                            for (j in macroKeyList.indices) {
                                // Key codes in macroKeyList are compared as bytes here, so a slot
                                // stored as an unsigned value such as 224 still matches -32.
                                if (macroKeyList[j]!!.toByte() == (-32).toByte()) {
                                    stepStateList[j] = keyCode
                                    break@LOOP
                                }
                            }
                        } else if (WriteConfigUtil.isJoystickKey3(keyCode.toByte())) {
                            //解析右摇杆
                            for (j in macroKeyList.indices) {
                                if (macroKeyList[j]!!.toByte() == (-16).toByte()) {
                                    stepStateList[j] = keyCode
                                    break@LOOP
                                }
                            }
                        }
                    } else {
                        // Plain keys are compared as signed integers, so a key only matches a slot
                        // holding the same signed value.
                        if (keyCode == macroKeyList[slot]) {
                            stepStateList[slot] = 1
                            break
                        }
                    }
                }
            }

            KLog2.i("宏按键的数据第" + i + "" + toJsonStr(stepStateList))
            //显示持续时间
            val durationMs = ConvertUtils.bytes2Int(durationMsByte)
            // The step keeps the packet's duration as its time, converted to Long.
            KLog2.i("宏按键的持续时间：" + durationMs)
            data.stepStateList = stepStateList
            data.stepTime = durationMs.toLong()
            macroDataList.add(data)

            //显示间隔时间
            val intervalMs = ConvertUtils.bytes2Int(intervalMsByte)
            // A zero interval adds no pause step, so back-to-back presses stay adjacent in the
            // step list.
            if (intervalMs > 0) {
                //有数据才显示间隔时间
                val intervalData: DevConfig.MacroData = DevConfig.MacroData()
                val intervalStepStateList: MutableList<Int?> =
                    ArrayList<Int?>(Collections.nCopies<Int?>(macroKeyList.size, 0))
                intervalData.stepStateList = intervalStepStateList
                intervalData.stepTime = intervalMs.toLong()
                KLog2.i("宏按键的数据第" + i + "" + toJsonStr(intervalStepStateList))
                KLog2.i("宏按键的间隔时间：" + intervalMs)
                macroDataList.add(intervalData)
            }
        }


        // Byte 2 of the first packet decides the target: 1 for M1, stored with index 0, and 2 for
        // M2, stored with index 1. Burst mode and cycle time are reset to 0 in both cases.
        run {
            // The first packet is always present here, because an empty list returned at the
            // start.
            if (mMList[0]!![2] == 1.toByte()) {
                //保存信息
                DevConfigUtils.INSTANCE.getCurConfig()!!.macroDatas.macroM1.setMacroData(macroDataList)
                DevConfigUtils.INSTANCE.getCurConfig()!!.macroDatas.macroM1.setStepNumber(macroDataList.size)
                DevConfigUtils.INSTANCE.getCurConfig()!!.macroDatas.macroM1.setMacroIndex(0) //第一个宏
                DevConfigUtils.INSTANCE.getCurConfig()!!.macroDatas.macroM1.setBurstMode(0)
                DevConfigUtils.INSTANCE.getCurConfig()!!.macroDatas.macroM1.setCycleTime(0)
            } else if (mMList[0]!![2] == 2.toByte()) {
                //保存信息
                DevConfigUtils.INSTANCE.getCurConfig()!!.macroDatas.macroM2.setMacroData(macroDataList)
                DevConfigUtils.INSTANCE.getCurConfig()!!.macroDatas.macroM2.setStepNumber(macroDataList.size)
                DevConfigUtils.INSTANCE.getCurConfig()!!.macroDatas.macroM2.setMacroIndex(1)
                DevConfigUtils.INSTANCE.getCurConfig()!!.macroDatas.macroM2.setBurstMode(0)
                DevConfigUtils.INSTANCE.getCurConfig()!!.macroDatas.macroM2.setCycleTime(0)
            }
        }
    }

    /**
     * 按键映射字节码 转 -- 改键前后列表
     */
    fun btyeToIntList(KeyCmd: ByteArray) {
        // Splits the remap bytes into pairs: even positions are pre-remap key codes, and each
        // following odd position is the key it maps to. Example: [a, b, c, d] gives before [a, c]
        // and after [b, d]. Devices for which isPROHDDeviceType() is true first get missing
        // default keys appended.
        if (KeyCmd.isEmpty()) {
            return
        }
        // Bytes are widened with toInt(), which keeps the sign, so stored codes match the signed
        // defaults used in supplementList.
        val collect: MutableList<Int?> = ArrayList<Int?>()
        for (b in KeyCmd) {
            collect.add(b.toInt())
        }
        val beforeRemapList: MutableList<Int?> = ArrayList<Int?>()
        val afterRemapList: MutableList<Int?> = ArrayList<Int?>()
        // An odd byte count leaves the before list one entry longer than the after list.
        for (i in collect.indices) {
            if (i % 2 == 0) beforeRemapList.add(collect[i])
            else afterRemapList.add(collect[i])
        }
        // Both branches replace the config lists in place; only the supplement step differs.
        if (DeviceManagement.isPROHDDeviceType()){
            supplementList(beforeRemapList,afterRemapList)
            DevConfigUtils.INSTANCE.getCurConfig()!!.buttonRemap.beforeList.clear()
            DevConfigUtils.INSTANCE.getCurConfig()!!.buttonRemap.beforeList.addAll(beforeRemapList)
            DevConfigUtils.INSTANCE.getCurConfig()!!.buttonRemap.afterList.clear()
            DevConfigUtils.INSTANCE.getCurConfig()!!.buttonRemap.afterList.addAll(afterRemapList)
        }else{
            DevConfigUtils.INSTANCE.getCurConfig()!!.buttonRemap.beforeList.clear()
            DevConfigUtils.INSTANCE.getCurConfig()!!.buttonRemap.beforeList.addAll(beforeRemapList)
            DevConfigUtils.INSTANCE.getCurConfig()!!.buttonRemap.afterList.clear()
            DevConfigUtils.INSTANCE.getCurConfig()!!.buttonRemap.afterList.addAll(afterRemapList)
        }
    }

    //数据补充 另一侧对比前一侧数据
    private fun supplementList(beforeRemapList: MutableList<Int?>, afterRemapList: MutableList<Int?>) {
        // Appends each default key missing from the before list to both lists as a self-mapping,
        // so lists that start equal in length stay equal. Example: if before lacks -96, both lists
        // gain -96 at the end.
        val dataList = ArrayList<Int?>()
        dataList.addAll(listOf(-96, -95, -94, -93, -92, -91, -90, -89, -88, -87, -45, -44, -47, -46, -85, -86))
        // Only the before list is searched, so a default key already present as a target in the
        // after list is still appended if it is not a source.
        for (b in dataList) {
            if (!beforeRemapList.contains(b)) {
                beforeRemapList.add(b)
                afterRemapList.add(b)
            }
        }
    }

    /**
     * 摇杆死区值是否在 0-20 内
     *
     * @param data
     * @return
     */
    private fun reTurnRightData(data: Int): Boolean {
        // Inclusive bounds: 0 and 20 pass, while 21 and any negative value fail and fall back to
        // the default dead zone.
        return data in 0..20
    }

    /**
     * 摇杆坐标值是否在 0-100 内
     */
    private fun reTurnRightData2(data: Int): Boolean {
        // Inclusive bounds: 0 and 100 pass, while 101 and negative values fall back to the default
        // coordinate.
        return data in 0..100
    }
}
