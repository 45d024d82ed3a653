/*
 * Shows a blocking loading indicator: a rounded card holding an optional looping Lottie animation
 * and optional caption text. When show is false nothing is composed, so the back handler and the
 * overlay go away with it. The same content lambda is hosted either by DialogWrapper, which gets
 * dismissal rules as DialogProperties, or by a full-size Box that swallows taps itself. Back-press
 * and outside-tap dismissal both end in the caller's onDismissRequest. The caller must set show to
 * false to hide it.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fenrotia.mobapad.R
import com.allaria.lib_compose.bean.AppTextStyle
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.DialogWrapper
import com.allaria.lib_compose.custom.getAppCustomTextStyle
import com.allaria.lib_compose.theme.getColorCC000000

// 全局 Loading 遮罩：
// - useDialogWrapper 为 true 时通过 DialogWrapper 弹出，否则以全屏 Box 覆盖，遮罩层处理点击以避免事件穿透。
// - 返回键是否关闭由 dismissOnBackPress 决定，点击遮罩是否关闭由 dismissOnClickOutside 决定。
@Composable
fun CustomLoadingDialog(
    show: Boolean,
    onDismissRequest: () -> Unit,
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
    decorFitsSystemWindows: Boolean = false,
    style: CustomLoadingStyle = CustomLoadingStyle.ProgressBar,
    text: String? = null,
    // 为 null 时不显示动画
    lottieRawRes: Int? = R.raw.animation_loading_new,
    cornerRadius: Dp = 10.dp,
    backgroundColor: Color = getColorCC000000(),
    overlayColor: Color = Color.Transparent,
    contentPadding: Dp = 20.dp,
    textMaxLines: Int = 3,
    textMaxWidth: Int = 100,
    lottieSize: Dp = 35.dp,
    useDialogWrapper: Boolean = false,
    showOverlay: Boolean = false
) {
    if (!show) return
        // The content is built once as a lambda so both hosting paths render the same card and
        // install the same back handling.
        val content: @Composable () -> Unit = {
            if (!dismissOnBackPress) {
                // Both handlers are enabled, so while this is shown a back press never reaches
                // handlers registered earlier. Here it is simply consumed.
                BackHandler(enabled = true) {
                    // 拦截返回
                }
            } else {
                // Back only reports the request. The dialog stays until the caller passes show =
                // false.
                BackHandler(enabled = true) {
                    onDismissRequest()
                }
            }

            Box(
                modifier = Modifier.semantics { contentDescription = "loading_overlay" },
                contentAlignment = Alignment.Center
            ) {
                // 居中的内容容器，使用动画 + 可见文本
                val shape = RoundedCornerShape(cornerRadius)
                // The card is clipped to the same shape so the Column's square background does not
                // poke out past the rounded corners.
                Card(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(8.dp)
                        .clip(shape),
                    shape = shape
                ) {
                    // The background comes before padding, so the colour also fills the
                    // contentPadding area around the animation and text.
                    Column(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .background(backgroundColor)
                            .padding(contentPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // 使用 Lottie 播放动画（若提供了 lottieRawRes）
                        if (lottieRawRes != null) {
                            // The composition value is null until the raw resource has loaded. The
                            // size modifier still reserves lottieSize for the animation meanwhile.
                            val composition =
                                rememberLottieComposition(LottieCompositionSpec.RawRes(lottieRawRes))
                            // IterateForever loops the progress without end.
                            val lottieState = animateLottieCompositionAsState(
                                composition = composition.value,
                                iterations = LottieConstants.IterateForever
                            )
                            // Progress is passed as a lambda, so the state is read at draw time.
                            LottieAnimation(
                                composition = composition.value,
                                progress = { lottieState.value },
                                modifier = Modifier
                                    .size(lottieSize)

                            )
                        }

                        // A caption appears only with TextProgressBar and text that has
                        // non-whitespace characters. For example, text "  " or any text with the
                        // ProgressBar style shows only the animation.
                        if (style == CustomLoadingStyle.TextProgressBar && !text.isNullOrBlank()) {
                            Spacer(Modifier.height(14.dp))
                            // textMaxWidth is handed on as maxCharsPerLine, so it is a character
                            // count for AppText, not a Dp width.
                            AppText(
                                text,
                                getAppCustomTextStyle().copy(
                                    color = Color.White,
                                    textAlign = TextAlign.Center,
                                    maxLines = textMaxLines,
                                    modifier = Modifier.padding(8.dp),
                                    maxCharsPerLine = textMaxWidth
                                ),
                            )
                        }
                    }
                }
            }
        }

        // In this path, outside-tap and back dismissal are governed by DialogProperties.
        // showOverlay and overlayColor are not applied here.
        if (useDialogWrapper) {
            // usePlatformDefaultWidth = false lets the card wrap its own content instead of taking
            // the platform's default dialog width.
            val props = DialogProperties(
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = dismissOnClickOutside,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = decorFitsSystemWindows
            )

            // 使用 DialogWrapper 承载内容
            DialogWrapper(
                onDismissRequest = onDismissRequest,
                properties = props
                ,
                content = content)
        } else {
            // Fullscreen Box 作为遮罩，捕获点击以防穿透
            val interactionSource = remember { MutableInteractionSource() }
            // The tint applies only when showOverlay is true. With the default transparent
            // overlayColor, even then nothing visible is drawn.
            val dimModifier = if (showOverlay) Modifier.background(overlayColor) else Modifier
            // The Box fills its parent's bounds, not necessarily the window. The clickable with no
            // indication consumes taps without a ripple, so content beneath does not receive them.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(dimModifier)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // Taps always land here. They close the indicator only when
                        // dismissOnClickOutside is true and the caller reacts to onDismissRequest.
                        if (dismissOnClickOutside) onDismissRequest()
                    }
                    .semantics { contentDescription = "loading_overlay_compose" },
                contentAlignment = Alignment.Center
            ) {
                // Content is centered inside the full-size box. Its BackHandler gives this path
                // the same back behaviour as the dialog path.
                content()
            }
        }
}
