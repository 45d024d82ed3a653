/*
 * Reads the Pro2HD device configuration as an ordered chain of seven queries, and each query must
 * return true before the next one runs.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType

import kotlinx.coroutines.CoroutineScope

suspend fun UtilsDeviceConfigReadML35.readPro2HDResult(
    lifecycleScope: CoroutineScope,
    beanWriteConfigTypeTmp: BeanWriteConfigType
): Boolean {
    // The first query to return false stops the chain, so the later queries, the backup and the
    // timer end are all skipped.
    if (!queryMacroHandleInfoPro2HD("2查询设备摇杆、扳机、体感、振动等数据:---> ")) return false
    // 第3步，查询设备宏M1234的列表等数据
    if (!queryMacroListInfo("3查询设备宏M1234的列表等数据:---> ")) return false
    // 第4步，查询设备6轴数据
    if (!queryMotionInfo("4查询设备6轴数据:---> ", lifecycleScope)) return false

    // 第5步，查询扳机测试振动开关
    if (!queryTriggerTestVibration("5查询扳机测试握把振动开关:---> ", lifecycleScope)) return false

    // 第6步，查询设备回报率休眠时间等数据
    if (!queryOther("6查询设备回报率休眠时间数据等:---> ", lifecycleScope)) return false

    // 第7步，查询灯光数据
    if (!queryLightPro2HD("7查询灯光数据:---> ", lifecycleScope, beanWriteConfigTypeTmp)) return false

    // 第8步，查询设备映射多种键值数据
    if (!queryMultiMappingByKey("8查询设备映射多种键值数据:---> ")) return false

    // The backup and the timer end run only when every query succeeded.
    DevConfigUtils.INSTANCE.backupGamePadConfig()
    KLog2.i("读取配置成功！！！")
    TimeTestUtils.end("计时-readDeviceInfoML35")
    return true
}
