/*
 * Sorts connect records newest first by comparing connectTimeMs with the arguments swapped.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeConnectRecord

internal class ConnectTimeDescendingComparator : Comparator<BeanComposeConnectRecord?> {
    override fun compare(o1: BeanComposeConnectRecord?, o2: BeanComposeConnectRecord?): Int {
        // A null record throws NullPointerException.
        return compareValues(o2!!.connectTimeMs, o1!!.connectTimeMs)
    }
}
