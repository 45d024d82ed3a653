/*
 * Builds a query_share request on the params model; each new Bean starts at page 1 with size 20.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.entity.RequestBody
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils

class ApiDeviceConfigListFilter : RequestBody<ApiDeviceConfigListFilter.Bean>() {
    init {
        model = "params"
        action = "query_share"
    }
    class Bean {
        var type = 1
        var page = 1
        var size = 20
        /**
         * Device name and firmware version are read when the Bean is constructed, and a null
         * device name becomes an empty string.
         */
        var device: String = DeviceManagement.curDeviceName ?: ""
        var classname = ""
        var gamename = ""
        var keyword = ""
        var device_version: String = FirmwareUpdateUtils.get().curVersionCodeStr
        var game_id = ""
        var user_id = ""
        var group_mode = 1
    }
}
