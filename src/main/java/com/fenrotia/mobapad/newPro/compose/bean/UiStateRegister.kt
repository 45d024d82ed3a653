/*
 * Immutable holder of text fields and flags; every property defaults to empty, false or zero,
 * except showPwdVisual and showPwdVisual2, which default to true.
 */
package com.fenrotia.mobapad.newPro.compose.bean

data class UiStateRegister(

    val isCounting: Boolean = false,
    val remainingSec: Int = 0,
    val checkPolicy: Boolean = false,
    val showPwdVisual: Boolean = true,
    val showPwdVisual2: Boolean = true,
    val strAccount: String = "",
    val strPwd: String = "",
    val strPwd2: String = "",
    val strCode: String = "",
    val dataCaptcha: String = "",
    val isSubmitting: Boolean = false
)
