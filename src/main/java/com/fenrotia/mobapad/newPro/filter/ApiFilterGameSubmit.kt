/*
 * Games apply request whose Bean sends a game name, OS and URL, each empty by default.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

class ApiFilterGameSubmit : RequestBody<ApiFilterGameSubmit.Bean>(){
    init {
        model = "games"
        action = "apply"
    }
    class Bean {
        var game_name = ""
        var game_os = ""
        var game_url = ""
    }
}
