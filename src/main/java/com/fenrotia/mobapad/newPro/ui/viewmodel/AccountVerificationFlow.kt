/*
 * Lists the two flows a verification step can belong to.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

enum class AccountVerificationFlow {
    FORGOT_PASSWORD,
    CHANGE_CONTACT
}
