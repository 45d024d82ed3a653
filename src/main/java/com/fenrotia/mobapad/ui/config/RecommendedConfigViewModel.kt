/*
 * Fetches recommended config lists and shared configs over HTTP using Retrofit callbacks, and
 * writes the current config to a connected device using one of four device-specific writers. The
 * list request copies the server status onto the bean's status field, and any error becomes -4, so
 * observers see a single failure value. The share-code request hands its result to the onSuccess
 * lambda when one is given, and otherwise posts it to mShareConfig. Each apply method shows a
 * loading dialog first, and then relies on the writer's callbacks, or on its own catch block, to
 * dismiss the dialog and show a toast. handleNetworkError picks the toast text for transport
 * failures.
 */
package com.fenrotia.mobapad.ui.config

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.http.entity.GetShareConfigRequestBody
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanRecommendConfigList
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.config.WriteSzx3sChain
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigFlowResult
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigWriter
import com.fenrotia.mobapad.newPro.filter.ApiRecommendConfigList
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.widget.UtilsLoading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Uses vmActivity and dismissDialog from ConfigViewModel for toasts, string lookups and closing
 * the loading dialog.
 */
class RecommendedConfigViewModel(application: Application) : ConfigViewModel(application) {

    /**
     * Set only when getShareConfig is called without onSuccess; postValue lets the Retrofit
     * callback thread update it.
     */
    val mShareConfig = MutableLiveData<DevConfigInfo>()

    /**
     * Carries status 0 or 1 as sent by the server, or -4 for every failure path, so observers
     * check status rather than a separate error channel.
     */
    val liveDataConfigList = MutableLiveData<BeanRecommendConfigList>()


    /**
     * Returns at once and reports only through liveDataConfigList.
     */
    fun getRecommendConfigList(api: ApiRecommendConfigList) {
        val call = HttpApi.getInstance().getRecommendConfigList(api)
        call.enqueue(object : Callback<RespBody<Any?>> {
            override fun onResponse(call: Call<RespBody<Any?>?>, response: Response<RespBody<Any?>?>) {
                KLog2.i(TAG, "onResponse: $response")
                if (response.isSuccessful()) {
                    val resp: RespBody<Any?>? = response.body()
                    if (resp != null) {
                        KLog2.i(TAG, "onResponse body: " + MyGsonUtils.getInstance().toJson(resp))
                        // The cast expects the converter to have produced this bean already; when
                        // data is null nothing is posted, so observers get no update for that
                        // reply.
                        val listBean = resp.data as BeanRecommendConfigList?
                        listBean?.let {
                            // Statuses 0 and 1 pass through unchanged; a server status of 3, for
                            // example, becomes -4 and its message is shown as a toast.
                            when (resp.status) {
                                0 -> {
                                    it.status = 0
                                    liveDataConfigList.postValue(it)
                                }

                                1 -> {
                                    it.status = 1
                                    liveDataConfigList.postValue(it)
                                }

                                else -> {
                                    it.status = -4
                                    liveDataConfigList.postValue(it)
                                    Toaster.show(resp.message)
                                }
                            }
                        }
                    }
                } else {
                    // A non-2xx HTTP code posts a fresh empty bean with status -4.
                    postRecommendConfigListError()
                }
            }

            // A transport failure shows the network toast and also posts the -4 bean, so observers
            // leave their loading state.
            override fun onFailure(call: Call<RespBody<Any?>?>, t: Throwable) {
                t.printStackTrace()
                handleNetworkError(t)
                postRecommendConfigListError()
            }
        })
    }


    /**
     * With onSuccess set, a parsed config goes only to that lambda and mShareConfig is untouched.
     * onFailure gets a diagnostic string on every failure path. Toasts appear only for parse
     * exceptions, status -2, other error statuses and transport failures, and not for a non-2xx
     * code or an empty body.
     */
    fun getShareConfig(
        code: String,
        onSuccess: ((DevConfigInfo) -> Unit)? = null,
        onFailure: ((String) -> Unit)? = null
    ) {
        val call = HttpApi.getInstance().getShareConfig(GetShareConfigRequestBody(code))
        call.enqueue(object : Callback<RespBody<Any?>> {
            override fun onResponse(call: Call<RespBody<Any?>?>, response: Response<RespBody<Any?>?>) {
                KLog2.i(TAG, "onResponse: $response")
                if (!response.isSuccessful()) {
                    onFailure?.invoke("完整配置请求失败：HTTP ${response.code()}")
                    return
                }

                val resp: RespBody<Any?>? = response.body()
                if (resp == null) {
                    onFailure?.invoke("完整配置请求返回空响应")
                    return
                }

                KLog2.i(TAG, "onResponse body: " + MyGsonUtils.getInstance().toJson(resp))
                // Only status 1 counts as success here, unlike the list endpoint, which forwards
                // both 0 and 1; -2 means the share code was not found.
                when (resp.status) {
                    1 -> {
                        try {
                            // analysisParams runs inside the try, so any exception it throws turns
                            // into a toast plus onFailure rather than escaping the callback.
                            val config = (resp.data as DevConfigInfo?)?.analysisParams()
                            if (config == null) {
                                onFailure?.invoke("完整配置响应缺少可解析数据")
                            } else if (onSuccess != null) {
                                onSuccess.invoke(config)
                            } else {
                                mShareConfig.postValue(config)
                            }
                        } catch (e: Exception) {
                            Toaster.show(vmActivity.getString(R.string.import_config_failure2))
                            onFailure?.invoke("完整配置解析失败：${e.message ?: e.javaClass.simpleName}")
                        }
                    }

                    -2 -> {
                        Toaster.show(vmActivity.getString(R.string.str_config_code_unexit))
                        onFailure?.invoke("目标配置分享码不存在：$code")
                    }

                    else -> {
                        Toaster.show(resp.message)
                        onFailure?.invoke("完整配置接口返回错误：${resp.message}")
                    }
                }
            }

            override fun onFailure(call: Call<RespBody<Any?>?>, t: Throwable) {
                t.printStackTrace()
                handleNetworkError(t)
                onFailure?.invoke("完整配置请求失败：${t.message ?: t.javaClass.simpleName}")
            }
        })
    }


    /**
     * 通过 WriteSzx3sChain 按设备功能写入配置到设备
     */
    fun applyConfigSzx3s() {
        // The try covers only the synchronous setup and the chain start; failures after start
        // arrive through the chain callback instead.
        try {
            UtilsLoading.getInstance().showLoadingTextDialog(vmActivity,vmActivity.getString(R.string.str_config_apply_ing))
            // Both lambdas close the dialog opened above, so every path must reach one of them or
            // the catch block, or the dialog stays on screen.
            val onLoadingSuccess = {
                dismissDialog()
                Toaster.show(vmActivity.getString(R.string.str_config_apply_success))
            }
            val onLoadingFailure = {
                dismissDialog()
                Toaster.show(vmActivity.getString(R.string.str_config_apply_failure))
            }
            val beanWriteConfigType = BeanWriteConfigType()


            // Modules are added in the order below, and addIf adds one only when its condition
            // holds. Key mapping is always written. The rocker module needs both a joystick page
            // and new-function firmware, so a device lacking either one skips it.
            WriteSzx3sChain.Builder(
                config = DevConfigUtils.INSTANCE.getCurConfig(),
                beanWriteConfigType = beanWriteConfigType,
            )
                .bindActivity(vmActivity)      // 绑定 Activity
                .priorityImport()
                .autoReconnect(false)            // 掉线后不自动重连
                .addChangeKey()                                    // 模块1：修改按键
                .addIf(DeviceManagement.getDevFunc().hasJoystickFragment() && UtilsFirmware.getInstance().hasNewFunctionVersion()) { addRocker() }                  // 模块2：修改摇杆
                .addIf(
                    DeviceManagement.getDevFunc()
                        .hasRGBLighting()) { addLight() }                                       // 模块3：修改灯效
                .addIf(DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration != null) { addMotor() }                // 模块4：修改六轴陀螺仪与电机
                .addIf(UtilsFirmware.getInstance().checkHasTurboView() && UtilsFirmware.getInstance().hasNewFunctionVersion()) { addTurbo() }               // 模块5：修改连发
                .addIf(
                    DeviceManagement.getDevFunc()
                        .hasMacro()) { addMacro() }                                        // 模块6：修改宏配置
                .callback(object : WriteSzx3sChain.Callback {                                              // 获得回调
                    override fun onSuccess() {
                        KLog2.i("WriteSzx3sChain：应用配置-applyConfigSzx3s-写入成功！")
                        onLoadingSuccess.invoke()
                    }

                    override fun onFailure(reason: String) {
                        KLog2.i("WriteSzx3sChain：应用配置-applyConfigSzx3s-写入失败！")
                        onLoadingFailure.invoke()
                    }
                    // Step logs only go to debug logging and do not affect the dialog.
                    override fun onStepLog(stepName: String, message: String) {
                        KLog2.d("szx3s-WriteSzx3sChain 写入：", "[$stepName] $message")
                    }
                })
                .build()
                .start()
        } catch (e: Exception) {
            e.printStackTrace()
            dismissDialog()
            Toaster.show(vmActivity.getString(R.string.str_config_apply_failure))
        }
    }


    /**
     * Follows the same dialog and toast pattern, but runs the write through a suspending M12Pro
     * writer instead of a callback chain.
     */
    fun applyConfigM12Pro() {
        try {
            UtilsLoading.getInstance()
                .showLoadingTextDialog(vmActivity, vmActivity.getString(R.string.str_config_apply_ing))
            val onLoadingSuccess = {
                dismissDialog()
                Toaster.show(vmActivity.getString(R.string.str_config_apply_success))
            }
            val onLoadingFailure = {
                dismissDialog()
                Toaster.show(vmActivity.getString(R.string.str_config_apply_failure))
            }

            // The write runs inside a coroutine, so the surrounding catch covers only dialog setup
            // and launching; an exception thrown inside writeFullConfigAndSave does not reach it.
            viewModelScope?.launch {
                // isLeft is true only when the device type integer equals M12ProLeft's value;
                // every other type is written as not left.
                val isLeft = DeviceManagement.reTurnDeviceTypeInt() ==
                    com.fenrotia.mobapad.newPro.enumType.EnumDeviceType.M12ProLeft.value
                // Vibration, lighting and macro support come from the device function flags at
                // call time. Both result branches close the dialog, and the reason carried by
                // Failure is not shown to the user.
                when (
                    M12ProConfigWriter.writeFullConfigAndSave(
                        DevConfigUtils.INSTANCE.getCurConfig(),
                        isLeft,
                        DeviceManagement.getDevFunc().hasVibration(),
                        DeviceManagement.getDevFunc().hasRGBLighting(),
                        DeviceManagement.getDevFunc().hasMacro(),
                        15000L,
                        2,
                        10L,
                    )
                ) {
                    M12ProConfigFlowResult.Success -> onLoadingSuccess.invoke()
                    is M12ProConfigFlowResult.Failure -> onLoadingFailure.invoke()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissDialog()
            Toaster.show(vmActivity.getString(R.string.str_config_apply_failure))
        }
    }


    /**
     * M9/M6 设备配置写入实现
     */
    fun applyConfigM9M6() {
        try {
            UtilsLoading.getInstance().showLoadingTextDialog(vmActivity,vmActivity.getString(R.string.str_config_apply_ing))
            val onLoadingSuccess = {
                dismissDialog()
                Toaster.show(vmActivity.getString(R.string.str_config_apply_success))
            }
            val onLoadingFailure = {
                dismissDialog()
                Toaster.show(vmActivity.getString(R.string.str_config_apply_failure))
            }

            val beanWriteConfigType = BeanWriteConfigType()

            // Writes the current config in a single call; the callback's two outcomes map onto the
            // same close-and-toast lambdas.
            WriteM9HDConfigUtil.INSTANCE.writeConfigSingle(vmActivity,
                DevConfigUtils.INSTANCE.getCurConfig(),
                beanWriteConfigType, object : WriteM9HDConfigUtil.OnWriteCallback {
                    override fun onSuccess() {
                        onLoadingSuccess.invoke()
                    }

                    override fun onFailure() {
                        onLoadingFailure.invoke()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            dismissDialog()
            Toaster.show(vmActivity.getString(R.string.str_config_apply_failure))
        }
    }

    /**
     * Pro HD 设备配置写入实现
     */
    fun applyConfigProHD() {
        try {
            UtilsLoading.getInstance().showLoadingTextDialog(vmActivity,vmActivity.getString(R.string.str_config_apply_ing))
            val onLoadingSuccess = {
                dismissDialog()
                Toaster.show(vmActivity.getString(R.string.str_config_apply_success))
            }
            val onLoadingFailure = {
                dismissDialog()
                Toaster.show(vmActivity.getString(R.string.str_config_apply_failure))
            }

            val beanWriteConfigType = BeanWriteConfigType()
            // The message passed to onFailure is ignored, so the user sees only the generic
            // failure toast.
            WriteConfigUtil.INSTANCE.writeConfigSingle(
                vmActivity,
                DevConfigUtils.INSTANCE.getCurConfig(),
                beanWriteConfigType, object : WriteConfigUtil.OnWriteCallback {
                    override fun onSuccess() {
                        onLoadingSuccess.invoke()
                    }

                    override fun onFailure(message: String?) {
                        onLoadingFailure.invoke()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            dismissDialog()
            Toaster.show(vmActivity.getString(R.string.str_config_apply_failure))
        }
    }

    /**
     * Shared by the HTTP-error and transport-failure paths so observers see one -4 value; the new
     * bean carries no list data.
     */
    fun postRecommendConfigListError() {
        BeanRecommendConfigList().also { it.status = -4 }.let { liveDataConfigList.postValue(it) }
    }

    fun handleNetworkError(t: Throwable) {
        // ConnectException and SocketTimeoutException are both subclasses of IOException, so all
        // three share one branch with the no-network text; any other throwable gets the generic
        // network error text.
        when (t) {
            is java.net.ConnectException,
            is java.net.SocketTimeoutException,
            is java.io.IOException -> {
                Toaster.show(vmActivity.getString(R.string.str_not_network_tip))
            }
            else -> {
                Toaster.show(vmActivity.getString(R.string.str_net_error))
            }
        }
    }

    /**
     * Overrides the parent hook with an empty body, so in-flight Retrofit calls and writer chains
     * are not cancelled here.
     */
    override fun onDestroy() {}

}
