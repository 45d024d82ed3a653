/*
 * Carries status (default 1), message, model and action text, plus an optional Gson JsonObject
 * that is null by default.
 */
package com.fenrotia.mobapad.newPro.bean

import com.google.gson.JsonObject

data class BeanDemo(
    var isFresh: Int = 0,
    var typeInt: Int = 0,
    var status: Int = 1,
    var message: String = "",
    var model: String = "",
    var action: String = "",
    var data: JsonObject? = null,
)
