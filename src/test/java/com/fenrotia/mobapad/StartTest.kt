package com.fenrotia.mobapad

import com.fenrotia.mobapad.newPro.compose.ui.AtyIndexCompose
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start job: launcher, privacy consent, home screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherLeadsThroughConsentToHome() {
        val home = Screens.launch()
        assertTrue(home is AtyIndexCompose)
        assertTrue(Screens.texts().isNotEmpty())
    }
}
