/*
 * Draws a configurable screen title bar from a BeanTitleBarConfig: nothing when hidden, the
 * config's own composable when it supplies one, or else a three-slot row with a centred title. The
 * row layout comes from CenterTitleRowSimple, and CommonTitleBar fills its left and right slots by
 * switching on leftType and rightType. Image and Button slots call back through onLeftClick or
 * onRightClick. Text slots have no click handler. Colours fall back to theme constants through the
 * two private nullable helpers.
 */
package com.allaria.lib_compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.allaria.lib_compose.R
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.custom.AppButton
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.enum_.EnumViewTypeMode
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.colorDDDBDD
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.utils.brushGradientHorizeontal
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import com.allaria.lib_compose.utils.clipCornerColor
import com.allaria.lib_compose.utils.ComposeSizeExt

/**
 * Turns the config into a title bar. The title uses titleColor, or color414459 when that is null.
 * A null or blank titleText becomes an empty string.
 */
@Composable
fun CommonTitleBar(
    cfg: BeanTitleBarConfig,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
) {
    // A hidden bar emits no composable at all, so it takes no height in the parent layout.
    if (!cfg.visible) return
    // A customBar replaces the whole standard layout. In that case onLeftClick and onRightClick
    // are not wired to anything here.
    if (cfg.customBar != null) {
        cfg.customBar.invoke()
    } else
        CenterTitleRowSimple(
            title = {
                AppText(
                    cfg.titleText.ifNullBlankThen(){""},
                    appCustomTextStyle.copy(
                        color = cfg.titleColor.ifNullThen(){color414459},
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        role = EnumTypographyRole.Title,
                        size = EnumTypographySize.Large,
                    )
                )

            },
            left = {
                when (cfg.leftType) {
                    // The clickable Box is 40dp square around a 20dp icon, which gives a larger
                    // touch area than the icon itself. With no leftImg, ic_left_back is shown.
                    // Left modes other than Image and Text draw nothing, but the slot still
                    // reserves its side width.
                    EnumViewTypeMode.Image -> {
                        Box(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .size(40.dp)
                                .clickableFastDoubleMix { onLeftClick.invoke() },
                            contentAlignment = Alignment.Center
                        ) {
                            com.allaria.lib_compose.custom.AppIcon(
                                painter = painterResource(
                                    cfg.leftImg ?: R.drawable.ic_left_back
                                ),
                                contentDescription = cfg.leftText,
                                modifier = Modifier.size(size = 20.dp),
                            )
                        }
                    }
                    // The left text has no click handler, so onLeftClick is not reachable in this
                    // mode. It borrows titleColor rather than having its own colour field.
                    EnumViewTypeMode.Text -> {
                        AppText(
                            text = cfg.leftText ?: "",
                            style = appCustomTextStyle.copy(
                                color = cfg.titleColor.ifNullThen(){color414459},
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                role = EnumTypographyRole.Title,
                                size = EnumTypographySize.Large,
                            )
                        )
                    }

                    else -> {

                    }
                }
            },
            right = {

                when (cfg.rightType) {
                    // This works like the left image but falls back to ic_right_btn. Tint
                    // Unspecified draws the drawable in its own colours.
                    EnumViewTypeMode.Image -> {
                        Box(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(40.dp)
                                .clickableFastDoubleMix { onRightClick.invoke() },
                            contentAlignment = Alignment.Center
                        ) {
                            com.allaria.lib_compose.custom.AppIcon(
                                painter = painterResource(
                                    cfg.rightImg ?: R.drawable.ic_right_btn
                                ),
                                contentDescription = cfg.rightText,
                                modifier = Modifier.size(size = 20.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                    // The right text is not clickable and uses titleColor, not rightTxColor, which
                    // only applies to the Button mode.
                    EnumViewTypeMode.Text -> {
                        AppText(
                            text = cfg.rightText ?: "",
                            style = appCustomTextStyle.copy(
                                color = cfg.titleColor.ifNullThen(){color414459},
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                role = EnumTypographyRole.Title,
                                size = EnumTypographySize.Large,
                            )
                        )
                    }
                    // The button appears only when rightText is non-null. With a null rightText,
                    // Button mode leaves the right slot empty.
                    EnumViewTypeMode.Button -> {
                        cfg.rightText?.let {
                            AppButton(
                                text = it,
                                onClick = onRightClick,
                                modifier = Modifier
                                    .padding(end = DimensMine.dpCommonBgLeftRight).run {
                                        when {
                                            // The background follows rightBtnEnable: a horizontal
                                            // gradient when enabled, or a colorDDDBDD corner clip
                                            // when disabled. The same flag is also passed as
                                            // enabled, so clicks and appearance stay consistent.
                                            cfg.rightBtnEnable -> this.brushGradientHorizeontal()
                                            else -> this.clipCornerColor(colorDDDBDD)
                                        }
                                    },
                                enabled = cfg.rightBtnEnable,
                                shape = RoundedCornerShape(
                                    DimensMine.dpShape7RoundedCorner
                                ),
                                style = appCustomTextStyle.copy(
                                    color = cfg.rightTxColor.ifNullThen(){
                                        // When rightTxColor is null, the button label falls back
                                        // to white.
                                        colorWhite
                                    },
                                    textAlign = TextAlign.Center,
                                    role = EnumTypographyRole.Body,
                                    size = EnumTypographySize.Medium,
                                ),
                                contentPadding = ComposeSizeExt.paddingTitleBtn,
                                )
                        }
                    }
                    else -> {

                    }
                }

            },
            horizontalPadding = 0.dp,
            background = cfg.bgColor ?: Color.Transparent,
        )
}


// 为空（或空白）时取默认值
private inline fun <T : Any> T?.ifNullThen(default: () -> T): T = this ?: default()
/**
 * Blank input also takes the default. For example, "   " returns default(), while "A" is returned
 * unchanged.
 */
private inline fun String?.ifNullBlankThen(default: () -> String): String = if (isNullOrBlank()) default() else this

/**
 * Lays out optional left and right slots around a title that fills the rest of the row. Both sides
 * share the same sideWidth, so the title stays centred whatever the sides contain.
 */
@Composable
fun CenterTitleRowSimple(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    left: (@Composable () -> Unit)? = null,
    right: (@Composable () -> Unit)? = null,
    horizontalPadding: Dp = 0.dp,
    sideWidth: Dp = 60.dp,
    minHeight: Dp = 0.dp,
    background: Color = Color.Transparent,
) {
    // The background is applied before the padding, so it also covers the horizontal padding area.
    Row(
        modifier = modifier
            .background(background) // 默认透明，不覆盖外部背景色
            .padding(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed width is reserved even when left is null. This keeps the title's box symmetric,
        // so empty sides do not shift it.
        Box(
            modifier = Modifier
                .width(sideWidth)
                .heightIn(minHeight),
            contentAlignment = Alignment.CenterStart
        ) { left?.invoke() }

        // weight(1f) gives the title all remaining width. For example, on a 360dp row with 60dp
        // sides and no padding, the title box is 240dp wide, starting at 60dp.
        Box(
            modifier = Modifier
                .weight(1f)
                .heightIn(minHeight),
            contentAlignment = Alignment.Center
        ) { title() }

        // This mirrors the left box so the centred title is balanced. Its content is aligned to
        // the end edge.
        Box(
            modifier = Modifier
                .width(sideWidth)
                .heightIn(minHeight),
            contentAlignment = Alignment.CenterEnd
        ) { right?.invoke() }
    }
}
