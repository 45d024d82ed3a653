/*
 * Share request on the params model; every Bean field is a string and starts empty.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

class ApiShareConfig : RequestBody<ApiShareConfig.Bean>() {

    init {
        model = "params"
        action = "share"
    }

    class Bean {
        var device = ""
        var device_version = ""
        /**
         * Subject and description each come with an _en counterpart, sent as separate fields.
         */
        var subject = ""
        var subject_en = ""
        var description = ""
        var description_en = ""
        var params = ""
        var app_type = ""
        var app_version = ""
        var client_id = ""
        var game_id = ""
        var user_id = ""
    }

}
