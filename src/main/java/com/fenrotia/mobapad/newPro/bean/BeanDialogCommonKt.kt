/*
 * Turns a nullable DialogText into a String, loading Res entries through the given Context.
 */
@file:JvmName("BeanDialogCommonKt")

package com.fenrotia.mobapad.newPro.bean

import android.content.Context

fun DialogText?.resolve(context: Context): String? = when (this) {
    is DialogText.Raw -> text
    is DialogText.Res -> context.getString(resId)
    null -> null
}
