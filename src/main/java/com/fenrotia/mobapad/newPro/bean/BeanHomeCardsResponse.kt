package com.fenrotia.mobapad.newPro.bean

/** 首页后台推荐的 cards 接口响应 */
data class BeanHomeCardsResponse(
    var status:Int= 66,
    var Controller: List<BeanHomeController>?=null,
    var RightsInterests: List<BeanHomeController>?=null,
)
