/*
 * One-off login screen effects: shaking the policy checkbox, or moving focus to a single field
 * named by this class's own Field enum.
 */
package com.fenrotia.mobapad.newPro.compose.bean

sealed class UiEffectLogin {
    data object ShakePolicyCheckbox : UiEffectLogin()          // 【Effect】协议框抖动+提示
    data class FieldFocus(val field: Field) : UiEffectLogin()

    // Field 和 UiActionLogin.Field 保持一致，方便统一转换
    enum class Field {
        ACCOUNT,
        PASSWORD,
        CODE
    }
}
