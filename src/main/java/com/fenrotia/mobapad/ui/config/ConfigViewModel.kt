/*
 * Base ViewModel for config screens, giving each subclass a TAG from its runtime class name.
 */
package com.fenrotia.mobapad.ui.config

import android.app.Application
import com.fenrotia.mobapad.base.CommonViewModel

/**
 * 配置相关页面的基础 ViewModel，以类名作为日志 TAG。
 */
open class ConfigViewModel(application: Application) : CommonViewModel(application) {
    val TAG: String = javaClass.simpleName
}
