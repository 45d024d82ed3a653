/*
 * One-off registration screen effects: shaking the policy checkbox, or focusing a single field,
 * including the confirm-password field PASSWORD2.
 */
package com.fenrotia.mobapad.newPro.compose.bean

sealed class UiEffectRegister {
    object ShakePolicyCheckbox : UiEffectRegister()          // 【Effect】协议框抖动+提示
    data class FieldFocus(val field: Field) : UiEffectRegister()

    // Field 和 UiActionRegister.Field 保持一致，方便统一转换
    enum class Field {
        ACCOUNT,
        PASSWORD,
        PASSWORD2,
        CODE
    }

}
