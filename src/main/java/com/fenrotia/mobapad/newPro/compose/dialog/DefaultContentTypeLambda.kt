/*
 * Content-type function for list items that returns null for any item.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import kotlin.jvm.internal.Lambda

internal object DefaultContentTypeLambda : Lambda<Nothing?>(1), (Any?) -> Nothing?
{

    override fun invoke(item: Any?): Nothing? {
        return null
    }

}
