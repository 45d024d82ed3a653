/*
 * Writes the folding feature to the info log when one is present; a null feature logs nothing.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.window.layout.FoldingFeature

import com.fenrotia.mobapad.newPro.utils.KLog2

internal class FoldingFeatureLogger(private val foldingFeature: FoldingFeature?) {
    fun log() {
        foldingFeature?.let {
            KLog2.i("设备类型-foldingFeature${it}")
        }
    }
}
