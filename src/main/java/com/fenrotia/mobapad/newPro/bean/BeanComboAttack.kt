package com.fenrotia.mobapad.newPro.bean

data class BeanComboAttack(
    var keyStr: String, //移动、普攻连招键位
    var keyCode: Int, //移动、普攻连招键位keyCode
    var speed: Int,
    var shutOff: Boolean, // 是否关闭编辑模式
    var type: Int, // 0:移动释放关键技能 1:拖动释放关键技能 2:普攻
) {
    /**
     * No-arg constructor starts with an empty key, key code 0, speed 25, editing not shut off, and
     * type 0.
     */
    constructor() : this("", 0, 25, false, 0)
}
