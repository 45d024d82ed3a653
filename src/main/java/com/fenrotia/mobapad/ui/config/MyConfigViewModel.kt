/*
 * Backs the gamepad configuration screen in three ways: it reads a device's settings before
 * opening the config editor, it writes the edited config back to the device, and it uploads or
 * downloads shared configs over HTTP. Each device-facing path branches on
 * DeviceManagement.returnDeviceTypeMode(), which picks the reader or writer: callback utilities
 * for modes 1 to 5, ReadSzx3sChain and WriteSzx3sChain builders for mode 6, and coroutine flows
 * guarded by M12ProConnectionGuard for mode 7. The config being edited lives in the shared
 * DevConfigUtils.INSTANCE. For that reason setCurConfig or createNewConfig runs before a read
 * starts, and the editor opens either at once, when no read is needed, or from a read's success
 * path. A loading dialog is shown before each asynchronous read or write and hidden on its
 * outcome. showApplyResult turns a write result into a toast, and the two LiveData fields carry
 * the share code of an upload and a downloaded config that importConfig later stores.
 */
package com.fenrotia.mobapad.ui.config

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.http.entity.DevConfigInfoShare
import com.fenrotia.mobapad.http.entity.GetShareConfigRequestBody
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.http.entity.ShareConfigRequestBody
import com.fenrotia.mobapad.http.entity.ShareConfigResult
import com.fenrotia.mobapad.newPro.bean.BeanListKeyStepState
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.config.ReadSzx3sChain
import com.fenrotia.mobapad.newPro.config.WriteSzx3sChain
import com.fenrotia.mobapad.newPro.config.fillDefaultIfNullSzx3s
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigFlowResult
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigReader
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigWriter
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConnectionCheck
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConnectionGuard
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumTypeEditAddStatus
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDevConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware
import com.fenrotia.mobapad.newPro.utils.toJsonStr
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import me.goldze.mvvmhabit.widget.UtilsLoading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The class keeps no device connection of its own. Each entry point reads DeviceManagement and
 * DevConfigUtils.INSTANCE at call time, so the branch taken depends on the device connected when
 * the call is made, not when the view model was created. Screens call startEditConfigAty,
 * applyConfig, shareConfig, getShareConfig and importConfig, and they observe the two LiveData
 * fields for results.
 */
class MyConfigViewModel(application: Application) : CommonViewModel(application) {
    /**
     * Whatever subscription is stored here is released in onDestroy if it is still active.
     */
    var disposable: Disposable? = null
    /**
     * Holds the downloaded shared config. getShareConfig posts the parsed DevConfigInfo here on a
     * status-1 response, and importConfig later reads .value and stores it. postValue hands the
     * value to the main thread asynchronously, so .value shows the new config only after that
     * hand-off has run.
     */
    val mShareConfig = MutableLiveData<DevConfigInfo>()
    /**
     * Receives the server's share result only when the upload in shareConfig answers with status
     * 1. Error statuses produce toasts and leave this untouched.
     */
    val mShareResult = MutableLiveData<ShareConfigResult>()//分享成功后分享码
    var count = 3

    companion object {
        /**
         * Log tag built from the class's simple name. It is passed as the first KLog2 argument
         * wherever a tagged log is written.
         */
        val TAG: String = MyConfigViewModel::class.java.simpleName
    }

    /**
     * Returns the same LiveData instance as the property, so observers attached through either one
     * see the same posts.
     */
    fun getmShareConfig(): MutableLiveData<DevConfigInfo> = mShareConfig

    // 销毁时取消 RxJava 订阅
    override fun onDestroy() {
        // Checks isDisposed first, so a repeat call or a subscription that already ended does
        // nothing. Delayed Handler posts and coroutines started by other methods are not touched
        // here.
        disposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    /**
     * 启动编辑或新增配置页面
     * @param status 配置操作状态：EDIT_CUR_STATUS（当前编辑）、ADD_STATUS（新增）、
     *               EDIT_LIST_STATUS（列表编辑）
     * @param configIndex 配置在列表中的索引
     */
    fun startEditConfigAty(status: Int, configIndex: Int) {
        // Simulation mode stops before any device access. If the session lets the user in, the
        // editing state is prepared from status and configIndex, and the editor starts with an
        // intent marked by the session; otherwise nothing happens. Either way the method returns,
        // so no device read below runs while hardware is blocked.
        if (Ml35SimulationSession.blocksHardware()) {
            if (Ml35SimulationSession.canEnter()) {
                // With no current activity the simulated path ends silently before prepareEditing,
                // so the session state stays unchanged.
                val activity = currentActivityOrNull ?: return
                Ml35SimulationSession.prepareEditing(status, configIndex)
                activity.startActivity(Ml35SimulationSession.markIntent(Intent(activity, EditConfigActivity::class.java)))
                dismissDialog()
            }
            return
        }
        val activity = currentActivityOrNull
        // Every real-device branch below needs an activity, either for the loading dialog or for
        // the read chains. When none is current, the call is dropped with a warning.
        if (activity == null) {
            KLog2.w(TAG, "startEditConfigAty: 当前 Activity 不可用，取消编辑配置")
            return
        }
        // Dispatches on the device family. Modes 1 and 2 share one branch with a protocol check
        // inside, 3, 4 and 5 use the UtilsDeviceConfigReadML35 readers, 6 builds a ReadSzx3sChain,
        // and 7 hands off to startEditConfigM12Pro. Any other mode, or a status other than
        // EDIT_CUR_STATUS, ADD_STATUS or EDIT_LIST_STATUS, leaves without reading or opening
        // anything.
        when (DeviceManagement.returnDeviceTypeMode()) {
            1, 2 -> {
                /**
                 * 编辑当前状态：读取配置后跳转编辑页
                 */
                if (status == EnumTypeEditAddStatus.EDIT_CUR_STATUS.value) {
                    // The loading dialog goes up before the delayed posts below, so it also covers
                    // the 100 to 200 ms wait before the first read call is issued.
                    UtilsLoading.getInstance().showLoadingTextDialog(
                        activity,
                        activity.getString(R.string.str_config_read_ing)
                    )

                    // Editing the current device state selects config -1, unlike EDIT_LIST_STATUS,
                    // which selects the list index. The selection is set before the read so the
                    // read result and the editor work on it.
                    DevConfigUtils.INSTANCE.setCurConfig(-1)

                    if (DeviceManagement.isNewProtocolDevices()) {
                        // Two nested posts fix the order for new-protocol devices. notifyAllBleNew
                        // (type 1, with its follow-up callback) runs about 100 ms after the click.
                        // readCurrentDeviceInfoNew is posted only from inside that first runnable,
                        // so it runs about 200 ms after the click and always after the notify
                        // call.
                        Handler(Looper.getMainLooper()).postDelayed({
                            UtilsDevConfig.getInstance().notifyAllBleNew(getApplication(), 1, StartEditConfigAty19Callback(this))
                            Handler(Looper.getMainLooper()).postDelayed({
                                UtilsDevConfig.getInstance().readCurrentDeviceInfoNew(activity)
                            }, 100)
                        }, 100)

                    } else {
                        // Old-protocol devices use a single 200 ms post and read all sections
                        // through readAllConfigOld. The TimeTestUtils label begun here is ended by
                        // whichever code ends that timer.
                        Handler(Looper.getMainLooper()).postDelayed({
                            TimeTestUtils.begin("MyConfigFragment计时点击了编辑配置-读取配置的时间：")
                            UtilsDevConfig.getInstance().readAllConfigOld(
                                getApplication(), StartEditConfigAty20WriteCallback(this)
                            )
                        }, 200)
                    }
                    return
                }
                /**
                 * 新增配置状态：创建新配置后跳转编辑页
                 */
                if (status == EnumTypeEditAddStatus.ADD_STATUS.value) {
                    // A fresh config is created before any read, so the sections read next and the
                    // editor work on the new entry rather than on the previously selected one.
                    DevConfigUtils.INSTANCE.createNewConfig()
                    if (DeviceManagement.isNewProtocolDevices()) {

                        UtilsLoading.getInstance().showLoadingTextDialog(
                            activity,
                            activity.getString(R.string.str_config_read_ing)
                        )
                        // Uses the same two-step order as editing the current config, but with
                        // notify type 2. The follow-up read is a Runnable bound to the activity
                        // rather than a lambda, posted 100 ms after the notify.
                        Handler(Looper.getMainLooper()).postDelayed({
                            UtilsDevConfig.getInstance().notifyAllBleNew(getApplication(), 2, StartEditConfigAty21Callback(this))
                            Handler(Looper.getMainLooper()).postDelayed(StartEditConfigAty21Runnable(activity), 100)
                        }, 100)

                    } else {
                        // Old-protocol devices need a device read only when they have RGB lighting
                        // or sound effects. A device with neither goes straight to the editor,
                        // with no loading dialog.
                        if (DeviceManagement.devFunc.hasRGBLighting() || DeviceManagement.devFunc.hasSoundEffects()) {
                            UtilsLoading.getInstance().showLoadingTextDialog(
                                activity,
                                activity.getString(R.string.str_config_read_ing)
                            )

                            Handler(Looper.getMainLooper()).postDelayed({
                                TimeTestUtils.begin("MyConfigFragment计时点击了新增配置-读取灯光或音效: ")
                                UtilsDevConfig.getInstance().readSomeConfigOld(
                                    getApplication(), StartEditConfigAty22WriteCallback(this)
                                )
                            }, 200)

                        } else {
                            // On this no-read path the backup is taken just before the editor
                            // starts, after createNewConfig has already produced the new entry.
                            DevConfigUtils.INSTANCE.backupGamePadConfig()
                            startActivity(EditConfigActivity::class.java)
                            dismissDialog()
                        }
                    }

                    return
                }
                /**
                 * 列表编辑状态：设置配置索引后读取特定配置并跳转编辑页
                 */
                if (status == EnumTypeEditAddStatus.EDIT_LIST_STATUS.value) {
                    // Selects the stored config at configIndex before any read, so the sections
                    // read afterwards attach to that entry.
                    DevConfigUtils.INSTANCE.setCurConfig(configIndex)

                    if (DeviceManagement.isNewProtocolDevices()) {
                        UtilsLoading.getInstance().showLoadingTextDialog(
                            activity,
                            activity.getString(R.string.str_config_read_ing)
                        )
                        // List editing on new-protocol devices uses notify type 3 and waits 200 ms
                        // at both steps instead of 100 ms. The read therefore starts about 400 ms
                        // after the click.
                        Handler(Looper.getMainLooper()).postDelayed({
                            UtilsDevConfig.getInstance().notifyAllBleNew(getApplication(), 3, StartEditConfigAty23Callback(this))
                            Handler(Looper.getMainLooper()).postDelayed(StartEditConfigAty23Runnable(activity), 200)
                        }, 200)

                    } else {
                        if (DeviceManagement.devFunc.hasRGBLighting() || DeviceManagement.devFunc.hasSoundEffects()) {
                            UtilsLoading.getInstance().showLoadingTextDialog(
                                activity,
                                activity.getString(R.string.str_config_read_ing)
                            )
                            Handler(Looper.getMainLooper()).postDelayed({
                                TimeTestUtils.begin("MyConfigFragment计时点击了编辑配置列表-读取灯光或音效: ")
                                UtilsDevConfig.getInstance().readSomeConfigOld(
                                    getApplication(), StartEditConfigAty24WriteCallback(this)
                                )
                            }, 200)
                        } else {
                            // Same direct path as ADD_STATUS, except that no config is created:
                            // the selected list entry is backed up and opened as it is.
                            DevConfigUtils.INSTANCE.backupGamePadConfig()
                            startActivity(EditConfigActivity::class.java)
                            dismissDialog()

                        }
                    }
                    return
                }
            }

            // ML35 and the next two families share one shape. EDIT_CUR_STATUS reads everything at
            // once. ADD_STATUS and EDIT_LIST_STATUS read only when hasRGBLighting() is true; sound
            // effects are not checked in these families.
            3 -> { //ML35
                //编辑当前配置
                if (status == EnumTypeEditAddStatus.EDIT_CUR_STATUS.value) {
                    DevConfigUtils.INSTANCE.setCurConfig(-1)
                    // isWriteAll = true marks this request as the full read. The lighting reads
                    // below pass false.
                    val writeConfigTypeM = BeanWriteConfigType()
                    writeConfigTypeM.isWriteAll = true
                    TimeTestUtils.begin("ML35读取时间")
                    // The full read starts immediately on viewModelScope, without a Handler delay.
                    // The callbacks only log the integer and the returned BeanWriteConfigType.
                    UtilsDeviceConfigReadML35.getInstance()
                        .readDeviceInfoML35(viewModelScope!!, writeConfigTypeM,
                            object : OnCallBackIntData<BeanWriteConfigType> {
                                override fun onSuccess(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                    KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                    KLog2.i("点击了编辑配置-ML35读取成功！")
                                    TimeTestUtils.end("ML35读取时间")
                                    // The editor opens only on success, and the loading dialog is
                                    // hidden after the activity has been started.
                                    startActivity(EditConfigActivity::class.java)
                                    UtilsLoading.getInstance().hideLoadingDialog()
                                }

                                override fun onFailure(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                    KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                    KLog2.i("点击了编辑配置-ML35读取失败！")
                                    TimeTestUtils.end("ML35读取时间")
                                    // On failure the editor stays closed. The full read reports
                                    // failed_to_read_configuration, while the partial reads below
                                    // report str_config_read_failed.
                                    Toaster.show(R.string.failed_to_read_configuration)
                                    UtilsLoading.getInstance().hideLoadingDialog()
                                }

                            })
                    return
                }
                //添加新配置
                if (status == EnumTypeEditAddStatus.ADD_STATUS.value) { //创建新的配置文件并读取对应配置
                    if (DeviceManagement.devFunc.hasRGBLighting()) {
                        // createNewConfig runs before the delayed read, so the lighting data read
                        // 100 ms later is tied to the new entry.
                        DevConfigUtils.INSTANCE.createNewConfig()
                        //显示加载对话框
                        UtilsLoading.getInstance().showLoadingTextDialog(
                            activity,
                            activity.getString(R.string.str_config_read_ing)
                        )
                        Handler(Looper.getMainLooper()).postDelayed({
                            TimeTestUtils.begin("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                            val writeConfigTypeM = BeanWriteConfigType()
                            writeConfigTypeM.isWriteAll = false
                            // Partial reader, called with isWriteAll = false in contrast with the
                            // full read above. Success opens the editor; failure shows
                            // str_config_read_failed.
                            UtilsDeviceConfigReadML35.getInstance()
                                .readDeviceInfoML35Something(viewModelScope!!, writeConfigTypeM,
                                    object : OnCallBackIntData<BeanWriteConfigType> {
                                        override fun onSuccess(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                            KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                            KLog2.i("点击了编辑配置-读取部分配置成功！")
                                            TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                                            startActivity(EditConfigActivity::class.java)
                                            UtilsLoading.getInstance().hideLoadingDialog()
                                        }

                                        override fun onFailure(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                            KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                            KLog2.i("点击了编辑配置-读取部分配置失败！")
                                            TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                                            Toaster.show(R.string.str_config_read_failed)
                                            UtilsLoading.getInstance().hideLoadingDialog()
                                        }
                                    })
                        }, 100)
                    } else {
                        // With no lighting to read, the new config is created and then backed up,
                        // in that order, and the editor opens at once.
                        DevConfigUtils.INSTANCE.createNewConfig()
                        DevConfigUtils.INSTANCE.backupGamePadConfig()
                        startActivity(EditConfigActivity::class.java)
                        dismissDialog()
                    }
                    return
                }
                //更改配置列表其中一个配置数据
                if (status == EnumTypeEditAddStatus.EDIT_LIST_STATUS.value) { //根据设置的config编号，读取对应索引的config数据
                    // Unlike ADD_STATUS, this selects the existing entry at configIndex and
                    // creates nothing new. The partial read waits 200 ms rather than 100 ms.
                    DevConfigUtils.INSTANCE.setCurConfig(configIndex)
                    if (DeviceManagement.devFunc.hasRGBLighting()) {
                        //显示加载对话框
                        UtilsLoading.getInstance().showLoadingTextDialog(
                            activity,
                            activity.getString(R.string.str_config_read_ing)
                        )
                        Handler(Looper.getMainLooper()).postDelayed({
                            TimeTestUtils.begin("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                            val writeConfigTypeM = BeanWriteConfigType()
                            writeConfigTypeM.isWriteAll = false
                            UtilsDeviceConfigReadML35.getInstance()
                                .readDeviceInfoML35Something(viewModelScope!!, writeConfigTypeM,
                                    object : OnCallBackIntData<BeanWriteConfigType> {
                                        override fun onSuccess(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                            KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                            KLog2.i("点击了编辑配置-读取部分配置成功！")
                                            TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                                            startActivity(EditConfigActivity::class.java)
                                            UtilsLoading.getInstance().hideLoadingDialog()
                                        }

                                        override fun onFailure(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                            KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                            KLog2.i("点击了编辑配置-读取部分配置失败！")
                                            TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                                            Toaster.show(R.string.str_config_read_failed)
                                            UtilsLoading.getInstance().hideLoadingDialog()
                                        }
                                    })
                        }, 200)
                    } else {
                        // With no lighting to read, the selected entry is backed up and opened
                        // directly, without a dialog or a device call.
                        DevConfigUtils.INSTANCE.backupGamePadConfig()
                        startActivity(EditConfigActivity::class.java)
                        dismissDialog()
                    }
                    return
                }
            }

            // Pro2HD mirrors the ML35 branch but calls the Pro2HD readers. Its EDIT_LIST_STATUS
            // read waits 100 ms, not 200 ms.
            4 -> {//Pro2HD
                //编辑当前配置
                if (status == EnumTypeEditAddStatus.EDIT_CUR_STATUS.value) {
                    DevConfigUtils.INSTANCE.setCurConfig(-1)
                    val writeConfigTypeM = BeanWriteConfigType()
                    writeConfigTypeM.isWriteAll = true
                    TimeTestUtils.begin("Pro2HD读取时间")
                    // Full read through readDeviceInfoPro2HD. Success opens the editor; failure
                    // shows failed_to_read_configuration and leaves the editor closed.
                    UtilsDeviceConfigReadML35.getInstance()
                        .readDeviceInfoPro2HD(viewModelScope!!, writeConfigTypeM,
                            object : OnCallBackIntData<BeanWriteConfigType> {
                                override fun onSuccess(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                    KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                    KLog2.i("点击了编辑配置-Pro2HD读取成功！")
                                    TimeTestUtils.end("Pro2HD读取时间")
                                    startActivity(EditConfigActivity::class.java)
                                    UtilsLoading.getInstance().hideLoadingDialog()
                                }

                                override fun onFailure(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                    KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                    KLog2.i("点击了编辑配置-Pro2HD读取失败！")
                                    TimeTestUtils.end("Pro2HD读取时间")
                                    Toaster.show(R.string.failed_to_read_configuration)
                                    UtilsLoading.getInstance().hideLoadingDialog()
                                }

                            })
                    return
                }
                //添加新配置
                if (status == EnumTypeEditAddStatus.ADD_STATUS.value) { //创建新的配置文件并读取对应配置
                    if (DeviceManagement.devFunc.hasRGBLighting()) {
                        DevConfigUtils.INSTANCE.createNewConfig()
                        //显示加载对话框
                        UtilsLoading.getInstance().showLoadingTextDialog(
                            activity,
                            activity.getString(R.string.str_config_read_ing)
                        )
                        Handler(Looper.getMainLooper()).postDelayed({
                            TimeTestUtils.begin("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                            val writeConfigTypeM = BeanWriteConfigType()
                            writeConfigTypeM.isWriteAll = false
                            // Partial lighting read through readDeviceInfoSomethingPro2HD. It runs
                            // 100 ms after the dialog is shown, once the new config already
                            // exists.
                            UtilsDeviceConfigReadML35.getInstance()
                                .readDeviceInfoSomethingPro2HD(viewModelScope!!, writeConfigTypeM,
                                    object : OnCallBackIntData<BeanWriteConfigType> {
                                        override fun onSuccess(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                            KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                            KLog2.i("点击了编辑配置-读取部分配置成功！")
                                            TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                                            startActivity(EditConfigActivity::class.java)
                                            UtilsLoading.getInstance().hideLoadingDialog()
                                        }

                                        override fun onFailure(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                            KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                            KLog2.i("点击了编辑配置-读取部分配置失败！")
                                            TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                                            Toaster.show(R.string.str_config_read_failed)
                                            UtilsLoading.getInstance().hideLoadingDialog()
                                        }
                                    })
                        }, 100)
                    } else {
                        DevConfigUtils.INSTANCE.createNewConfig()
                        DevConfigUtils.INSTANCE.backupGamePadConfig()
                        startActivity(EditConfigActivity::class.java)
                        dismissDialog()
                    }
                    return
                }
                //更改配置列表其中一个配置数据
                if (status == EnumTypeEditAddStatus.EDIT_LIST_STATUS.value) { //根据设置的config编号，读取对应索引的config数据
                    DevConfigUtils.INSTANCE.setCurConfig(configIndex)
                    if (DeviceManagement.devFunc.hasRGBLighting()) {
                        //显示加载对话框
                        UtilsLoading.getInstance().showLoadingTextDialog(
                            activity,
                            activity.getString(R.string.str_config_read_ing)
                        )
                        Handler(Looper.getMainLooper()).postDelayed({
                            TimeTestUtils.begin("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                            val writeConfigTypeM = BeanWriteConfigType()
                            writeConfigTypeM.isWriteAll = false
                            UtilsDeviceConfigReadML35.getInstance()
                                .readDeviceInfoSomethingPro2HD(viewModelScope!!, writeConfigTypeM,
                                    object : OnCallBackIntData<BeanWriteConfigType> {
                                        override fun onSuccess(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                            KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                            KLog2.i("点击了编辑配置-读取部分配置成功！")
                                            TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                                            startActivity(EditConfigActivity::class.java)
                                            UtilsLoading.getInstance().hideLoadingDialog()
                                        }

                                        override fun onFailure(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                            KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                            KLog2.i("点击了编辑配置-读取部分配置失败！")
                                            TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                                            Toaster.show(R.string.str_config_read_failed)
                                            UtilsLoading.getInstance().hideLoadingDialog()
                                        }
                                    })
                        }, 100)
                    } else {
                        DevConfigUtils.INSTANCE.backupGamePadConfig()
                        startActivity(EditConfigActivity::class.java)
                        dismissDialog()
                    }
                    return
                }
            }

            // SZX3HD follows the same shape. Its only addition is that EDIT_LIST_STATUS fills
            // default values into the selected config before reading.
            5 -> {//SZX3HD
                //编辑当前配置
                if (status == EnumTypeEditAddStatus.EDIT_CUR_STATUS.value) {
                    DevConfigUtils.INSTANCE.setCurConfig(-1)
                    val writeConfigTypeM = BeanWriteConfigType()
                    writeConfigTypeM.isWriteAll = true
                    TimeTestUtils.begin("SZX3HD-读取时间")
                    // Full read through readDeviceInfoSZX3HD. Success opens the editor; failure
                    // leaves it closed and shows failed_to_read_configuration.
                    UtilsDeviceConfigReadML35.getInstance()
                        .readDeviceInfoSZX3HD(viewModelScope!!, writeConfigTypeM,
                            object : OnCallBackIntData<BeanWriteConfigType> {
                                override fun onSuccess(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                    KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                    KLog2.i("点击了编辑配置-SZX3HD-读取成功！")
                                    TimeTestUtils.end("SZX3HD-读取时间")
                                    startActivity(EditConfigActivity::class.java)
                                    UtilsLoading.getInstance().hideLoadingDialog()
                                }

                                override fun onFailure(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                    KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                    KLog2.i("点击了编辑配置-SZX3HD-读取失败！")
                                    TimeTestUtils.end("SZX3HD-读取时间")
                                    Toaster.show(R.string.failed_to_read_configuration)
                                    UtilsLoading.getInstance().hideLoadingDialog()
                                }

                            })
                    return
                }
                //添加新配置
                if (status == EnumTypeEditAddStatus.ADD_STATUS.value) { //创建新的配置文件并读取对应配置
                    if (DeviceManagement.devFunc.hasRGBLighting()) {
                        // The config is created before the 100 ms post, so the SZX3HD partial read
                        // that follows targets the new entry.
                        DevConfigUtils.INSTANCE.createNewConfig()
                        //显示加载对话框
                        UtilsLoading.getInstance().showLoadingTextDialog(
                            activity,
                            activity.getString(R.string.str_config_read_ing)
                        )
                        Handler(Looper.getMainLooper()).postDelayed({
                            TimeTestUtils.begin("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                            val writeConfigTypeM = BeanWriteConfigType()
                            writeConfigTypeM.isWriteAll = false
                            UtilsDeviceConfigReadML35.getInstance()
                                .readDeviceInfoSomethingSZX3HD(viewModelScope!!, writeConfigTypeM,
                                    object : OnCallBackIntData<BeanWriteConfigType> {
                                        override fun onSuccess(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                            KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                            KLog2.i("点击了编辑配置-读取部分配置成功！")
                                            TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                                            startActivity(EditConfigActivity::class.java)
                                            UtilsLoading.getInstance().hideLoadingDialog()
                                        }

                                        override fun onFailure(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                            KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                            KLog2.i("点击了编辑配置-读取部分配置失败！")
                                            TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                                            Toaster.show(R.string.str_config_read_failed)
                                            UtilsLoading.getInstance().hideLoadingDialog()
                                        }
                                    })
                        }, 100)
                    } else {
                        DevConfigUtils.INSTANCE.createNewConfig()
                        DevConfigUtils.INSTANCE.backupGamePadConfig()
                        startActivity(EditConfigActivity::class.java)
                        dismissDialog()
                    }
                    return
                }
                //更改配置列表其中一个配置数据
                if (status == EnumTypeEditAddStatus.EDIT_LIST_STATUS.value) { //根据设置的config编号，读取对应索引的config数据
                    DevConfigUtils.INSTANCE.setCurConfig(configIndex)
                    /**
                     * 读取编辑保存的配置后，填充部分漏写的数据
                     */
                    val writeModelNowConfig = DevConfigUtils.INSTANCE.getCurConfig()
                    // getCurConfig is read after setCurConfig(configIndex), so the defaults go
                    // into the entry just selected. This happens on both the lighting and the
                    // no-lighting paths, before the editor sees the config.
                    UtilsDeviceConfigWriteML35.getInstance().fillDefaultIfNullSzx3HD(writeModelNowConfig)

                    if (DeviceManagement.devFunc.hasRGBLighting()) {
                        //显示加载对话框
                        UtilsLoading.getInstance().showLoadingTextDialog(
                            activity,
                            activity.getString(R.string.str_config_read_ing)
                        )
                        Handler(Looper.getMainLooper()).postDelayed({
                            TimeTestUtils.begin("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                            val writeConfigTypeM = BeanWriteConfigType()
                            writeConfigTypeM.isWriteAll = false
                            UtilsDeviceConfigReadML35.getInstance()
                                .readDeviceInfoSomethingSZX3HD(viewModelScope!!, writeConfigTypeM,
                                    object : OnCallBackIntData<BeanWriteConfigType> {
                                        override fun onSuccess(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                            KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                            KLog2.i("点击了编辑配置-读取部分配置成功！")
                                            TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                                            startActivity(EditConfigActivity::class.java)
                                            UtilsLoading.getInstance().hideLoadingDialog()
                                        }

                                        override fun onFailure(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                            KLog2.d("$i ----->  + ${toJsonStr(writeConfigTypeM1)}")
                                            KLog2.i("点击了编辑配置-读取部分配置失败！")
                                            TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                                            Toaster.show(R.string.str_config_read_failed)
                                            UtilsLoading.getInstance().hideLoadingDialog()
                                        }
                                    })
                        }, 200)
                    } else {
                        DevConfigUtils.INSTANCE.backupGamePadConfig()
                        startActivity(EditConfigActivity::class.java)
                        dismissDialog()
                    }
                    return
                }
            }

            // Szx3s reads through ReadSzx3sChain. Each add call registers a step, and addIf
            // registers the steps in its block only when its condition is true while the chain is
            // being built. A single callback reports the outcome of the whole chain.
            6 -> {/**
             *  Szx3s读取配置
             */
                // 编辑当前配置
                if (status == EnumTypeEditAddStatus.EDIT_CUR_STATUS.value) {
                    //显示加载对话框
                    UtilsLoading.getInstance().showLoadingTextDialog(
                        activity,
                        activity.getString(R.string.str_config_read_ing)
                    )
                    // The dialog is shown and config -1 is selected before the chain starts, so
                    // the steps read into the current-state config.
                    DevConfigUtils.INSTANCE.setCurConfig(-1)

                    // Editing the current state passes 10L, 15000L and 2 to setDefaults; the add
                    // and list-edit chains below pass 120L, 10000L and 2. Steps are registered in
                    // the order written: keys before and after change, lighting, turbo keys and
                    // data, motor, trigger, rocker, then macro support and M1 and M2 data.
                    // Conditional steps are left out when the device lacks the feature.
                    ReadSzx3sChain.Builder(activity)
                        .setDefaults(10L, 15000L, 2)
                        //1.读功能键
                        .addBeforeChangeKey()
                        //2.读剩余功能键
                        .addAfterChangeKey()
                        //3.读灯光
                        .addIf(DeviceManagement.devFunc.hasRGBLighting()) { addLightToCurConfig() }
                        //4.读连发
                        .addIf(UtilsFirmware.getInstance().checkHasTurboView()) {
                            // Both turbo steps hang on the single checkHasTurboView() test, so
                            // they are registered together or not at all.
                            addTurboKey();           // 连发按键
                            addTurboData();          // 连发数据
                        }
                        //5.陀螺仪
                        .addMotor()
                        //6.扳机（若有）
                        .addIf(DeviceManagement.devFunc.hasTrigger()) { addTrigger() }
                        //7.摇杆
                        .addRocker()
                        //8.宏（若有）
                        .addIf(DeviceManagement.devFunc.hasMacro()) {
                            // All three macro steps share the hasMacro() test. Only M1 and M2 data
                            // are read; there is no M3 or M4 step.
                            addMacroSupport()
                            addMacroDataM1()
                            addMacroDataM2()
                        }
                        .callback(object : ReadSzx3sChain.Callback {
                            override fun onStepLog(stepName: String, message: String) {
                                // Step logs go to debug output tagged with the step name and do
                                // not affect the outcome.
                                KLog2.d("szx3s-ReadSzx3sChain 读取：", "[$stepName] $message")
                            }

                            // On the chain's success callback the editor opens first and the
                            // dialog closes after it.
                            override fun onSuccess() {
                                startActivity(EditConfigActivity::class.java)
                                dismissDialog()
                            }

                            // The failure reason is not used. The dialog closes first, and a
                            // generic read-failure toast follows.
                            override fun onFailure(reason: String) {
                                dismissDialog()
                                Toaster.show(R.string.failed_to_read_configuration)
                            }
                        })
                        .build()
                        .start()

                    return
                }
                //添加新配置
                if (status == EnumTypeEditAddStatus.ADD_STATUS.value) { //创建新的配置文件并读取对应配置
                    // A new config reads only the lighting section, and it goes into the temporary
                    // config through addLightToTmpConfig rather than into the current config.
                    DevConfigUtils.INSTANCE.createNewConfig()
                    //显示加载对话框
                    UtilsLoading.getInstance().showLoadingTextDialog(
                        activity,
                        activity.getString(R.string.str_config_read_ing)
                    )
                    ReadSzx3sChain.Builder(activity)
                        .setDefaults(120L, 10000L, 2)
                        .addIf(DeviceManagement.devFunc.hasRGBLighting()) {
                            addLightToTmpConfig()
                        }
                        .callback(object : ReadSzx3sChain.Callback {
                            override fun onStepLog(stepName: String, message: String) {
                                KLog2.d("szx3s-ReadSzx3sChain 读取：", "[$stepName] $message")
                            }

                            override fun onSuccess() {
                                startActivity(EditConfigActivity::class.java)
                                dismissDialog()
                            }

                            override fun onFailure(reason: String) {
                                dismissDialog()
                                Toaster.show(R.string.failed_to_read_configuration)
                            }
                        })
                        .build()
                        .start()
                    return
                }
                //更改配置列表其中一个配置数据
                if (status == EnumTypeEditAddStatus.EDIT_LIST_STATUS.value) { //根据设置的config编号，读取对应索引的config数据
                    // Selecting configIndex first matters. The next statement fills null fields of
                    // getCurConfig() with defaults, so it must see the selected entry, and this
                    // happens before the dialog and the lighting read.
                    DevConfigUtils.INSTANCE.setCurConfig(configIndex)
                    /**
                     * 读取编辑保存的配置后，填充部分漏写的数据
                     */
                    fillDefaultIfNullSzx3s(DevConfigUtils.INSTANCE.getCurConfig())
                    //显示加载对话框
                    UtilsLoading.getInstance().showLoadingTextDialog(
                        activity,
                        activity.getString(R.string.str_config_read_ing)
                    )
                    // Same chain as ADD_STATUS: lighting only, into the temporary config, with the
                    // 120L, 10000L, 2 defaults.
                    ReadSzx3sChain.Builder(activity)
                        .setDefaults(120L, 10000L, 2)
                        .addIf(DeviceManagement.devFunc.hasRGBLighting()) {
                            addLightToTmpConfig()
                        }
                        .callback(object : ReadSzx3sChain.Callback {
                            override fun onStepLog(stepName: String, message: String) {
                                KLog2.d("szx3s-ReadSzx3sChain 读取：", "[$stepName] $message")
                            }

                            override fun onSuccess() {
                                startActivity(EditConfigActivity::class.java)
                                dismissDialog()
                            }

                            override fun onFailure(reason: String) {
                                dismissDialog()
                                Toaster.show(R.string.failed_to_read_configuration)
                            }
                        })
                        .build()
                        .start()

                    return
                }
            }

            // For M12-Pro, startEditConfigM12Pro handles all three statuses, the connection check
            // and the timeout.
            7 -> {/**
             *  M12-Pro 读取配置
             */
                startEditConfigM12Pro(status, configIndex)
                return
            }
        }
    }

    /**
     * M12-Pro 读取配置并跳转编辑页
     *
     * 读取前先确认手柄仍在线，读取过程整体超时 45s
     */
    fun startEditConfigM12Pro(numType: Int, configIndex: Int) {
        // With no activity there is no dialog and no read; the method returns before launching
        // anything.
        val activity = currentActivityOrNull ?: return
        UtilsLoading.getInstance().showLoadingTextDialog(
            activity,
            activity.getString(R.string.str_config_read_ing)
        )
        // 在协程中先检查连接状态，断开时不进入读取
        viewModelScope.launch(Dispatchers.Main) {
            // verifyConnection is awaited inside the main-dispatcher coroutine before any read.
            // Each of its three outcomes closes the loading dialog in its own way.
            when (M12ProConnectionGuard.verifyConnection()) {
                M12ProConnectionCheck.CONNECTED -> {
                    // The side flag is true only when the device type code equals M12ProLeft's
                    // value; any other code counts as not left.
                    val isLeft =
                        DeviceManagement.reTurnDeviceTypeInt() == EnumDeviceType.M12ProLeft.value
                    // withTimeout cancels the read flow after 45,000 ms and throws
                    // TimeoutCancellationException. That catch must stay ahead of the Exception
                    // catch, because the timeout exception is itself an Exception subclass and
                    // would otherwise land in the generic branch. The finally block hides the
                    // dialog on every CONNECTED outcome, success included.
                    try {
                        // 读取加超时保护
                        withTimeout(45_000) {
                            // The read, the editor start and the failure handling are in
                            // startEditConfigM12ProFlow.
                            startEditConfigM12ProFlow(numType, isLeft, configIndex, activity)
                        }
                    } catch (e: TimeoutCancellationException) {
                        // 读取超时保护
                        KLog2.e(TAG, "M12-Pro 读取配置超时 (45s): ${e.message}")
                        // A timeout hides the dialog and shows the read-failure toast; finally
                        // then calls hideLoadingDialog once more.
                        UtilsLoading.getInstance().hideLoadingDialog()
                        Toaster.show(R.string.failed_to_read_configuration)
                    } catch (e: Exception) {
                        // Any other exception from the flow gets the same dialog and toast
                        // handling; only the log message differs.
                        KLog2.e(TAG, "M12-Pro 读取配置发生异常: ${e.message}")
                        UtilsLoading.getInstance().hideLoadingDialog()
                        Toaster.show(R.string.failed_to_read_configuration)
                    } finally {
                        UtilsLoading.getInstance().hideLoadingDialog()
                    }
                }
                M12ProConnectionCheck.BUSY -> {
                    // BUSY skips the read. The dialog closes and the user is asked to try later,
                    // with no reconnect prompt.
                    UtilsLoading.getInstance().hideLoadingDialog()
                    Toaster.show(R.string.please_later)
                }
                M12ProConnectionCheck.UNAVAILABLE -> {
                    UtilsLoading.getInstance().hideLoadingDialog()
                    // The loss is recorded under config-edit-entry before the reconnect prompt.
                    // The cast yields null for anything other than a ConfigActivity, and the
                    // reconnect request then does nothing.
                    M12ProConnectionGuard.confirmConnectionLost("config-edit-entry")
                    requestM12ProEditReconnect(activity as? ConfigActivity, numType, configIndex)
                }
            }
        }
    }

    /**
     * 重新连接蓝牙设备后重新打开编辑配置
     */
    fun requestM12ProEditReconnect(
        activity: ConfigActivity?,
        numType: Int,
        configIndex: Int
    ) {
        // Nothing is requested when the activity is missing, finishing or destroyed, since the
        // reconnect prompt is shown through it.
        if (activity == null) return
        if (activity.isFinishing || activity.isDestroyed) return
        // The prompt text depends only on whether the original request was ADD_STATUS; both edit
        // statuses use connect_handle_and_edit.
        val addNew = numType == EnumTypeEditAddStatus.ADD_STATUS.value
        activity.requestLastDeviceReconnect(if (addNew) activity.getString(R.string.connect_handle_and_add_new) else activity.getString(R.string.connect_handle_and_edit)
        ) {
            // After reconnecting, the whole entry point runs again rather than
            // startEditConfigM12Pro, so the simulation check and the device-type dispatch are
            // repeated. If the connection is still unavailable, the M12-Pro path asks for a
            // reconnect again.
            startEditConfigAty(numType, configIndex)
        }
    }

    /**
     * 应用配置到设备
     * @param mode 写入模式：0 表示应用配置，1 表示导入配置
     *
     * 处理逻辑：
     * - 根据模式显示相应的加载提示（应用中/导入中）
     * - 根据设备类型选择对应的写入工具类：
     *   - WriteM9HDConfigUtil
     *   - WriteConfigUtil
     *   - UtilsDeviceConfigWriteML35（ML35/Pro2HD/SZX3HD）
     *   - WriteSzx3sChain（链式写入流程）
     *   - M12-Pro：applyConfigM12Pro
     * - 写入成功后显示对应的成功提示（应用成功/导入成功）
     * - 写入失败时显示相应的错误提示
     */
    fun applyConfig(mode: Int) {
        // Without an activity nothing is shown or written, and no result toast appears.
        val activity = currentActivityOrNull
        if (activity == null) {
            KLog2.w(TAG, "applyConfig: 当前 Activity 不可用，取消写入配置")
            return
        }
        KLog2.d(TAG, "应用配置 到 ${DeviceManagement.curDeviceName}")
        // The full current config is serialized for the info log before any write starts.
        KLog2.i("我的界面-正在写入配置到设备：", MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()))
        try {
            // Only modes 0 (apply) and 1 (import) show a dialog. Any other value writes without
            // one, and showApplyResult then shows nothing for it.
            when (mode) {
                1 ->  //显示加载对话框
                    UtilsLoading.getInstance().showLoadingTextDialog(
                        activity,
                        activity.getString(R.string.str_config_import_ing)
                    )
                0 ->  //显示加载对话框
                    UtilsLoading.getInstance().showLoadingTextDialog(
                        activity,
                        activity.getString(R.string.str_config_apply_ing)
                    )
            }
            //写入标记，准备写入数据
            val writeConfigTypeM = BeanWriteConfigType()
            /**
             * M9-HD与m12执行写入流程
             */
            if (DeviceManagement.returnDeviceTypeMode() == 1) { //M9HD、M12
                // Mode 1 writes the current config in one call through WriteM9HDConfigUtil,
                // passing a fresh BeanWriteConfigType. Both callbacks close the dialog before
                // reporting the result.
                WriteM9HDConfigUtil.INSTANCE.writeConfigSingle(
                    getApplication(),
                    DevConfigUtils.INSTANCE.getCurConfig(),
                    writeConfigTypeM,
                    object : WriteM9HDConfigUtil.OnWriteCallback {
                        override fun onSuccess() {
                            dismissDialog()
                            KLog2.i("WriteM9HDConfigUtil：写入成功！")
                            showApplyResult(mode, true)
                        }

                        override fun onFailure() {
                            dismissDialog()
                            KLog2.i("WriteM9HDConfigUtil：写入失败！")
                            showApplyResult(mode, false)
                        }
                    })

            } else if (DeviceManagement.returnDeviceTypeMode() == 2) {
                /**
                 * M12P0执行写入流程
                 */
                WriteConfigUtil.INSTANCE.writeConfigSingle(
                    getApplication(),
                    DevConfigUtils.INSTANCE.getCurConfig(),
                    writeConfigTypeM,
                    object : WriteConfigUtil.OnWriteCallback {
                        // Success ends both the import and the apply timers; the failure path ends
                        // neither.
                        override fun onSuccess() {
                            TimeTestUtils.end("MyConfigFragment计时导入配置")
                            TimeTestUtils.end("MyConfigFragment计时应用配置")
                            dismissDialog()
                            showApplyResult(mode, true)
                        }

                        // The failure message is ignored; only the generic apply or import failure
                        // toast is shown.
                        override fun onFailure(msg: String) {
                            dismissDialog()
                            showApplyResult(mode, false)
                        }
                    })
            } else {
                /**
                 * Ml35执行写入流程
                 */
                if (DeviceManagement.returnDeviceTypeMode() == 3) { //ML35
                    TimeTestUtils.begin("applyConfig的写入时间")
                    // The ML35 write runs on viewModelScope and reports through the callback. The
                    // TimeTestUtils.end after this call runs as soon as writeDeviceInfoML35
                    // returns, not when the callback fires.
                    UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoML35(writeConfigTypeM, viewModelScope!!,
                        object : OnCallBackIntData<BeanWriteConfigType> {
                            override fun onSuccess(i: Int, writeConfigTypeM: BeanWriteConfigType) {
                                dismissDialog()
                                KLog2.i("writeDeviceInfoML35：写入成功！")
                                showApplyResult(mode, true)
                            }

                            override fun onFailure(i: Int, writeConfigTypeM: BeanWriteConfigType) {
                                dismissDialog()
                                KLog2.i("writeDeviceInfoML35：写入失败！")
                                showApplyResult(mode, false)
                            }
                        })
                    TimeTestUtils.end("applyConfig的写入时间")
                } else if (DeviceManagement.returnDeviceTypeMode() == 4) { //Pro2HD
                    // Pro2HD uses the same callback handling as ML35, through
                    // writeDeviceInfoPro2HD: close the dialog, then report.
                    TimeTestUtils.begin("DEVICE_TYPE_MODE_CHITU2_PRO2-applyConfig的写入时间")
                    UtilsDeviceConfigWriteML35.getInstance()
                        .writeDeviceInfoPro2HD(writeConfigTypeM, viewModelScope!!,
                            object : OnCallBackIntData<BeanWriteConfigType> {
                                override fun onSuccess(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                    dismissDialog()
                                    KLog2.i("writeDeviceInfoPro2HD：写入成功！")
                                    showApplyResult(mode, true)
                                }

                                override fun onFailure(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                    dismissDialog()
                                    KLog2.i("writeDeviceInfoPro2HD：写入失败！")
                                    showApplyResult(mode, false)
                                }
                            })
                    TimeTestUtils.end("applyConfig的写入时间")
                } else if (DeviceManagement.returnDeviceTypeMode() == 5) { //SZX3HD
                    // SZX3HD uses the same handling again, through writeDeviceInfoSZX3HD.
                    TimeTestUtils.begin("DEVICE_TYPE_MODE_SZX3HD-applyConfig的写入时间")
                    UtilsDeviceConfigWriteML35.getInstance()
                        .writeDeviceInfoSZX3HD(writeConfigTypeM, viewModelScope!!,
                            object : OnCallBackIntData<BeanWriteConfigType> {
                                override fun onSuccess(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                    dismissDialog()
                                    KLog2.i("writeDeviceInfoSZX3HD：写入成功！")
                                    showApplyResult(mode, true)
                                }

                                override fun onFailure(i: Int, writeConfigTypeM1: BeanWriteConfigType) {
                                    dismissDialog()
                                    KLog2.i("writeDeviceInfoSZX3HD：写入失败！")
                                    showApplyResult(mode, false)
                                }
                            })
                    TimeTestUtils.end("applyConfig的写入时间")
                } else if (DeviceManagement.returnDeviceTypeMode() == 6) { //Szx3s
                    // Szx3s writes through WriteSzx3sChain, built on the current config and the
                    // fresh write marker, bound to the activity, with priorityImport and automatic
                    // reconnect off. The key step is always first. Rocker needs a joystick page
                    // and the new function version, lighting needs RGB, and motor needs a non-null
                    // sixAxisAndVibration in the config itself. Turbo needs both the turbo view
                    // and the new function version, and macro needs hasMacro().
                    WriteSzx3sChain.Builder(DevConfigUtils.INSTANCE.getCurConfig(), writeConfigTypeM)
                        .bindActivity(activity)
                        .priorityImport()
                        .autoReconnect(false)
                        .addChangeKey()      // ①按键
                        .addIf(DeviceManagement.devFunc.hasJoystickFragment() && UtilsFirmware.getInstance().hasNewFunctionVersion()) {
                            addRocker()      // ②摇杆
                        }
                        .addIf(DeviceManagement.devFunc.hasRGBLighting()) {
                            addLight()           // ③灯光
                        }
                        .addIf(DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration != null) { addMotor() }// ④ 陀螺仪/震动
                        //连发数据取决于新功能版本&&是否有连发界面
                        .addIf(UtilsFirmware.getInstance().checkHasTurboView() && UtilsFirmware.getInstance().hasNewFunctionVersion()) {
                            addTurbo()           // ⑤连发
                        }
                        .addIf(DeviceManagement.devFunc.hasMacro()) { addMacro() }// ⑥宏
                        .callback(object : WriteSzx3sChain.Callback {
                            override fun onStepLog(stepName: String, message: String) {
                                KLog2.d("szx3s-WriteSzx3sChain 写入：", "[${stepName}] $message")
                            }

                            // Success and failure both close the dialog first. The chain's failure
                            // reason is not shown to the user.
                            override fun onSuccess() {
                                dismissDialog()
                                KLog2.i("WriteSzx3sChain：写入成功！")
                                showApplyResult(mode, true)
                            }

                            override fun onFailure(reason: String) {
                                dismissDialog()
                                KLog2.i("WriteSzx3sChain：写入失败！")
                                showApplyResult(mode, false)
                            }
                        })
                        .build()
                        .start()
                } else if (DeviceManagement.returnDeviceTypeMode() == 7) {// M12-Pro 应用/导入配置
                    // M12-Pro delegates here. applyConfigM12Pro shows its own dialog for modes 0
                    // and 1 on top of the one shown above, and runs the write in a coroutine, so
                    // its errors do not reach the catch below.
                    applyConfigM12Pro(mode)
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while the chosen writer is being set up or started land here,
            // not errors raised later in callbacks or coroutines. The dialog closes and the
            // generic failure toast is shown.
            dismissDialog()
            showApplyResult(mode, false)
        }
    }


    /**
     * M12-Pro 应用/导入配置到设备
     *
     * 使用 [M12ProConfigWriter] 写入：
     * - writeFullConfigAndSave: 完整写入 + 保存
     *
     * 使用 M12ProConnectionGuard 进行连接校验
     */
    fun applyConfigM12Pro(mode: Int) {
        // Unlike startEditConfigM12Pro, a missing activity only skips the dialog; the write still
        // runs.
        val activity = currentActivityOrNull
        if (activity != null) {
            when (mode) {
                1 -> {
                    UtilsLoading.getInstance().showLoadingTextDialog(
                        activity,
                        activity.getString(R.string.str_config_import_ing)
                    )
                }
                0 -> {
                    UtilsLoading.getInstance().showLoadingTextDialog(
                        activity,
                        activity.getString(R.string.str_config_apply_ing)
                    )
                }
            }
        }
        TimeTestUtils.begin("DEVICE_TYPE_MODE_Szx3Pro-applyConfig的写入时间")

        // viewModelScope runs this on the main thread. The connection is verified before any
        // write, and the try covers the whole check, write and report sequence.
        viewModelScope.launch {
            try {
                // 使用 M12ProConnectionGuard 统一连接校验
                when (M12ProConnectionGuard.verifyConnection()) {
                    M12ProConnectionCheck.CONNECTED -> {
                        // The side is decided the same way as for reading, by comparing the device
                        // type code with M12ProLeft.
                        val isLeft = DeviceManagement.reTurnDeviceTypeInt() == EnumDeviceType.M12ProLeft.value
                        // Writes the full config and saves it. It passes the side, the vibration,
                        // lighting and macro capability flags read from devFunc at this moment,
                        // and 15_000, 2 and 10. The call suspends until it returns a Success or a
                        // Failure.
                        val result = M12ProConfigWriter.writeFullConfigAndSave(
                            DevConfigUtils.INSTANCE.getCurConfig(),
                            isLeft,
                            DeviceManagement.devFunc.hasVibration(),
                            DeviceManagement.devFunc.hasRGBLighting(),
                            DeviceManagement.devFunc.hasMacro(),
                            15_000,
                            2,
                            10
                        )

                        // Whatever the result, the dialog closes and all four timer labels end
                        // before the result is reported.
                        dismissDialog()
                        TimeTestUtils.end("DEVICE_TYPE_MODE_Szx3Pro-applyConfig的写入时间")
                        TimeTestUtils.end("MyConfigFragment计时导入配置")
                        TimeTestUtils.end("MyConfigFragment计时应用配置")
                        TimeTestUtils.end("applyConfig的写入时间")

                        when (result) {
                            M12ProConfigFlowResult.Success -> {
                                KLog2.i(
                                    TAG,
                                    "M12ProConfigWriter：应用配置写入成功！"
                                )
                                showApplyResult(mode, true)
                            }
                            is M12ProConfigFlowResult.Failure -> {
                                KLog2.e(
                                    TAG,
                                    "M12ProConfigWriter：应用配置写入失败！step=${result.step}, reason=${result.reason}"
                                )
                                // 区分连接不可用和写入失败，给出不同提示
                                if (M12ProConnectionGuard.isConnectionUnavailable(result.reason)) {
                                    M12ProConnectionGuard.confirmConnectionLost("config-apply-" + result.step)
                                    Toaster.show(R.string.str_handle_disconnect)
                                } else {
                                    showApplyResult(mode, false)
                                }
                            }
                        }
                    }
                    // BUSY skips the write entirely and asks the user to try later; no
                    // apply-result toast is shown.
                    M12ProConnectionCheck.BUSY -> {
                        dismissDialog()
                        Toaster.show(R.string.please_later)
                    }
                    // An unavailable connection is recorded as config-apply-entry, separate from
                    // the edit-entry tag, and reported as a disconnect.
                    M12ProConnectionCheck.UNAVAILABLE -> {
                        dismissDialog()
                        M12ProConnectionGuard.confirmConnectionLost("config-apply-entry")
                        Toaster.show(R.string.str_handle_disconnect)
                    }
                }
            } catch (e: Exception) {
                // Any exception in the check or the write closes the dialog and reports a generic
                // failure for the given mode.
                KLog2.e(TAG, "M12-Pro 应用配置异常: ${e.message}")
                dismissDialog()
                showApplyResult(mode, false)
            }
        }
    }

    /**
     * 显示应用配置结果提示
     * @param mode 操作模式：0 应用配置，1 导入配置
     * @param success 是否成功
     *
     * 根据模式和结果显示相应的提示：
     * - 应用成功：str_config_apply_success
     * - 导入成功：str_config_import_success
     * - 应用失败：str_config_apply_failure
     * - 导入失败：str_config_import_failed
     */
    fun showApplyResult(mode: Int, success: Boolean) {
        // In simulation mode the message names the simulated device and ignores mode, so even a
        // mode other than 0 or 1 produces a toast.
        if (Ml35SimulationSession.blocksHardware()) {
            val deviceName = Ml35SimulationSession.currentDeviceName()
            Toaster.show(
                if (success) {
                    "模拟 $deviceName：已应用到模拟设备"
                } else {
                    "模拟 $deviceName：应用失败"
                }
            )
            return
        }
        // msgId stays 0 for any mode other than 0 or 1. Example: mode = 1 with success = false
        // fails the first three tests and picks str_config_import_failed; mode = 2 matches none,
        // and the guard below suppresses the toast.
        var msgId = 0
        if (mode == 0 && success) {
            msgId = R.string.str_config_apply_success
        } else if (mode == 1 && success) {
            msgId = R.string.str_config_import_success
        } else if (mode == 0) {
            msgId = R.string.str_config_apply_failure
        } else if (mode == 1) {
            msgId = R.string.str_config_import_failed
        }
        // Keeps a zero resource id from ever reaching Toaster.
        if (mode == 0 || mode == 1) {
            Toaster.show(msgId)
        }
    }


    /**
     * 分享配置
     * 流程：配置修复->模式特定处理->JSON序列化->DTO转换->发送分享请求
     *
     * 根据设备类型，对配置数据中的宏按键列表和宏步骤数据进行清洗处理：
     * 移除 224/240 键值，追加标准键码，并转换宏步骤中的摇杆数据
     *
     * @param configIndex 配置在列表中的索引
     */
    fun shareConfig(configIndex: Int) {
        // Returns early when the simulation session reports sharing as unsupported.
        if (Ml35SimulationSession.explainUnsupported()) return
        // The local config at configIndex is converted by fixToShare; a null result skips the
        // whole upload with only a warning log. The variable is reassignable because mode 2
        // replaces it with the result of prepareBeforeShare.
        var configJson = DevConfigUtils.INSTANCE.getConfigInfoFromLocal(configIndex).fixToShare()
        if (configJson != null) {
            // 步骤1：根据设备类型对宏数据进行特定处理
            when (DeviceManagement.returnDeviceTypeMode()) {
                // Modes 3, 4 and 5 normalize the macro key list and convert all four macros, M1 to
                // M4. Mode 2 does the same for M1 and M2 only, after prepareBeforeShare. Every
                // other mode sends the config with no macro changes.
                3, 4, 5 -> {
                    // 步骤1：清洗宏按键列表：移除某些键值，添加标准键码范围
                    val macroKeyListOld = configJson.devConfig!!.macroDatas!!.macroKeyList
                    macroKeyListOld!!.removeIf { item: Int -> item == 224 }
                    macroKeyListOld.removeIf { item: Int -> item == 240 }
                    macroKeyListOld.add(225)
                    macroKeyListOld.add(226)
                    macroKeyListOld.add(227)
                    macroKeyListOld.add(228)
                    macroKeyListOld.add(229)
                    macroKeyListOld.add(230)
                    macroKeyListOld.add(231)
                    macroKeyListOld.add(232)
                    macroKeyListOld.add(241)
                    macroKeyListOld.add(242)
                    macroKeyListOld.add(243)
                    macroKeyListOld.add(244)
                    macroKeyListOld.add(245)
                    macroKeyListOld.add(246)
                    macroKeyListOld.add(247)
                    macroKeyListOld.add(248)
                    configJson.devConfig!!.macroDatas!!.macroKeyList = macroKeyListOld
                    // 步骤2：清洗宏M1的步骤数据
                    val tempModelKeyList = ArrayList<BeanListKeyStepState>()
                    // Each M1 step is rebuilt as a 0/1 list the length of the new key list,
                    // started from zeros for every step.
                    val tempModelPart = configJson.devConfig!!.macroDatas!!.macroM1.macroData
                    if (tempModelPart != null && tempModelPart.size > 0) {

                        for (i in tempModelPart.indices) {
                            val modelKey = BeanListKeyStepState()
                            modelKey.keyCodeList = macroKeyListOld
                            val tempPart = ArrayList(
                                Collections.nCopies(macroKeyListOld.size, 0)
                            )
                            for (j in tempModelPart[i].stepStateList.indices) {

                                val modelStepState = tempModelPart[i].stepStateList[j]
                                // A state value of 1 is copied to the same position j. Any other
                                // value goes to reTurnML35joystick, and when that accepts it, the
                                // position of that value in the new key list is set to 1. Example:
                                // a step [0, 1, 0, c], where c is accepted and sits at key index
                                // 12, yields 1 at index 1 and at index 12, with zeros elsewhere.
                                if (modelStepState != null && modelStepState == 1) {
                                    tempPart[j] = modelStepState!!
                                } else {
                                    if (UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(modelStepState!!)) {
                                        // Only the first matching key index is marked, because the
                                        // loop breaks on the first hit.
                                        for (index in macroKeyListOld.indices) {  //替换以前不存在的摇杆
                                            if (macroKeyListOld[index] == modelStepState) {
                                                tempPart[index] = 1
                                                break
                                            }
                                        }
                                    }
                                }

                            }
                            // The rebuilt list goes into a holder whose stateIntList is later
                            // copied back; keyCodeList is set on the holder but not copied back.
                            modelKey.setStateIntList(tempPart)
                            tempModelKeyList.add(modelKey)
                        }
                        //将原来的key数据删除，并设置新的数据(数据长度以及，本身的步骤长度)
                        if (tempModelKeyList.size > 0) {
                            // stepNumber becomes the number of rebuilt steps, which equals the
                            // original step count. Each step's stepStateList is replaced by
                            // position in the existing macroData list.
                            configJson.devConfig!!.macroDatas!!.macroM1.stepNumber = tempModelKeyList.size
                            for (index in tempModelKeyList.indices) {
                                configJson.devConfig!!.macroDatas!!.macroM1.macroData[index].stepStateList =
                                    tempModelKeyList[index].stateIntList
                            }
                        } else {
                            configJson.devConfig!!.macroDatas!!.macroM1.stepNumber = 0
                            configJson.devConfig!!.macroDatas!!.macroM1.macroData = ArrayList()
                        }
                    } else {
                        // A null or empty M1 becomes an explicit empty list with stepNumber 0, so
                        // the shared JSON always carries a list here.
                        configJson.devConfig!!.macroDatas!!.macroM1.stepNumber = 0
                        configJson.devConfig!!.macroDatas!!.macroM1.macroData = ArrayList()
                    }
                    // 步骤3：清洗宏M2、M3、M4的步骤数据（逻辑同M1）
                    //处理 a b c d 四个宏的数据
                    val tempModelKeyListB = ArrayList<BeanListKeyStepState>()
                    // M2 uses the same conversion with the condition inverted: a value that is
                    // null or not 1 goes to the joystick test, and a 1 is copied to position j.
                    val tempModelPartB = configJson.devConfig!!.macroDatas!!.macroM2.macroData
                    if (tempModelPartB != null && tempModelPartB.size > 0) {

                        for (i in tempModelPartB.indices) {
                            val modelKey = BeanListKeyStepState()
                            modelKey.keyCodeList = macroKeyListOld
                            val tempPart = ArrayList(
                                Collections.nCopies(macroKeyListOld.size, 0)
                            )
                            for (j in tempModelPartB[i].stepStateList.indices) {
                                val modelStepState = tempModelPartB[i].stepStateList[j]
                                if (modelStepState == null || modelStepState != 1) {
                                    if (UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(modelStepState)) {
                                        for (index in macroKeyListOld.indices) {  //替换以前不存在的摇杆
                                            if (macroKeyListOld[index] == modelStepState) {
                                                tempPart[index] = 1
                                                break
                                            }
                                        }
                                    }
                                } else {
                                    tempPart[j] = modelStepState
                                }
                            }
                            modelKey.setStateIntList(tempPart)
                            tempModelKeyListB.add(modelKey)
                        }
                        //将原来的key数据删除，并设置新的数据
                        if (tempModelKeyListB.size > 0) {
                            configJson.devConfig!!.macroDatas!!.macroM2.stepNumber = tempModelKeyListB.size
                            for (index in tempModelKeyListB.indices) {
                                configJson.devConfig!!.macroDatas!!.macroM2.macroData[index].stepStateList =
                                    tempModelKeyListB[index].stateIntList
                            }
                        } else {
                            configJson.devConfig!!.macroDatas!!.macroM2.stepNumber = 0
                            configJson.devConfig!!.macroDatas!!.macroM2.macroData = ArrayList()
                        }
                    } else {
                        configJson.devConfig!!.macroDatas!!.macroM2.stepNumber = 0
                        configJson.devConfig!!.macroDatas!!.macroM2.macroData = ArrayList()
                    }
                    //处理 a b c d 四个宏的数据
                    val tempModelKeyListC = ArrayList<BeanListKeyStepState>()
                    // M3 is converted exactly like M2, against the same normalized key list.
                    val tempModelPartC = configJson.devConfig!!.macroDatas!!.macroM3.macroData
                    if (tempModelPartC != null && tempModelPartC.size > 0) {

                        for (i in tempModelPartC.indices) {
                            val modelKey = BeanListKeyStepState()
                            modelKey.keyCodeList = macroKeyListOld
                            val tempPart = ArrayList(
                                Collections.nCopies(macroKeyListOld.size, 0)
                            )
                            for (j in tempModelPartC[i].stepStateList.indices) {
                                val modelStepState = tempModelPartC[i].stepStateList[j]
                                if (modelStepState == null || modelStepState != 1) {
                                    if (UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(modelStepState)) {
                                        for (index in macroKeyListOld.indices) {  //替换以前不存在的摇杆
                                            if (macroKeyListOld[index] == modelStepState) {
                                                tempPart[index] = 1
                                                break
                                            }
                                        }
                                    }
                                } else {
                                    tempPart[j] = modelStepState
                                }
                            }
                            modelKey.setStateIntList(tempPart)
                            tempModelKeyListC.add(modelKey)
                        }
                        //将原来的key数据删除，并设置新的数据
                        if (tempModelKeyListC.size > 0) {
                            configJson.devConfig!!.macroDatas!!.macroM3.stepNumber = tempModelKeyListC.size
                            for (index in tempModelKeyListC.indices) {
                                configJson.devConfig!!.macroDatas!!.macroM3.macroData[index].stepStateList =
                                    tempModelKeyListC[index].stateIntList
                            }
                        } else {
                            configJson.devConfig!!.macroDatas!!.macroM3.stepNumber = 0
                            configJson.devConfig!!.macroDatas!!.macroM3.macroData = ArrayList()
                        }
                    } else {
                        configJson.devConfig!!.macroDatas!!.macroM3.stepNumber = 0
                        configJson.devConfig!!.macroDatas!!.macroM3.macroData = ArrayList()
                    }
                    //处理 a b c d 四个宏的数据
                    val tempModelKeyListD = ArrayList<BeanListKeyStepState>()
                    // M4 is converted the same way. After this step, all four macros carry flag
                    // lists over the shared key list.
                    val tempModelPartD = configJson.devConfig!!.macroDatas!!.macroM4.macroData
                    if (tempModelPartD != null && tempModelPartD.size > 0) {

                        for (i in tempModelPartD.indices) {
                            val modelKey = BeanListKeyStepState()
                            modelKey.keyCodeList = macroKeyListOld
                            val tempPart = ArrayList(
                                Collections.nCopies(macroKeyListOld.size, 0)
                            )
                            for (j in tempModelPartD[i].stepStateList.indices) {
                                val modelStepState = tempModelPartD[i].stepStateList[j]
                                if (modelStepState == null || modelStepState != 1) {
                                    if (UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(modelStepState)) {
                                        for (index in macroKeyListOld.indices) {  //替换以前不存在的摇杆
                                            if (macroKeyListOld[index] == modelStepState) {
                                                tempPart[index] = 1
                                                break
                                            }
                                        }
                                    }
                                } else {
                                    tempPart[j] = modelStepState
                                }
                            }
                            modelKey.setStateIntList(tempPart)
                            tempModelKeyListD.add(modelKey)
                        }
                        //将原来的key数据删除，并设置新的数据
                        if (tempModelKeyListD.size > 0) {
                            configJson.devConfig!!.macroDatas!!.macroM4.stepNumber = tempModelKeyListD.size
                            for (index in tempModelKeyListD.indices) {
                                configJson.devConfig!!.macroDatas!!.macroM4.macroData[index].stepStateList =
                                    tempModelKeyListD[index].stateIntList
                            }
                        } else {
                            configJson.devConfig!!.macroDatas!!.macroM4.stepNumber = 0
                            configJson.devConfig!!.macroDatas!!.macroM4.macroData = ArrayList()
                        }
                    } else {
                        configJson.devConfig!!.macroDatas!!.macroM4.stepNumber = 0
                        configJson.devConfig!!.macroDatas!!.macroM4.macroData = ArrayList()
                    }
                }

                2 -> {//M12p0
                    // M12p0 first passes the config through prepareBeforeShare and continues with
                    // its result. It then applies the same key-list normalization as modes 3 to 5.
                    configJson = UtilsConfig.getInstance().prepareBeforeShare(configJson)
                    // 步骤1：清洗宏按键列表
                    val macroKeyListOld = configJson.devConfig!!.macroDatas!!.macroKeyList
                    macroKeyListOld!!.removeIf { item: Int -> item == 224 }
                    macroKeyListOld.removeIf { item: Int -> item == 240 }
                    macroKeyListOld.add(225)
                    macroKeyListOld.add(226)
                    macroKeyListOld.add(227)
                    macroKeyListOld.add(228)
                    macroKeyListOld.add(229)
                    macroKeyListOld.add(230)
                    macroKeyListOld.add(231)
                    macroKeyListOld.add(232)
                    macroKeyListOld.add(241)
                    macroKeyListOld.add(242)
                    macroKeyListOld.add(243)
                    macroKeyListOld.add(244)
                    macroKeyListOld.add(245)
                    macroKeyListOld.add(246)
                    macroKeyListOld.add(247)
                    macroKeyListOld.add(248)
                    configJson.devConfig!!.macroDatas!!.macroKeyList = macroKeyListOld
                    // 步骤2：清洗宏M1的步骤数据
                    val tempModelKeyList = ArrayList<BeanListKeyStepState>()
                    val tempModelPart = configJson.devConfig!!.macroDatas!!.macroM1.macroData
                    if (tempModelPart != null && tempModelPart.size > 0) {

                        for (i in tempModelPart.indices) {
                            val modelKey = BeanListKeyStepState()
                            modelKey.keyCodeList = macroKeyListOld
                            val tempPart = ArrayList(
                                Collections.nCopies(macroKeyListOld.size, 0)
                            )
                            for (j in tempModelPart[i].stepStateList.indices) {

                                val modelStepState = tempModelPart[i].stepStateList[j]
                                if (modelStepState != null && modelStepState == 1) {
                                    tempPart[j] = modelStepState
                                } else {
                                    // Joystick detection here calls WriteConfigUtil.isJoystickKey4
                                    // on the value narrowed to a byte. The key list is then
                                    // searched for the value masked to its low 8 bits: infix and
                                    // binds tighter than ==, so the test reads keyList[index] ==
                                    // (value and 255). Example: 481 and 255 = 225.
                                    if (WriteConfigUtil.isJoystickKey4(modelStepState.toByte())) {
                                        for (index in macroKeyListOld.indices) {  //替换以前不存在的摇杆
                                            if (macroKeyListOld[index] == modelStepState and 255) {
                                                tempPart[index] = 1
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                            modelKey.setStateIntList(tempPart)
                            tempModelKeyList.add(modelKey)
                        }
                        //将原来的key数据删除，并设置新的数据
                        if (tempModelKeyList.size > 0) {
                            configJson.devConfig!!.macroDatas!!.macroM1.stepNumber = tempModelKeyList.size
                            for (index in tempModelKeyList.indices) {
                                configJson.devConfig!!.macroDatas!!.macroM1.macroData[index].stepStateList =
                                    tempModelKeyList[index].stateIntList
                            }
                        } else {
                            configJson.devConfig!!.macroDatas!!.macroM1.stepNumber = 0
                            configJson.devConfig!!.macroDatas!!.macroM1.macroData = ArrayList()
                        }
                    } else {
                        configJson.devConfig!!.macroDatas!!.macroM1.stepNumber = 0
                        configJson.devConfig!!.macroDatas!!.macroM1.macroData = ArrayList()
                    }
                    // 步骤3：清洗宏M2的步骤数据（逻辑同M1）
                    val tempModelKeyListB = ArrayList<BeanListKeyStepState>()
                    // M2 is converted the same way as M1. M3 and M4 are left untouched in this
                    // mode.
                    val tempModelPartB = configJson.devConfig!!.macroDatas!!.macroM2.macroData
                    if (tempModelPartB != null && tempModelPartB.size > 0) {

                        for (i in tempModelPartB.indices) {
                            val modelKey = BeanListKeyStepState()
                            modelKey.keyCodeList = macroKeyListOld
                            val tempPart = ArrayList(
                                Collections.nCopies(macroKeyListOld.size, 0)
                            )
                            for (j in tempModelPartB[i].stepStateList.indices) {
                                val modelStepState = tempModelPartB[i].stepStateList[j]
                                if (modelStepState == null || modelStepState != 1) {
                                    if (WriteConfigUtil.isJoystickKey4(modelStepState.toByte())) {
                                        for (index in macroKeyListOld.indices) {  //替换以前不存在的摇杆
                                            if (macroKeyListOld[index] == modelStepState and 255) {
                                                tempPart[index] = 1
                                                break
                                            }
                                        }
                                    }
                                } else {
                                    tempPart[j] = modelStepState
                                }
                            }
                            modelKey.setStateIntList(tempPart)
                            tempModelKeyListB.add(modelKey)
                        }
                        //将原来的key数据删除，并设置新的数据
                        if (tempModelKeyListB.size > 0) {
                            configJson.devConfig!!.macroDatas!!.macroM2.stepNumber = tempModelKeyListB.size
                            for (index in tempModelKeyListB.indices) {
                                configJson.devConfig!!.macroDatas!!.macroM2.macroData[index].stepStateList =
                                    tempModelKeyListB[index].stateIntList
                            }
                        } else {
                            configJson.devConfig!!.macroDatas!!.macroM2.stepNumber = 0
                            configJson.devConfig!!.macroDatas!!.macroM2.macroData = ArrayList()
                        }
                    } else {
                        configJson.devConfig!!.macroDatas!!.macroM2.stepNumber = 0
                        configJson.devConfig!!.macroDatas!!.macroM2.macroData = ArrayList()
                    }
                }
            }
            //将配置序列化成string字符串
            val tempConfig = configJson.devConfig
            // devConfig is serialized to a JSON string stored in params, then the whole object is
            // serialized again. params therefore travels as a string nested inside the outer JSON.
            configJson.params = MyGsonUtils.getInstance().toJson(tempConfig)
            val params = MyGsonUtils.getInstance().toJson(configJson)
            KLog2.i("分享的数据： $params")
            // Parsing the JSON back as DevConfigInfoShare converts between the two types by field
            // name. A null parse result makes the !! below throw before any request is sent.
            val requestBody = MyGsonUtils.getInstance().fromJson(
                params,
                DevConfigInfoShare::class.java
            )
            // The request is queued asynchronously. On Android, Retrofit delivers both callbacks
            // on the main thread, so the toasts and dialog calls inside them run on the UI thread.
            HttpApi.getInstance().shareConfig(ShareConfigRequestBody(requestBody!!))
                .enqueue(object : Callback<RespBody<ShareConfigResult>?> {
                    override fun onResponse(call: Call<RespBody<ShareConfigResult>?>, response: Response<RespBody<ShareConfigResult>?>) {
                        KLog2.i(TAG, "onResponse: " + MyGsonUtils.getInstance().toJson(response.toString()))
                        // Non-2xx responses and empty bodies fall through with no toast, and the
                        // loading dialog is hidden only once a non-null body has arrived.
                        if (response.isSuccessful) {
                            val data = response.body()
                            if (data != null) {
                                KLog2.i(TAG, "onResponse body: " + MyGsonUtils.getInstance().toJson(data))

                                UtilsLoading.getInstance().hideLoadingDialog()
                                // Status 1 posts the share result for observers, and -5 has its
                                // own message. Any other status shows the server message, except
                                // that a message containing Incorrect string value is replaced by
                                // the localized str_share_string_error.
                                when (data.getStatus()) {
                                    -5 -> Toaster.show(R.string.str_share_string_error_five)
                                    1 -> {
                                        mShareResult.postValue(data.getData())
                                    }

                                    else -> {
                                        if (data.getMessage().contains("Incorrect string value")) {
                                            Toaster.show(R.string.str_share_string_error)
                                        } else {
                                            Toaster.show(data.getMessage())
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<RespBody<ShareConfigResult>?>, t: Throwable) {
                        t.printStackTrace()
                        // ConnectException and SocketTimeoutException are both IOException
                        // subclasses, so any IOException gives the no-network tip. Every other
                        // Throwable gives the general network error.
                        if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                            Toaster.show(R.string.str_not_network_tip)
                        } else {
                            Toaster.show(R.string.str_net_error)
                        }
                    }

                })
        } else {
            KLog2.w(TAG, "shareConfigNew: configJson is null")
        }
    }

    /**
     * 获取分享的配置
     * @param shareCode 分享码
     *
     * 处理逻辑：
     * - 通过 HTTP API 获取分享的配置数据
     * - 根据响应状态处理：
     *   - 状态 1：解析参数并更新 LiveData
     *   - 状态 -2：显示配置码不存在提示
     *   - 其他状态：显示相应错误提示
     * - 网络异常时显示网络错误提示
     */
    fun getShareConfig(shareCode: String) {
        // Returns early in simulation mode, as shareConfig does.
        if (Ml35SimulationSession.explainUnsupported()) return
        // The body type is Any?, so the payload arrives untyped and is cast only when the status
        // is 1.
        HttpApi.getInstance().getShareConfig(GetShareConfigRequestBody(shareCode))
            .enqueue(object : Callback<RespBody<Any?>?> {
                override fun onResponse(call: Call<RespBody<Any?>?>, response: Response<RespBody<Any?>?>) {
                    /**
                     * 请求成功
                     */
                    KLog2.i(TAG, "onResponse: $response")
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null) {
                            KLog2.i(TAG, "getShareConfig -导入时的配置：" + MyGsonUtils.getInstance().toJson(data))
                            // -2 means the share code does not exist, and that message is taken
                            // from vmActivity's resources. Status 1 parses the payload; any other
                            // status shows the server message.
                            when (data.getStatus()) {
                                -2 -> Toaster.show(
                                    vmActivity.getString(R.string.str_config_code_unexit)
                                )

                                // The cast to DevConfigInfo and analysisParams run inside try. If
                                // the payload is not a DevConfigInfo or its params fail to parse,
                                // the exception becomes the import-failure toast and mShareConfig
                                // keeps its previous value.
                                1 -> try {
                                    val localConfigInfo = (data.getData() as DevConfigInfo).analysisParams()
                                    mShareConfig.postValue(localConfigInfo)
                                } catch (e: Exception) {
                                    Toaster.show(R.string.import_config_failure)
                                }

                                else -> Toaster.show(data.getMessage())
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<RespBody<Any?>?>, t: Throwable) {
                    t.printStackTrace()
                    // Uses the same error mapping as the upload: any IOException gives the
                    // no-network tip, and anything else gives the general network error.
                    if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                        Toaster.show(R.string.str_not_network_tip)
                    } else {
                        Toaster.show(R.string.str_net_error)
                    }
                }
            })
    }

    /**
     * 确认导入配置
     * @return 是否成功导入配置
     *
     * 处理逻辑：
     * - 检查导入的配置数据是否有效
     * - 设备模式为 2 时，预处理配置数据
     * - 将有效配置添加到本地配置文件中
     */
    fun importConfig(): Boolean {
        KLog2.i(TAG, "importConfig(): getv " + (mShareConfig.value == null) + ", params " + (mShareConfig.value?.devConfig == null))
        // Both the downloaded value and its devConfig must be present; otherwise nothing is added
        // and false is returned.
        if (mShareConfig.value != null && mShareConfig.value!!.devConfig != null) {
            if (DeviceManagement.returnDeviceTypeMode() == 2) {
                // Mode 2 adjusts the downloaded object itself, so the value held by the LiveData
                // is changed in place before it is added.
                mShareConfig.value!!.prepareBeforeAddFromShare()
            }
            // The result of addNewConfig is returned unchanged as the import outcome.
            return DevConfigUtils.INSTANCE.addNewConfig(mShareConfig.value)
        }
        return false
    }

}
