/*
 * Four integer mapping-kind codes; JvmName sets the name of the Java-facing class that holds them.
 */
@file:JvmName("BeanButtonMappingDialogKt")

package com.fenrotia.mobapad.newPro.bean

const val BtnMappingType_PAD: Int = 0
const val BtnMappingType_MOUSE: Int = 1
const val BtnMappingType_PC: Int = 2
const val BtnMappingType_MULTI: Int = 3
