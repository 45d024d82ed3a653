package com.allaria.lib_compose.bean

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.allaria.lib_compose.enum_.EnumViewTypeMode

/**
 * 标题栏配置
 */
data class BeanTitleBarConfig(

    // 默认标题栏按钮类型
    val leftType: EnumViewTypeMode = EnumViewTypeMode.Image,
    val rightType: EnumViewTypeMode = EnumViewTypeMode.None,

    // 默认文字内容
    val leftText: String? = null,
    val rightText: String? = null,
    val titleText: String? = null,

    // 默认颜色
    val leftTxColor: Color? = null,
    val rightTxColor: Color? = null,
    val titleColor: Color? = null,

    // 默认背景
    val bgModifier: Modifier = Modifier,
    val bgColor: Color? = null,

    // 默认按钮是否可点击
    val leftBtnEnable: Boolean = true,
    val rightBtnEnable: Boolean = true,

    // 默认图标
    val leftImg: Int? = null,
    val rightImg: Int? = null,

    // 标题栏是否显示
    val visible: Boolean = false,

    // 自定义标题栏
    val customBar: (@Composable () -> Unit)? = null
)
