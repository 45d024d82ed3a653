/*
 * Fixes the test tool profile for this build at INTERNAL.
 */
package com.fenrotia.mobapad.newPro.test

object TestToolBuildConfig {
    @JvmField
    val PROFILE: TestToolProfile = TestToolProfile.INTERNAL
}
