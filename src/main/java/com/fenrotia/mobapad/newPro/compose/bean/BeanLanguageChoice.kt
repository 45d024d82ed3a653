/*
 * One language option; isChoice defaults to false and index to 0.
 */
package com.fenrotia.mobapad.newPro.compose.bean

data class BeanLanguageChoice(
    val name: String,
    val describe: String,
    val identification: Int,
    val isChoice: Boolean = false,
    val index: Int = 0,
)
