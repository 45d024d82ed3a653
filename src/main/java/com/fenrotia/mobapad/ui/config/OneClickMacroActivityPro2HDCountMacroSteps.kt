/*
 * Stores the step count of the activity's listBeanMacroPadToApp in countMax, using the ML35
 * counter and its timing labels, and logs the result.
 */
package com.fenrotia.mobapad.ui.config

import com.fenrotia.mobapad.newPro.padUtils.TestMacroML35
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OneClickMacroActivityPro2HD.countMacroStepsPro2HD() {
    // Unlike the ML35 version, the count runs on an IO-dispatcher thread, and the caller suspends
    // until it completes; the result is stored, not returned.
    withContext(Dispatchers.IO) { // 在IO线程执行耗时操作
        TimeTestUtils.begin("测试模式处理数据的时间-getStepNumberML35")
        try {
            // An Exception here leaves countMax unchanged and is only logged.
            countMax = TestMacroML35.instance.getStepNumberML35(listBeanMacroPadToApp)
        } catch (e: java.lang.Exception) {
            KLog2.i("registerTestModeListener-边录制边删除出现异常")
        }
        TimeTestUtils.end("测试模式处理数据的时间-getStepNumberML35")
        KLog2.i("ML35宏-按键： countMax == ${countMax}")
    }
}
