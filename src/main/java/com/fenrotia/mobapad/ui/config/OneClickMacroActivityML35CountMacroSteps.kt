/*
 * Stores the step count of the activity's listBeanMacroPadToApp in countMax, timing the count
 * between paired begin and end markers and logging the result.
 */
package com.fenrotia.mobapad.ui.config

import com.fenrotia.mobapad.newPro.padUtils.TestMacroML35
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OneClickMacroActivityML35.countMacroStepsML35() {
    // This runs on the main dispatcher, so the list is read and countMax written on the UI thread,
    // and the caller suspends until it finishes.
    withContext(Dispatchers.Main) {
        TimeTestUtils.begin("测试模式处理数据的时间-getStepNumberML35")
        try {
            // If the count throws an Exception, countMax keeps its earlier value and only a log
            // line records it.
            countMax = TestMacroML35.instance.getStepNumberML35(listBeanMacroPadToApp)
        } catch (e: java.lang.Exception) {
            KLog2.i("registerTestModeListener-边录制边删除出现异常")
        }
        TimeTestUtils.end("测试模式处理数据的时间-getStepNumberML35")
        KLog2.i("ML35宏-按键： countMax == ${countMax}")
    }
}
