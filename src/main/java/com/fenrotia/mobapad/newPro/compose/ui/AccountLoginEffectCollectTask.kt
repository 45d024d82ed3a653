/*
 * Suspends to collect the one-off UI effects of the account login page from a SharedFlow. Each
 * effect goes to a new AccountLoginEffectCollector built from the three field focus requesters,
 * keyboard controller, scope, checkbox offset animatable and density that this task holds.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import com.fenrotia.mobapad.newPro.compose.bean.UiEffectLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * 账号登录页一次性副作用收集任务。
 *
 * 用 [AccountLoginEffectCollector] 收集 `SharedFlow<UiEffectLogin>`。
 */
internal class AccountLoginEffectCollectTask(
    private val uiEffect: SharedFlow<UiEffectLogin>,
    private val focusRequesterAccount: FocusRequester,
    private val focusRequesterPwd: FocusRequester,
    private val focusRequesterCode: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val checkboxOffset: Animatable<Float, AnimationVector1D>,
    private val density: Density
) {

    /**
     * Collecting a SharedFlow never completes normally, so this call returns only when the calling
     * coroutine is cancelled. It should run in a coroutine that lives as long as the screen.
     */
    suspend fun collectEffects() {
        // A new collector is built on every call, so two calls give two subscribers, and each of
        // them handles every emitted effect.
        uiEffect.collect(
            AccountLoginEffectCollector(
                focusRequesterAccount,
                focusRequesterPwd,
                focusRequesterCode,
                keyboardController,
                scope,
                checkboxOffset,
                density
            )
        )
    }

}
