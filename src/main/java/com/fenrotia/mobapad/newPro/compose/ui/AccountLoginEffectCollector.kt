/*
 * Turns each login-page effect into a Compose action. FieldFocus waits 50 ms, moves focus to the
 * account, password or code field, then shows the software keyboard. ShakePolicyCheckbox starts a
 * shake of the policy checkbox through launchShake, using the shared scope, offset animatable and
 * density.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import com.fenrotia.mobapad.newPro.compose.bean.UiEffectLogin
import com.fenrotia.mobapad.newPro.compose.utils.launchShake
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 账号登录页 UI 副作用收集器。
 *
 * 把一次性事件转成具体的 Compose 动作：请求输入框焦点并显示键盘，或抖动政策勾选框。
 */
internal class AccountLoginEffectCollector(
    private val focusRequesterAccount: FocusRequester,
    private val focusRequesterPwd: FocusRequester,
    private val focusRequesterCode: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val checkboxOffset: Animatable<Float, AnimationVector1D>,
    private val density: Density
) : FlowCollector<UiEffectLogin> {

    /**
     * Effects are handled one at a time on the collecting coroutine, so the next effect is not
     * taken until this returns, including the 50 ms wait.
     */
    override suspend fun emit(value: UiEffectLogin) {
        when (value) {
            is UiEffectLogin.FieldFocus -> {
                // The wait comes before both the focus request and the keyboard call, so both
                // happen at least 50 ms after the effect arrives.
                delay(50)
                // Each Field value selects exactly one requester: ACCOUNT, PASSWORD or CODE.
                when (value.field) {
                    UiEffectLogin.Field.ACCOUNT -> focusRequesterAccount.requestFocus()
                    UiEffectLogin.Field.PASSWORD -> focusRequesterPwd.requestFocus()
                    UiEffectLogin.Field.CODE -> focusRequesterCode.requestFocus()
                }
                // With a null controller, focus still moves but no keyboard is shown.
                keyboardController?.show()
            }

            UiEffectLogin.ShakePolicyCheckbox -> {
                // This branch has no delay and no focus change. It passes scope, checkboxOffset
                // and density to launchShake unchanged.
                launchShake(scope, checkboxOffset, density)
            }
        }
    }
}
