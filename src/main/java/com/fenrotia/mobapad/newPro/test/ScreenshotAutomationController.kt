/*
 * Holds the screenshot automation's current stage and last failure reason as read-only StateFlows
 * for observers. The stage starts at IDLE; markMatched and markDetailsLoaded set it directly, and
 * fail records the reason before switching to FAILED.
 */
package com.fenrotia.mobapad.newPro.test

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ScreenshotAutomationController {

    enum class Stage {
        IDLE, SEARCHING, MATCHED, DETAILS_LOADED, APPLIED, FAILED,
    }

    sealed class OnlineConfigTarget

    private val _stage = MutableStateFlow(Stage.IDLE)
    val stage: StateFlow<Stage> = _stage.asStateFlow()
    private val _failureReason = MutableStateFlow<String?>(null)
    val failureReason: StateFlow<String?> = _failureReason.asStateFlow()

    @JvmStatic
    fun isActive(): Boolean = false
    fun markMatched() { _stage.value = Stage.MATCHED }
    fun markDetailsLoaded() { _stage.value = Stage.DETAILS_LOADED }
    /**
     * The reason is written before the stage, so an observer reacting to FAILED can already read
     * it.
     */
    fun fail(reason: String) {
        _failureReason.value = reason
        _stage.value = Stage.FAILED
    }
    fun targetFor(pressedKeyMethod: Int): OnlineConfigTarget? = null
}
