/*
 * Wraps the view model's home connection failure dismissal as a no-argument function, so it can be
 * passed where a callback is expected.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ViewModelIndex

internal class DismissHomeConnectionFailureAction(
    private val viewModel: ViewModelIndex
) : () -> Unit {
        override fun invoke() {
            viewModel.dismissHomeConnectionFailure()
        }
}
