/*
 * Wraps the view model's candidate dialog dismissal as a no-argument function, so it can be passed
 * where a callback is expected.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ViewModelIndex

internal class DismissCandidateDialogAction(
    private val viewModel: ViewModelIndex
) : () -> Unit {
        override fun invoke() {
            viewModel.dismissCandidateDialog()
        }
}
