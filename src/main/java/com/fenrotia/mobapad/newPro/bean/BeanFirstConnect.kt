/*
 * Plain class rather than data class, so instances compare by identity, not by field values.
 */
package com.fenrotia.mobapad.newPro.bean

import android.view.View

 class BeanFirstConnect(
     var isFirstConnect:Boolean=true,// 是否当前手机首次连接设备
     var view: View?=null,
    var status:Int = 1//  1是第一次添加 2，编辑修改

)
