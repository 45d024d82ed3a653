package com.fenrotia.mobapad.newPro.bean

import com.allaria.lib_compose.bean.FilterResult

/**
 * Text filter of the Compose text fields: gets the old and the new text and accepts the new text
 * (possibly changed) or rejects it with a reason; built by the factories in FilterResultKt.
 */
typealias InputFilter = (old: String, new: String) -> FilterResult
