/*
 * Draws a vertical scrollbar for content scrolled by a ScrollState, colored from the theme's
 * onSurface tint and animating between two colors on hover. The style helper supplies the colors.
 * CustomVerticalScrollbar reads maxValue, viewportSize and value from the ScrollState to size and
 * place the thumb in pixels. ScrollableContentWithCustomScrollbar puts the scrolled content and
 * the scrollbar in the same BoxScope, with both driven by one shared ScrollState.
 */
package com.allaria.lib_compose.custom

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset

/**
 * 현재 테마의 onSurface 색상을 기반으로 한 기본 스크롤바 스타일
 */
@Composable
fun rememberDefaultScrollbarStyle() = run {
    // Reading the color scheme outside remember and using it as the key rebuilds the style only
    // when the theme changes; alpha 0.12 is the resting tint and 0.24 the hovered one.
    val colorScheme = MaterialTheme.colorScheme
    remember(colorScheme) {
        CustomScrollbarStyle(
            unhoverColor = colorScheme.onSurface.copy(alpha = 0.12f),
            hoverColor = colorScheme.onSurface.copy(alpha = 0.24f),
        )
    }
}

/**
 * hover 시 색상이 바뀌는 커스텀 세로 스크롤바
 */
@Composable
fun CustomVerticalScrollbar(
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    style: CustomScrollbarStyle = rememberDefaultScrollbarStyle(),
) {
    val density = LocalDensity.current
    // Converting minimalHeight to pixels once per density or size change lets the thumb length,
    // which is computed in pixels, be compared with it directly.
    val minimalHeightPx = remember(
        key1 = density,
        key2 = style.minimalHeight
    ) { with(density) { style.minimalHeight.toPx() } }

    // A style built with Color.Unspecified falls back to the same theme tints the default style
    // uses.
    val unhoverColor = style.unhoverColor.takeIf { it != Color.Unspecified } ?: run {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
    }
    val hoverColor = style.hoverColor.takeIf { it != Color.Unspecified } ?: run {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.24f)
    }

    // The same source feeds both the hoverable on the track and the hover state, so hovering
    // anywhere on the track changes the thumb color, not only hovering on the thumb.
    val source = remember { MutableInteractionSource() }
    val isHovered by source.collectIsHoveredAsState()
    val color by animateColorAsState(
        targetValue = if (isHovered) hoverColor else unhoverColor,
        animationSpec = tween(durationMillis = style.hoverDurationMillis)
    )

    /** 스크롤할 수 있는 상태의 경우 true */
    val showScrollbar by remember { derivedStateOf { scrollState.maxValue > 0 } }

    // maxValue is 0 when the content fits the viewport, and in that case nothing is composed.
    if (showScrollbar) {
        /** 스크롤 가능한 컨텐츠 크기 */
        val contentSize = remember(
            key1 = scrollState.maxValue,
            key2 = scrollState.viewportSize
        ) { scrollState.maxValue + scrollState.viewportSize }

        /** 스크롤 영역 넓이 (정적) */
        val thumbLength = remember(
            key1 = contentSize,
            key2 = scrollState.viewportSize
        ) { if (contentSize <= 0) 0f else scrollState.viewportSize.toFloat() / contentSize * scrollState.viewportSize }
        // For example, viewport 500 px and maxValue 1500 give content 2000 and length 500/2000*500
        // = 125 px, which is then raised to the minimal height if that is larger.
        val thumbSize = maxOf(thumbLength, minimalHeightPx)

        /** 스크롤 영역 위치 (동적) */
        val thumbOffset = remember(
            scrollState.value,
            contentSize,
            scrollState.viewportSize,
            thumbSize
        ) {
            // trackSpace is how far the thumb can travel. With the numbers above it is 375, so
            // value 750 maps to 750/1500*375 = 187.5 px.
            val trackSpace = (scrollState.viewportSize - thumbSize)
            val scrollRange = contentSize - scrollState.viewportSize
            // When the minimal height fills the whole viewport, trackSpace is 0 and the thumb
            // stays at the top instead of dividing by zero.
            if (scrollRange > 0 && trackSpace > 0) {
                (scrollState.value.toFloat() / scrollRange) * trackSpace
            } else 0f
        }

        // The outer box is the track and is clipped to the style shape; the caller's modifier is
        // applied before the width and hover handling.
        Box(
            modifier = modifier
                .width(style.thickness)
                .fillMaxHeight()
                .clip(style.shape)
                .hoverable(interactionSource = source)
        ) {
            // The offset lambda runs at placement and truncates the pixel offset to an integer, so
            // 187.5 becomes 187.
            Box(
                modifier = Modifier
                    .offset { IntOffset(x = 0, y = thumbOffset.toInt()) }
                    .width(style.thickness)
                    .height(height = with(density) { thumbSize.toDp() })
                    .background(color, style.shape)
            )
        }
    }
}

/**
 * 스크롤바를 bold 로 디자인하고 싶으면 [style] 을 변경하면 되고
 * 만약 패딩이 바뀌었으면 [values] 를 변경하면 된다
 */
@Composable
fun BoxScope.ScrollableContentWithCustomScrollbar(
    scrollState: ScrollState,
    style: CustomScrollbarStyle = rememberDefaultScrollbarStyle(),
    values: PaddingValues = PaddingValues(end = style.thickness),
    content: @Composable BoxScope.() -> Unit
) {
    // The default end padding equals the scrollbar thickness, so the scrolled content is not drawn
    // underneath the track.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues = values)
            .verticalScroll(scrollState),
        content = content
    )
    // Declared after the content, the scrollbar is drawn on top of it and aligned to the end edge
    // of the enclosing Box.
    CustomVerticalScrollbar(
        scrollState = scrollState,
        modifier = Modifier
            .align(alignment = Alignment.CenterEnd)
            .fillMaxHeight(),
        style = style
    )
}
