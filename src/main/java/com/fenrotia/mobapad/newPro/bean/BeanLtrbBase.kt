package com.fenrotia.mobapad.newPro.bean

//界面位置
class BeanLtrbBase (
    var left:Int,
    var top:Int,
    var right:Int,
    var bottom:Int
)
