package com.fenrotia.mobapad.newPro.bean

//绑定的鼠标与键盘状态
data class BeanBtnMappingStatus(
    var isPress: Boolean = false,
    var type: Int = 0,
    var keyCode: Int = 0,
    var content: String = ""
)
