/*
 * Suspending extension that recomputes the activity's countMax on the IO dispatcher from its macro
 * list via TestMacroML35.getStepNumberML35, timing the call. If that call throws an Exception,
 * countMax keeps its previous value. The failure is only logged, and the final log prints
 * whichever value remains.
 */
package com.fenrotia.mobapad.ui.config

import com.fenrotia.mobapad.newPro.padUtils.TestMacroML35
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OneClickMacroActivitySzx3HD.updateCountMax() {
    withContext(Dispatchers.IO) {
        TimeTestUtils.begin("测试模式处理数据的时间-getStepNumberML35")
        try {
            this@updateCountMax.countMax = TestMacroML35.instance.getStepNumberML35(this@updateCountMax.listBeanMacroPadToApp)
        } catch (e: Exception) {
            KLog2.i("registerTestModeListener-边录制边删除出现异常")
        }
        TimeTestUtils.end("测试模式处理数据的时间-getStepNumberML35")
        KLog2.i("ML35宏-按键： countMax == " + this@updateCountMax.countMax)
    }
}
