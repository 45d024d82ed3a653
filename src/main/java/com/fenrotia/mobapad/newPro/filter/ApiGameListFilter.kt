/*
 * Games list request; the Bean filters by group, OS and keyword, with 0 and empty as defaults.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

class ApiGameListFilter : RequestBody<ApiGameListFilter.Bean>(){
    init {
        model = "games"
        action = "list"
    }
    class Bean {
        var game_group = 0
        var game_os = 0
        var keyword = ""
    }
}
