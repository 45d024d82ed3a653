package com.fenrotia.mobapad.newPro.compose.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 创建一个 ViewModelProvider.Factory，用于提供 ViewModel 的默认创建方式。
 *
 * @param activity 与 ViewModel 关联的 ComponentActivity。
 * @return ViewModelProvider.Factory 默认的 ViewModel 创建工厂。
 */
class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    /**
     * Resolved on each call, so the activity must be created before this is invoked.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
