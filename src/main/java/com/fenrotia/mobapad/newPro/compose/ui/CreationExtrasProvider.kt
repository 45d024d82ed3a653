package com.fenrotia.mobapad.newPro.compose.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 创建一个 CreationExtras 提供者，获取 ViewModel 创建所需的额外信息。
 * 如果没有提供自定义的 extrasProducer，返回默认的 Activity extras。
 *
 * @param extrasProducer 可选的 CreationExtras 提供函数，用于提供自定义的额外信息。
 * @param activity 与 ViewModel 关联的 ComponentActivity。
 * @return CreationExtras 默认的创建 ViewModel 所需的额外信息。
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :
    Function0<CreationExtras> {
    /**
     * A caller-supplied producer wins; only a null producer falls back to the activity's default
     * extras.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
