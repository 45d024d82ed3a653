package com.fenrotia.mobapad.newPro.compose.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 创建一个 ViewModelStore 提供者，提供与 ComponentActivity 关联的 ViewModelStore。
 * 该函数用于获取对应组件的 ViewModelStore。
 *
 * @param activity 与 ViewModel 关联的 ComponentActivity。
 * @return ViewModelStore 提供者，返回与 Activity 绑定的 ViewModelStore。
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    /**
     * Returns the activity's own store, so ViewModels obtained through it live as long as the
     * activity's store.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
