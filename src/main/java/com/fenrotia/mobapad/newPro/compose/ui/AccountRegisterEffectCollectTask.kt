/*
 * Suspends to collect the one-off UI effects of the account register page from a SharedFlow. Each
 * effect goes to a new AccountRegisterEffectCollector built from the account, code, password and
 * second-password focus requesters, plus the keyboard controller, scope, checkbox offset and
 * density.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import com.fenrotia.mobapad.newPro.compose.bean.UiEffectRegister
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * 账号注册页副作用收集任务。
 */
internal class AccountRegisterEffectCollectTask(
    private val uiEffect: SharedFlow<UiEffectRegister>,
    private val focusRequesterAccount: FocusRequester,
    private val focusRequesterCode: FocusRequester,
    private val focusRequesterPwd: FocusRequester,
    private val focusRequesterPwd2: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val checkboxOffset: Animatable<Float, AnimationVector1D>,
    private val density: Density
) {

    /**
     * SharedFlow collection never completes normally, so this call returns only when the calling
     * coroutine is cancelled.
     */
    suspend fun collectEffects() {
        // The requesters are passed in the same order as the collector's constructor: account,
        // code, password, password2. Swapping two of them would send focus to the wrong field.
        uiEffect.collect(
            AccountRegisterEffectCollector(
                focusRequesterAccount,
                focusRequesterCode,
                focusRequesterPwd,
                focusRequesterPwd2,
                keyboardController,
                scope,
                checkboxOffset,
                density
            )
        )
    }

}
