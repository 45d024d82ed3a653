package com.fenrotia.mobapad.newPro.filter

/**
 * The base parameters to be passed by the network interface.
 */
abstract class ApiBaseFilter(

    /**
     * Interface header
     */
    var model: String = "",
    var action: String = "",

    var sign: String = "",

    var timestamp: Int = 0,

    var page: Int = 1,

    var size: Int = 20
) {
    // The parameterless form targets the "params" model
    constructor() : this("params", "", "", 0)
}
