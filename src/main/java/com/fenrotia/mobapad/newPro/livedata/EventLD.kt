/*
 * Wraps a payload with a type tag so it can be consumed once: getContentIfNotHandled hands the
 * content out on the first call only, peekContent always returns it, and equality ignores whether
 * it was consumed.
 */
package com.fenrotia.mobapad.newPro.livedata

import java.util.concurrent.atomic.AtomicBoolean

class EventLD(val typeName: String, private val content: Any?) {
    // 是否已经被获取
    private val handled = AtomicBoolean(false)

    /*
     *  修改handled，并获取内容
     */
    fun getContentIfNotHandled(): Any? {
        // compareAndSet lets exactly one caller win even across threads, and later callers get
        // null, which looks the same as null content.
        return if (handled.compareAndSet(false, true)) {
            content
        } else {
            null
        }
    }

    /*
     *  总能获取内容，不管handled
     */
    fun peekContent(): Any? {
        return content
    }

    /**
     * Compares only typeName and content, so a consumed event equals an unconsumed one with the
     * same values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventLD) return false

        if (typeName != other.typeName) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typeName.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventLD(typeName=$typeName, content=$content)"
    }
}
