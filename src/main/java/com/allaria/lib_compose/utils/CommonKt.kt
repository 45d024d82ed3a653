package com.allaria.lib_compose.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.theme.colorWhite

//设置位圆角和边框
fun Modifier.roundedBgBorder(
    shape: Shape = RoundedCornerShape(DimensMine.dpShape7RoundedCorner),
    borderColor: Color = Color.Gray,
    borderWidth: Dp=1.dp,
    backgroundColor: Color = Color.Transparent,
    paddingValues: PaddingValues = PaddingValues(DimensMine.dpBgPaddingMedium),
)=this.border(borderWidth, borderColor, shape)
            .background(backgroundColor, shape)
            .padding(paddingValues)



//设置页面为圆角和背景色
fun Modifier.shapeCornerColor(
    color: Color = colorWhite,
    shape: Shape = RoundedCornerShape(DimensMine.dpShape7RoundedCorner)
)=this.background(
            color = color,
            shape = shape,
        )


//对页面形状为圆角和背景色
fun Modifier.clipCornerColor(
    color: Color = colorWhite,
    radius: Dp = DimensMine.dpShape7RoundedCorner
)= this.clip(RoundedCornerShape(radius)).background(color)

//设置圆角边
fun Modifier.clipCircle(
    shape: Shape,
) = this.clip(shape)
