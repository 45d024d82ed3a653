/*
 * Turns an index into the key of items[index] via key; out-of-range indices throw.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import kotlin.jvm.internal.Lambda

internal class ItemKeyLambda(private val key: (Any?) -> Any, private val items: List<Any?>) : Lambda<Any>(1), (Int) -> Any
{

    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }

}
