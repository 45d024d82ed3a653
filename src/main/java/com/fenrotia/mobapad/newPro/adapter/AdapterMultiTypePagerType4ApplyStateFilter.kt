/*
 * Predicate that is true only for TextView instances; null gives false.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.widget.TextView

/**
 * 仅匹配 TextView 实例
 */
object AdapterMultiTypePagerType4ApplyStateFilter : Function1<Any?, Boolean> {

    override fun invoke(value: Any?): Boolean {
        return value is TextView
    }
}
