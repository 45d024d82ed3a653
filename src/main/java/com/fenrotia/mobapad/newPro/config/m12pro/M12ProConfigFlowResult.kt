/*
 * Config flow outcome: success, or the named failing step with its protocol failure.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

sealed class M12ProConfigFlowResult {
    data object Success : M12ProConfigFlowResult()
    data class Failure(
        val step: String,
        val reason: M12ProResult.Failure
    ) : M12ProConfigFlowResult()
}
