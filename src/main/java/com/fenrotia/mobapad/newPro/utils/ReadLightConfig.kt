/*
 * Reads only the light data. If that query succeeds, it backs up the config and returns true.
 * Otherwise it returns false without making a backup.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import kotlinx.coroutines.CoroutineScope

/**
 * 读取光灯光配置
 * */
suspend fun UtilsDeviceConfigReadML35.readLightConfig(
    lifecycleScope: CoroutineScope,
    beanWriteConfigTypeTmp: BeanWriteConfigType
): Boolean{
    //查询设备灯光数据
    if (!queryLight("7查询灯光:---> ", lifecycleScope,beanWriteConfigTypeTmp)) {
        return false
    }

    //备份json
    DevConfigUtils.INSTANCE.backupGamePadConfig()
    KLog2.i("读取灯光配置成功！！！")
    return true
}
