/*
 * Provides shared Compose building blocks for text input, buttons, text, images and icons, all
 * styled from a composition-local AppTextStyle. AppText and both AppButton overloads draw their
 * text through resolveTextStyle, which picks a typography entry from appCustomTypography by role
 * and size unless overrideStyle replaces it. AppTextField displays whatever is in the caller-owned
 * MutableState and only reports edits through onValueChange, so the caller must write accepted
 * values back into that state for the field to change. An optional filter can rewrite or reject
 * each edit before it is reported. truncateAnnotatedString and TextRange.constrain are pure
 * helpers that the text and field composables rely on.
 */
package com.allaria.lib_compose.custom

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allaria.lib_compose.bean.AppTextStyle
import com.allaria.lib_compose.bean.FilterResult
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.theme.AppBaseTypography
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.theme.appCustomTypography
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import kotlinx.coroutines.launch

/**
 * Because this is a static local, providing a new AppTextStyle recomposes the whole subtree under
 * the provider rather than only the readers.
 */
val LocalAppTextStyle = staticCompositionLocalOf { AppTextStyle() }

/**
 * 获取可由于外部自定义默认App AppTextStyle
 * */
val AppCustomTextStyle: AppTextStyle
    /**
     * Reads the nearest provided style, or the default AppTextStyle() when no provider sits above
     * the caller.
     */
    @Composable get() = LocalAppTextStyle.current
/**
 * This getter, the one above and the function below would all compile to the same JVM name
 * getAppCustomTextStyle, so the JvmName annotations keep their signatures from clashing.
 */
val appCustomTextStyle: AppTextStyle @Composable @JvmName("appCustomTextStyle") get() = AppCustomTextStyle
@Composable @JvmName("appCustomTextStyleOf") fun getAppCustomTextStyle(): AppTextStyle = AppCustomTextStyle

/**
 * 基于当前主题配色记住默认的 [AppTextStyle]
 */
@Composable
fun rememberDefaultAppTextStyle(): AppTextStyle {
    // The remember is keyed on the colour scheme instance, so the style is rebuilt only when the
    // scheme changes, for example on a light/dark switch, and not on every recomposition.
    val cs = MaterialTheme.colorScheme
    return remember(cs) {
        AppTextStyle(
            color = cs.onBackground,
            textAlign = TextAlign.Start,
            maxLines = Int.MAX_VALUE,
            overflow = TextOverflow.Clip,
            role = EnumTypographyRole.Body,
            size = EnumTypographySize.Medium,
            overrideStyle = null,
            fontWeight = null,
            modifier = Modifier,
        )
    }
}


/**
 *  @Description: 高性能自定义TextField (替换 OutlinedTextField / TextField)
 */
@Composable
fun AppTextField(
    textFieldState: MutableState<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit,
    focusRequester: FocusRequester = FocusRequester(),

    modifier: Modifier = Modifier,

    /** 基础样式 */
    textStyle: TextStyle = TextStyle(
        color = Color(0xFF414459),
        fontSize = 14.sp
    ),
    /** 是否单行 */
    singleLine: Boolean = true,
    /** 内边距 */
    contentPadding: PaddingValues = PaddingValues(0.dp),
    /** 形状 */
    shape: Shape = RoundedCornerShape(0.dp),
    /** 边框宽度 */
    borderWidth: Dp = 0.dp,

    /** Label / Placeholder / 各区域插槽 */
    label: (@Composable () -> Unit)? = null,
    /** 占位 */
    placeholder: (@Composable () -> Unit)? = null,
    /** 前导图标 */
    leadingIcon: (@Composable () -> Unit)? = null,
    /** 清除图标 */
    clearIcon: (@Composable () -> Unit)? = null,
    /** 后导图标 */
    trailingIcon: (@Composable () -> Unit)? = null,
    /** 前缀 */
    prefix: (@Composable () -> Unit)? = null,
    /** 后缀 */
    suffix: (@Composable () -> Unit)? = null,
    /** 辅助文字/错误信息 */
    supportingText: (@Composable () -> Unit)? = null,
    isError: Boolean = false,

    /** 视觉转换 */
    visualTransformation: VisualTransformation = VisualTransformation.None,
    /** 键盘配置 */
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    /** 颜色策略 */
    colors: CustomTextFieldColors = CustomTextFieldDefaults.colors(),
    /** 编辑级过滤函数（可选） */
    filter: ((old: String, new: String) -> FilterResult)? = null,
    /** 当编辑被过滤拒绝时的回调 */
    onFilterRejected: ((String) -> Unit)? = null,
) {
    // Set from onFocusChanged on the inner field, and drives both the text colour and the border
    // colour.
    var focused by remember { mutableStateOf(false) }
    val currentState = textFieldState

    val textColor = if (focused) colors.focusedTextColor else colors.unfocusedTextColor

    // 获取Context用于访问InputMethodManager
    val context = LocalContext.current
    // The view is the target for restartInput in the reject path; the input manager is looked up
    // once, and the as? cast leaves it null if the service is unavailable.
    val view = LocalView.current
    val inputMethodManager = remember {
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }
    // Coroutines launched here are cancelled when the field leaves composition, which bounds the
    // delayed selection restore.
    val coroutineScope = rememberCoroutineScope()

    // Stacks the optional label, the main row and the error text. The row draws a border only when
    // borderWidth is above 0, coloured by error first, then focus, then the unfocused colour.
    Column(modifier = modifier) {
        if (label != null) {
            Box(modifier = Modifier.padding(bottom = 4.dp)) {
                label()
            }
        }
        // 主体容器
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (borderWidth > 0.dp) Modifier.border(
                        width = borderWidth,
                        color = if (isError) colors.errorBorderColor else if (focused) colors.focusedBorderColor else colors.unfocusedBorderColor,
                        shape = shape
                    ) else Modifier
                )
                .background(color = colors.containerColor, shape = shape)
                .padding(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // leadingIcon
            if (leadingIcon != null) {
                Box(modifier = Modifier.padding(start = 10.dp, end = 10.dp)) {
                    // Icon uses LocalContentColor as its default tint, so a plain Icon in the slot
                    // takes leadingIconTint without being passed a colour.
                    CompositionLocalProvider(LocalContentColor provides colors.leadingIconTint) {
                        leadingIcon()
                    }
                }
            }

            // 中间文本区域
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Prefix and suffix sit inside the padded middle row, so contentPadding surrounds
                // them as well as the text.
                if (prefix != null) {
                    Box(modifier = Modifier.padding(end = 4.dp)) { prefix() }
                }
                // The weight gives the text whatever width remains after the prefix and suffix,
                // and fillMaxHeight with CenterStart keeps it vertically centred.
                Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.CenterStart) {
                    // merge takes every specified value from the second style, so the focus colour
                    // always wins, and letter spacing is forced to 6.sp for password fields and
                    // 0.sp otherwise, replacing any letterSpacing in textStyle.
                    val mergedTextStyle = textStyle.merge(
                        TextStyle(
                            color = textColor,
                            letterSpacing = if (visualTransformation is PasswordVisualTransformation) 6.sp else 0.sp
                        )
                    )
                    // The field always shows currentState.value; each callback branch below only
                    // reports a value and never writes the state itself.
                    BasicTextField(
                        value = currentState.value,
                        onValueChange = { newValue ->
                            if (filter == null) {
                                // With no filter, every change, including caret-only moves, goes
                                // straight to the caller.
                                onValueChange(newValue)
                                return@BasicTextField
                            }
                            val oldValue = currentState.value.text
                            val newText = newValue.text

                            when (val result = filter(oldValue, newText)) {
                                is FilterResult.Accept -> {
                                    // When the filter altered the text, the caret is clamped to
                                    // the new length. Example: "12a" with the caret at 3, filtered
                                    // to "12", reports selection TextRange(2).
                                    if (result.text != newText) {
                                        // 调整光标位置，使其不超出过滤后的文本长度
                                        val adjusted = newValue.copy(
                                            text = result.text,
                                            selection = newValue.selection.constrain(result.text.length)
                                        )
                                        //  MVI 输入事件触发处 开始====================================
                                        onValueChange(adjusted)
                                        //  MVI 输入事件触发处 结束====================================
                                    } else {
                                        //  MVI 输入事件触发处 开始====================================
                                        onValueChange(newValue)
                                        //  MVI 输入事件触发处 结束====================================
                                    }
                                }

                                is FilterResult.Reject -> {
                                    // The reason is reported before any reset; the state is left
                                    // unchanged, so the field keeps showing the previous text.
                                    onFilterRejected?.invoke(result.reason)

                                    // With no input manager, the rejection ends after the
                                    // callback.
                                    if (inputMethodManager == null) {
                                        return@BasicTextField
                                    }
                                    // 强制输入法重置
                                    try {
                                        // The keyboard may still hold the rejected text in its own
                                        // buffer; restarting input makes it read the field's
                                        // content again.
                                        inputMethodManager.restartInput(view)
                                    } catch (_: Throwable) {
                                        // Fallback when restartInput throws: the caret moves one
                                        // step right of the old selection start, capped at the
                                        // text length. Example: "abc" with the caret at 1 reports
                                        // TextRange(2); with the caret at 3 it stays at 3.
                                        val prev = currentState.value
                                        val caretPos = prev.selection
                                        val maxLength = prev.text.length
                                        // Empty text has nowhere to move the caret, so nothing is
                                        // reported and no restore is launched.
                                        if (maxLength > 0) {
                                            val moveCaret = prev.copy(
                                                selection = TextRange((caretPos.start + 1).coerceAtMost(maxLength))
                                            )
                                            //  MVI 输入事件触发处 开始====================================
                                            onValueChange(moveCaret)
                                            //  MVI 输入事件触发处 结束====================================
                                            coroutineScope.launch {
                                                // Receives the original selection and value; it runs
                                                // in the composition scope, so it is dropped if the
                                                // field is disposed first.
                                                restoreSelectionAfterDelay(caretPos, prev, onValueChange)
                                            }
                                        }
                                    }
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { focused = it.isFocused }
                            .focusRequester(focusRequester),
                        textStyle = mergedTextStyle,
                        singleLine = singleLine,
                        visualTransformation = visualTransformation,
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        cursorBrush = SolidColor(colors.cursorColor),
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                // The placeholder is shown only while the text is empty. It is
                                // drawn first in the same Box, so the inner field and cursor are
                                // layered above it.
                                if (currentState.value.text.isEmpty() && placeholder != null) {
                                    // A material3 Text placed in the slot reads LocalTextStyle, so
                                    // it picks up the field's style in placeholderColor without
                                    // extra arguments.
                                    CompositionLocalProvider(
                                        LocalTextStyle provides textStyle.copy(color = colors.placeholderColor)
                                    ) {
                                        Box(modifier = Modifier.fillMaxWidth()) {
                                            placeholder()
                                        }
                                    }
                                }
                                // BasicTextField requires decorationBox to call innerTextField
                                // exactly once, whether or not the placeholder is shown.
                                innerTextField()
                            }
                        }
                    )
                }
                if (suffix != null) {
                    Box(modifier = Modifier.padding(start = 4.dp)) { suffix() }
                }
            }
            // clearIcon
            if (clearIcon != null && currentState.value.text.isNotEmpty()) {
                // The clear icon appears only while there is text. Its end padding is 10.dp when
                // it stands alone, or 5.dp beside the trailing icon, so with the trailing icon's
                // 5.dp start padding the gap between them is still 10.dp.
                Box(modifier = Modifier.padding(start = 10.dp, end = if (trailingIcon == null) 10.dp else  5.dp, top = 10.dp, bottom = 10.dp),contentAlignment = Alignment.Center) {
                    CompositionLocalProvider(LocalContentColor provides colors.clearIconTint) {
                        clearIcon()
                    }
                }
            }
            // trailingIcon
            if (trailingIcon != null) {
                // The trailing icon always keeps 10.dp of end padding, matching the leading icon's
                // start padding.
                Box(modifier = Modifier.padding(start = 5.dp, end = 10.dp, top = 10.dp, bottom = 10.dp),contentAlignment = Alignment.Center) {
                    CompositionLocalProvider(LocalContentColor provides colors.trailingIconTint) {
                        trailingIcon()
                    }
                }
            }
        }
        // Supporting text is rendered only while isError is true; otherwise the slot takes no
        // space.
        if (supportingText != null && isError) {
            val supportingColor = if (isError) colors.errorSupportingTextColor else colors.supportingTextColor
            Box(modifier = Modifier.padding(start = 4.dp, top = 4.dp)) {
                CompositionLocalProvider(LocalContentColor provides supportingColor) {
                    supportingText()
                }
            }
        }
    }
}


/**
 * App 按钮（支持渐变、阴影、统一防抖）。
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: AppTextStyle = AppCustomTextStyle.copy(
        color = MaterialTheme.colorScheme.onPrimary,
        role = EnumTypographyRole.Body,
        size = EnumTypographySize.Medium,
        modifier = Modifier,
    ),
    doubleClickIntervalMs: Long = 333L,
    brush: Brush = SolidColor(Color.Transparent),
    shape: Shape = MaterialTheme.shapes.small,
    elevation: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = DimensMine.dpBtnPadding16, vertical = DimensMine.dpBtnPadding8),
) {
    // Order matters here: the shadow is drawn before clipping so it stays outside the shape, and
    // the brush is painted after clipping so it fills only the shape. The default style copies the
    // local style but forces onPrimary colour, Body Medium and a bare modifier, so the local
    // style's modifier is not applied to the button label.
    val base = modifier
        .shadow(elevation = elevation, shape = shape)
        .clip(shape)
        .background(brush)

    // The enabled flag, the interval (333 ms by default) and onClick are all handed to
    // clickableFastDoubleMix; how repeated taps are handled is decided there.
    val clickableModifier = base.clickableFastDoubleMix(
        doubleClickIntervalMs,
        enabled,
        onClick
    )

    // Padding is added after the clickable modifier, so the padded area is part of the touch
    // target.
    Box(
        modifier = clickableModifier.padding(contentPadding),
        contentAlignment = Alignment.Center
    ) {
        AppText(text, style)
    }
}

/**
 * 纯色背景的便捷按钮。
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: AppTextStyle = AppCustomTextStyle,
    doubleClickIntervalMs: Long = 333L,
    containerColor: Color,
    shape: Shape = MaterialTheme.shapes.small,
    elevation: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = DimensMine.dpBtnPadding16, vertical = DimensMine.dpBtnPadding8),
) {
    // Wraps containerColor in a SolidColor and delegates. Unlike the brush overload, its default
    // style is the local style unchanged, and containerColor has no default, which tells the two
    // overloads apart at the call site.
    AppButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        style = style,
        doubleClickIntervalMs = doubleClickIntervalMs,
        brush = SolidColor(containerColor),
        shape = shape,
        elevation = elevation,
        contentPadding = contentPadding,
    )
}


/**
 * App 文本：统一样式解析与右侧截断策略。
 *
 * @param text 文本内容
 * @param style AppTextStyle(颜色/对齐/最大行数/溢出/排版角色/尺寸)
 */
@Composable
fun AppText(
    text: String,
    style: AppTextStyle = AppCustomTextStyle
) {
    // maxCharsPerLine cuts the whole string by character count, not per line, and adds no
    // ellipsis. Example: "abcdef" with a limit of 4 renders "abcd"; a null limit leaves the text
    // unchanged.
    val renderedText = style.maxCharsPerLine?.let { limit -> if (text.length > limit) text.take(limit) else text } ?: text
    val textStyle = style.resolveTextStyle()

    // Colour precedence: a specified overrideStyle colour comes first, then style.color if it is
    // specified, then the fallback color414459.
    Text(
        text = renderedText,
        modifier = style.modifier,
        color = if(
             style.overrideStyle?.color != null && style.overrideStyle?.color != Color.Unspecified
        ) style.overrideStyle?.color ?: Color.Unspecified else if (style.color != Color.Unspecified) style.color else color414459,
        textAlign = style.textAlign,
        overflow = style.overflow,
        maxLines = style.maxLines,
        onTextLayout = style.onTextLayout,
        style = textStyle

    )
}


/**
 * App 文本：AnnotatedString + 内联内容
 * */

@Composable
fun AppText(
    text: AnnotatedString,
    style: AppTextStyle = AppCustomTextStyle,
    inlineContentMap: Map<String, InlineTextContent> = emptyMap()
){
    // Same cut as the String overload, but done through truncateAnnotatedString so spans and
    // annotations inside the limit survive; a null onTextLayout is replaced with a no-op.
    val renderedString = style.maxCharsPerLine?.let { limit -> if (text.length > limit) truncateAnnotatedString(text, limit) else text } ?: text
    val textStyle = style.resolveTextStyle()

    Text(
        text = renderedString,
        modifier = style.modifier,
        color = if(
            style.overrideStyle?.color != null && style.overrideStyle?.color != Color.Unspecified
        ) style.overrideStyle?.color ?: Color.Unspecified else if (style.color != Color.Unspecified) style.color else color414459,
        textAlign = style.textAlign,
        overflow = style.overflow,
        maxLines = style.maxLines,
        inlineContent = inlineContentMap,
        onTextLayout = style.onTextLayout ?: {},
        style = textStyle
    )
}
/**
 * 将 [AppTextStyle] 解析为 Compose [TextStyle]。
 */
@Composable
fun AppTextStyle.resolveTextStyle(): TextStyle {
    // Read inside composition, so a different typography provided above the caller changes every
    // resolved style.
    val typography: AppBaseTypography = appCustomTypography

    // Role and size are matched as a pair; any pair not listed, such as Display with XLarge, falls
    // back to bodyMedium.
    val selectedStyle: TextStyle = when (role to size) {
        EnumTypographyRole.Display to EnumTypographySize.Large -> typography.displayLarge
        EnumTypographyRole.Display to EnumTypographySize.Medium -> typography.displayMedium
        EnumTypographyRole.Display to EnumTypographySize.Small -> typography.displaySmall
        EnumTypographyRole.Headline to EnumTypographySize.Large -> typography.headlineLarge
        EnumTypographyRole.Headline to EnumTypographySize.Medium -> typography.headlineMedium
        EnumTypographyRole.Headline to EnumTypographySize.Small -> typography.headlineSmall
        EnumTypographyRole.Title to EnumTypographySize.Large -> typography.titleLarge
        EnumTypographyRole.Title to EnumTypographySize.Medium -> typography.titleMedium
        EnumTypographyRole.Title to EnumTypographySize.Small -> typography.titleSmall
        EnumTypographyRole.Body to EnumTypographySize.XLarge -> typography.bodyXLarge
        EnumTypographyRole.Body to EnumTypographySize.Large -> typography.bodyLarge
        EnumTypographyRole.Body to EnumTypographySize.Medium -> typography.bodyMedium
        EnumTypographyRole.Body to EnumTypographySize.Small -> typography.bodySmall
        EnumTypographyRole.Label to EnumTypographySize.Large -> typography.labelLarge
        EnumTypographyRole.Label to EnumTypographySize.Medium -> typography.labelMedium
        EnumTypographyRole.Label to EnumTypographySize.Small -> typography.labelSmall
        else -> typography.bodyMedium
    }

    // overrideStyle 存在时整体替换排版样式
    val merged = overrideStyle ?: selectedStyle
    // overrideStyle replaces the typography entry as a whole, and fontWeight is then applied on
    // top of whichever style won. Example: Title/Large with a fontWeight of Bold yields titleLarge
    // in bold.
    val finalStyle = fontWeight?.let { merged.copy(fontWeight = it) } ?: merged

    return finalStyle
}
/**
 * 从 AnnotatedString 右侧截断到指定长度。
 * 说明：
 * - 直接按字符边界截断，保留范围内的 spanStyles/annotations。
 * - 不处理终端省略号；是否展示省略号应由上层策略决定。
 */
fun truncateAnnotatedString(source: AnnotatedString, maxChars: Int): AnnotatedString {
    // Text that already fits is returned as the same instance.
    if (source.length <= maxChars) return source
    // A maxChars below 0 would make substring throw, so callers must pass a non-negative limit.
    val truncatedText = source.text.substring(0, maxChars)
    val builder = AnnotatedString.Builder(truncatedText)

    // Copy SpanStyles within the truncated range
    source.spanStyles.forEach { range ->
        val start = range.start
        val end = range.end
        // Spans that start at or after the cut are dropped, and spans that cross it are clipped.
        // Example: span 3..10 with a cut at 5 becomes 3..5.
        if (start < maxChars) {
            val newStart = start.coerceAtLeast(0)
            val newEnd = minOf(end, maxChars)
            // Clipping can leave an empty range, which is skipped rather than added.
            if (newStart < newEnd) builder.addStyle(range.item, newStart, newEnd)
        }
    }

    // Copy string annotations within the truncated range
    val annotations = source.getStringAnnotations(0, maxChars)
    // getStringAnnotations returns the annotations that overlap 0..maxChars, and each one is
    // clipped the same way as the span styles.
    annotations.forEach { ann ->
        val start = ann.start
        val end = ann.end
        if (start < maxChars) {
            val s = start.coerceAtLeast(0)
            val e = minOf(end, maxChars)
            if (s < e) builder.addStringAnnotation(ann.tag, ann.item, s, e)
        }
    }

    // Paragraph styles are not copied, so only span styles and string annotations carry over into
    // the result.
    return builder.toAnnotatedString()
}

/**
 * App 图片封装：统一 ContentDescription 语义与着色配置。
 *
 * @param painter 绘制内容
 * @param contentDescription 可选文本，仅在非装饰模式下生效
 * @param decorative 是否作为纯装饰隐藏语义
 */
@Composable
fun AppImage(
    painter: Painter,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    decorative: Boolean = true,
    contentDescription: String? = null,
) {
    // Decorative mode wins over any description, and a blank description counts as none; a null
    // contentDescription makes Image expose no accessibility label.
    val resolvedContentDescription = when {
        decorative -> null
        contentDescription.isNullOrBlank() -> null
        else -> contentDescription
    }
    Image(
        painter = painter,
        contentDescription = resolvedContentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}

/**
 * App Icon（基于 Painter），支持着色；painter 为空时不绘制。
 */
@Composable
fun AppIcon(
    painter: Painter? = null,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    // With a null painter nothing is emitted, so the icon takes no space. An Unspecified tint
    // makes material3 Icon draw the painter's own colours.
    if (painter != null) {
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            tint = tint
        )
    }
}

/**
 * App Icon（基于 ImageVector），支持着色；imageVector 为空时不绘制。
 */

@Composable
fun AppIcon(
    imageVector: ImageVector? = null,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    // Same null handling and tint rule as the Painter overload.
    if (imageVector != null) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = modifier,
            tint = tint
        )
    }
}


/**
 * 将选择范围限制在 [0, maxLength] 之内
 */
fun TextRange.constrain(maxLength: Int): TextRange {
    // Each end is clamped on its own, so a reversed selection stays reversed. Example:
    // TextRange(3, 7).constrain(5) gives TextRange(3, 5), and TextRange(8).constrain(5) collapses
    // to TextRange(5).
    return TextRange(start.coerceIn(0, maxLength), end.coerceIn(0, maxLength))
}
