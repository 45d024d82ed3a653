package com.fenrotia.mobapad.newPro.bean

/**
 * @方法描述 键盘按键Bean
 */
data class BeanCommonKey(
    var isFresh: Int = 0,
    var isChoose: Boolean = false,
    var typeInt: Int = 0,
    var keyCodeIn: Int = 0,
    var keyCodeInStr: String = "",
    var position: Int = 0, // 位置下标
    var msg: String = "",
)
