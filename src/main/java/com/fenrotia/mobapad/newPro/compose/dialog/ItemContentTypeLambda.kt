/*
 * Turns an index into the content type of items[index] via contentType; out-of-range indices
 * throw.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import kotlin.jvm.internal.Lambda

internal class ItemContentTypeLambda(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : Lambda<Any?>(1), (Int) -> Any?
{

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }

}
