/*
 * Index request on the params model; the Bean takes device and type as strings, empty by default.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

class ApiRecommendConfigList : RequestBody<ApiRecommendConfigList.Bean>() {
    init {
        model = "params"
        action = "index"
    }
    class Bean {
        var device = ""
        var type = ""
    }
}
