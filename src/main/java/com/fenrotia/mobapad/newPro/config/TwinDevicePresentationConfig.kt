/*
 * Holds what is shown for a left and right device pair: scan keys, a Context-based display-name
 * provider and a drawable for each side, plus a separate chooser scan key.
 */
package com.fenrotia.mobapad.newPro.config

import android.content.Context
import androidx.annotation.DrawableRes

data class TwinDevicePresentationConfig(
    val chooserScanKey: String,
    val leftScanKeys: List<String>,
    val leftDisplayNameProvider: (Context) -> String,
    @DrawableRes val leftImageRes: Int,
    val rightScanKeys: List<String>,
    val rightDisplayNameProvider: (Context) -> String,
    @DrawableRes val rightImageRes: Int
) {
    /**
     * first() throws if leftScanKeys is empty, so each side needs at least one key; the same holds
     * for rightScanKey.
     */
    val leftScanKey: String
        get() = leftScanKeys.first()

    val rightScanKey: String
        get() = rightScanKeys.first()

    /**
     * Left keys come before right keys, and duplicates are kept.
     */
    val allScanKeys: List<String>
        get() = leftScanKeys + rightScanKeys
}
