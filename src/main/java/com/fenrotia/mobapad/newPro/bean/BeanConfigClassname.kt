/*
 * Holds two read-only strings, classname and classname_en, compared by value.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanConfigClassname(
    val classname: String,
    val classname_en: String,
)
