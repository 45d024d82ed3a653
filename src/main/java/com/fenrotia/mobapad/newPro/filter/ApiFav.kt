/*
 * Fav request on the params model; its Bean sends id and fav as strings.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

class ApiFav : RequestBody<ApiFav.Bean>(){

    init {
        model = "params"
        action = "fav"
    }

    class Bean {
        var id = ""
        var fav = ""
    }
}
