/*
 * Delete request on the params model; its Bean names the target by id, empty by default.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

class ApiDeleteConfig : RequestBody<ApiDeleteConfig.Bean>(){
    init {
        model = "params"
        action = "delete"
    }

    class Bean {
        var id = ""
    }
}
