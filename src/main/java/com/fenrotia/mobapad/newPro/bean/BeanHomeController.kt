package com.fenrotia.mobapad.newPro.bean

/** 单张首页推荐卡片（后台配置） */
data class BeanHomeController(
    val ImageTitle: String= "",
    val ImageTitleEn: String= "",
    val ImageUrl: String= "",
    val ImageUrlEn: String= "",
    val sub: List<Sub>?=null
)
