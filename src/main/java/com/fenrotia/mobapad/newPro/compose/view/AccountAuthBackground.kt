/*
 * Draws the backdrop for the sign-up and login screens: a top-to-bottom gradient from colorBBADB0
 * to white, with an image laid over its top edge.
 */
package com.fenrotia.mobapad.newPro.compose.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.fenrotia.mobapad.R
import com.allaria.lib_compose.custom.AppImage
import com.allaria.lib_compose.theme.colorBBADB0
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.brushGradientVertical

/**
 *
 *    desc   : 注册登录页面背景
 *
 */
@Composable
fun AccountAuthBackground() {
    // The Box fills the screen, so the gradient covers the whole area, and the image child is
    // placed at its top-start corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .brushGradientVertical(
                listOf(
                    colorBBADB0,
                    colorWhite
                )
            )
    ) {
        // The height is the width divided by 1.2064517, so a 360dp-wide screen gives about 298dp.
        // Crop fills that box and trims any overflow.
        AppImage(
            painter = painterResource(id = R.drawable.icon_top_personal),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.2064517f),
            contentScale = ContentScale.Crop
        )
    }
}
