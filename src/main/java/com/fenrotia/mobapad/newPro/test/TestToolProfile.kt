/*
 * Lists the two test tool profiles a build can select.
 */
package com.fenrotia.mobapad.newPro.test

enum class TestToolProfile {
    INTERNAL,
    CUSTOMER,
}
