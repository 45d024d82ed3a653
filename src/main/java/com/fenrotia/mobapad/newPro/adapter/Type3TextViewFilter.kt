/*
 * Predicate returning true only for TextView instances, false for null.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.widget.TextView

object Type3TextViewFilter :  (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is TextView
}
