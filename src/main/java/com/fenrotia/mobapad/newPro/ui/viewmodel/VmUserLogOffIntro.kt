/*
 * Empty view model holding no state for the log-off intro screen.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import androidx.lifecycle.ViewModel

class VmUserLogOffIntro : ViewModel() {
}
