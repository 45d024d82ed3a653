/*
 * Reads only the light configuration with one `ml` query on the IO dispatcher. If it succeeds, the
 * gamepad config is backed up, and then the result is reported through the callback with `type`.
 * Unlike the full read, there is no time limit here.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readDeviceInfoSomethingPro2HDLight(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    type: BeanWriteConfigType,
    ml: UtilsDeviceConfigReadML35,
    scope: CoroutineScope
) {
    val result = withContext(Dispatchers.IO) {

        // A false result skips the backup and leads to `onFailure`.
        if (!ml.queryLightPro2HD("7查询灯光:---> ", scope, type)) return@withContext false

        DevConfigUtils.INSTANCE.backupGamePadConfig()

        KLog2.i("读取灯光配置成功！！！")
        true
    }
    // The callback runs after `withContext` returns, so it runs in the caller's context, not on
    // IO.
    if (result) {
        // 读取成功
        onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, type)
    } else {
        // 读取失败
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, type)
    }
}
