/*
 * Draws a rounded square checkbox that animates between its two states. With no painters, a
 * stroked tick scales and fades in over a filled, bordered box. With painters, one or two images
 * crossfade instead, driven by a 0-to-1 progress value. The box keeps no checked state of its own:
 * a tap only reports the new value through the callback, and the box changes when the caller
 * passes that value back in.
 */
package com.allaria.lib_compose.custom

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.allaria.lib_compose.theme.colorD7D4D4
import com.allaria.lib_compose.theme.colorF7320B

/**
 * Built on first read and then reused, so every checkbox shares one vector instead of building it
 * again on each recomposition.
 */
val RoundedCheck: ImageVector by lazy {
    ImageVector.Builder(
        name = "RoundedCheck",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // Stroke only, 4 units wide in the 24-unit viewport, with round caps and joins; the
        // transparent fill leaves the white line as all that shows.
        path(
            stroke = SolidColor(Color.White),
            strokeLineWidth = 4f,
            pathFillType = DefaultFillType,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            fill = SolidColor(Color.Transparent),
        ) {
            // Three points make the tick: from (4.5, 12) down 5.5 units each way to (10, 17.5),
            // then up the long stroke to (19.5, 6).
            moveTo(4.5f, 12f)
            lineTo(10.0f, 17.5f)
            lineTo(19.5f, 6f)
        }
    }.build()
}

@Composable
fun CustomCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    clickable: Boolean = true,
    enabled: Boolean = true,
    checkedPainter: Painter? = null,
    uncheckedPainter: Painter? = null,

    icon: ImageVector = RoundedCheck,
    checkedColor: Color = colorF7320B,
    uncheckedColor: Color = colorD7D4D4,
    checkedBorderColor: Color = colorF7320B,
    uncheckedBorderColor: Color = colorD7D4D4,
    iconColor: Color = Color.White,
    cornerRadius: Dp = 6.dp,
    borderWidth: Dp = 1.dp,
    contentDescription: String? = null,
) {

    // Remembered so the toggle keeps one interaction source across recompositions; it is passed
    // with a null indication, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // 0 when unchecked and 1 when checked, timed over 200 ms; only the painter branch reads it.
    val progress by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = tween(200)
    )

    // Animates with the default spec rather than the 200 ms tween, so the fill can finish at a
    // different moment than progress.
    val targetFillColor = animateColorAsState(
        setIf(checked, checkedColor, uncheckedColor)
    )

    // Read by both branches, so a painter checkbox still shows its border colour change.
    val targetBorderColor = animateColorAsState(
        setIf(checked, checkedBorderColor, uncheckedBorderColor)
    )

    // Unchecked, the tick sits at scale 0.1 and alpha 0, so it is hidden; checking grows it to
    // full size as it fades in.
    val iconScale = animateFloatAsState(setIf(checked, 1f, 0.1f))
    val iconAlpha = animateFloatAsState(setIf(checked, 1f, 0f))

    // Dims what is drawn inside the box when disabled; the fill and border keep their colours,
    // as the callers disable the box only to leave its taps to their row.
    val disabledAlpha = setIf(enabled, 1f, 0.4f)

    // With neither painter set, the vector tick is drawn; setting either painter sends drawing to
    // the image branch below.
    if (checkedPainter == null && uncheckedPainter == null) {
        // When clickable is false no toggleable is added, so this box never calls onCheckedChange
        // and carries no checkbox role; toggleable hands the remembered wrapper the negated value.
        Box(
            modifier = modifier
                .size(size)
                .clip(RoundedCornerShape(cornerRadius))
                .background(targetFillColor.value)
                .border(
                    width = borderWidth,
                    brush = SolidColor(targetBorderColor.value),
                    shape = RoundedCornerShape(cornerRadius)
                )
                .then(
                    if (clickable) Modifier.toggleable(
                        value = checked,
                        enabled = enabled,
                        role = Role.Checkbox,
                        interactionSource = interactionSource,
                        indication = null,
                        onValueChange = remember(onCheckedChange) { { new -> onCheckedChange(new) } }
                    ) else Modifier
                )
                .alpha(disabledAlpha),
            contentAlignment = Alignment.Center
        ) {
            // Padding is 12% of the box size on each side: a 24 dp box leaves the tick 2.88 dp
            // from each edge, in an 18.24 dp square.
            AppIcon(
                imageVector = icon,
                contentDescription = contentDescription,
                tint = iconColor,
                modifier = Modifier
                    .scale(iconScale.value)
                    .alpha(iconAlpha.value)
                    .padding((size.value * 0.12).dp)
            )
        }
    } else {
        // Same gestures and border as above, but the background stays transparent so only the
        // images show the state.
        Box(
            modifier = modifier
                .size(size)
                .clip(RoundedCornerShape(cornerRadius))
                .background(Color.Transparent)
                .border(
                    width = borderWidth,
                    brush = SolidColor(targetBorderColor.value),
                    shape = RoundedCornerShape(cornerRadius)
                )
                .then(
                    if (clickable) Modifier.toggleable(
                        value = checked,
                        enabled = enabled,
                        role = Role.Checkbox,
                        interactionSource = interactionSource,
                        indication = null,
                        onValueChange = remember(onCheckedChange) { { new -> onCheckedChange(new) } }
                    ) else Modifier
                )
                .alpha(disabledAlpha),
            contentAlignment = Alignment.Center
        ) {
            // At progress 0.5 the unchecked image is at alpha 0.5 and scale 0.99, and the checked
            // one is at alpha 0.5 and scale 0.8; neither is given contentDescription.
            if (checkedPainter != null && uncheckedPainter != null) {
                Image(
                    painter = uncheckedPainter,
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .scale(lerp(0.98f, 1f, 1f - progress))
                        .alpha(1f - progress),
                    alignment = Alignment.Center
                )

                // Checked image fades + scales in
                Image(
                    painter = checkedPainter,
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .scale(lerp(0.6f, 1f, progress))
                        .alpha(progress),
                    alignment = Alignment.Center
                )
            } else {
                // Reached only when exactly one painter is set, so a null checkedPainter means the
                // assertion takes the unchecked one.
                val painter = checkedPainter ?: uncheckedPainter!!
                val scale = lerp(0.6f, 1f, progress)
                // A checked image fades in as progress rises, while a lone unchecked image fades
                // out at 1 − progress.
                val alpha = setIf(checkedPainter != null, progress, 1f - progress)
                Image(
                    painter = painter,
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .matchParentSize()
                        .scale(scale)
                        .alpha(alpha),
                    alignment = Alignment.Center
                )
            }
        }
    }
}

/**
 * Unclamped linear interpolation: fraction 0 gives start, 1 gives stop, and lerp(0.6, 1, 0.25)
 * gives 0.7.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float = start + (stop - start) * fraction

/**
 * Picks [whenTrue] when [condition] holds, otherwise [whenFalse].
 */
fun <T> setIf(condition: Boolean, whenTrue: T, whenFalse: T): T = if (condition) whenTrue else whenFalse
