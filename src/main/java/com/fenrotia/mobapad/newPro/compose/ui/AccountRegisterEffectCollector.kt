/*
 * Turns each register-page effect into a Compose action. FieldFocus waits 50 ms, focuses one of
 * four fields (account, code, password or repeated password), then shows the keyboard.
 * ShakePolicyCheckbox starts the checkbox shake through launchShake.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import com.fenrotia.mobapad.newPro.compose.bean.UiEffectRegister
import com.fenrotia.mobapad.newPro.compose.utils.launchShake
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 账号注册页一次性副作用收集器。
 */
internal class AccountRegisterEffectCollector(
    private val focusRequesterAccount: FocusRequester,
    private val focusRequesterCode: FocusRequester,
    private val focusRequesterPwd: FocusRequester,
    private val focusRequesterPwd2: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val checkboxOffset: Animatable<Float, AnimationVector1D>,
    private val density: Density
) : FlowCollector<UiEffectRegister> {

    /**
     * Runs on the collecting coroutine, so a pending 50 ms wait holds back the handling of any
     * later effect.
     */
    override suspend fun emit(value: UiEffectRegister) {
        when (value) {
            is UiEffectRegister.FieldFocus -> {
                // The wait comes before both the focus request and the keyboard call below.
                delay(50)
                // Each of the four Field values maps to its own requester. PASSWORD2 uses
                // focusRequesterPwd2, not focusRequesterPwd.
                when (value.field) {
                    UiEffectRegister.Field.ACCOUNT -> focusRequesterAccount.requestFocus()
                    UiEffectRegister.Field.CODE -> focusRequesterCode.requestFocus()
                    UiEffectRegister.Field.PASSWORD -> focusRequesterPwd.requestFocus()
                    UiEffectRegister.Field.PASSWORD2 -> focusRequesterPwd2.requestFocus()
                }
                // A null keyboard controller skips showing the keyboard, and the focus change
                // still stands.
                keyboardController?.show()
            }

            is UiEffectRegister.ShakePolicyCheckbox -> {
                // Passes the shared scope, offset animatable and density to launchShake. No focus
                // or keyboard change happens here.
                launchShake(scope, checkboxOffset, density)
            }
        }
    }
}
