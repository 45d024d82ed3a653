/*
 * Predicate matching TextView instances; any other value, including null, yields false.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.widget.TextView

object Type4TextViewFilter :  (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is TextView
}
