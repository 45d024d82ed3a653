package com.fenrotia.mobapad.newPro.bean

import com.fenrotia.mobapad.http.entity.DevConfigInfo

/**
 * One page of shared configs for a single game: the page number, the number of pages and the
 * configs on this page.
 */
data class BeanSingleRecommendConfigList(
    var page: Int = 0,
    var page_count: Int = 0,
    var list: MutableList<DevConfigInfo> = mutableListOf(),
)
