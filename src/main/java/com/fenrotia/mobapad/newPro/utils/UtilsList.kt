/*
 * Compares two lists by position, recursing into any index where both elements are lists, so
 * nested lists match by content and order.
 */
package com.fenrotia.mobapad.newPro.utils

object UtilsList {

    fun deepEquals(list1: List<*>?, list2: List<*>?): Boolean {
        // 判断是否为同一引用或两者都为null
        if (list1 === list2) return true
        if (list1 == null || list2 == null) return false
        // Lists of different size fail here; two empty lists reach the end and are equal.
        if (list1.size != list2.size) return false

        for (i in 0 until list1.size) {
            val item1 = list1[i]
            val item2 = list2[i]

            // 如果item1和item2都是List，则递归比较
            if (item1 is List<*> && item2 is List<*>) {
                if (!deepEquals(item1, item2)) return false
            } else {
                // 否则使用标准的对象相等性判断
                if (item1 != item2) return false
            }
        }
        return true
    }
}
