/*
 * Wraps Compose Dialog content in full-window shells that decide outside-tap dismissal themselves.
 * Each tap is shifted into a shared coordinate space and compared against the last measured bounds
 * of the content box. DialogWrapper aligns scrollable content up to 720dp wide, can host it inside
 * PhoneFixedDensityContainer, and publishes the available height through
 * LocalDialogAvailableHeight. EdgeToEdgeBottomDialogWrapper draws its own scrim and a bottom
 * panel, relying on ConfigureEdgeToEdgeBottomDialogWindow to make the dialog window draw behind
 * transparent system bars with no platform dimming. In both shells, layout callbacks write
 * remembered offset and size state that the tap detector reads, so the bounds only mean something
 * after the first layout pass.
 */
package com.allaria.lib_compose.custom

import android.os.Build
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import com.allaria.lib_compose.sys.FoldSafeBox
import com.allaria.lib_compose.sys.LocalCommonBaseCfg
import com.allaria.lib_compose.sys.LocalUsePhoneFixedDensity
import com.allaria.lib_compose.sys.PhoneFixedDensityContainer
import kotlin.math.roundToInt

/**
 * Height the dialog content may use. DialogWrapper provides the FoldSafeBox maxHeight, so 600.dp
 * is only what readers see outside that provider.
 */
val LocalDialogAvailableHeight = staticCompositionLocalOf<Dp> { 600.dp }

/**
 * Shows content in a Dialog that fills the window inside safe-drawing and IME padding. A full-size
 * Box catches taps and calls onDismissRequest only when a tap falls outside the measured content
 * and properties.dismissOnClickOutside is true. The alignment argument positions the content both
 * in that Box and in the scroll container.
 */
@Composable
fun DialogWrapper(
    onDismissRequest: () -> Unit,
    usePhoneFixedDensity: Boolean? = null,
    properties: DialogProperties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = false
    ),
    alignment: Alignment = Alignment.Center,
    content: @Composable () -> Unit,
) {
    // A non-null argument wins; null falls back to the ambient LocalUsePhoneFixedDensity value.
    val isPhoneFixed = usePhoneFixedDensity ?: LocalUsePhoneFixedDensity.current
    val baseCfg = LocalCommonBaseCfg.current

    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        FoldSafeBox(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .imePadding(),
        ) {
            // Content bounds and this Box's own origin, all in root coordinates. They start at
            // zero, so before the first layout every tap except one exactly at the origin counts
            // as outside.
            var boxOffset by remember { mutableStateOf(IntOffset.Zero) }
            var boxSize by remember { mutableStateOf(IntSize.Zero) }
            var rootOffset by remember { mutableStateOf(IntOffset.Zero) }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .onGloballyPositioned { coordinates ->
                        val position = coordinates.positionInRoot()
                        // Stored so that local tap positions can be shifted into the same root
                        // space as boxOffset.
                        rootOffset = IntOffset(position.x.roundToInt(), position.y.roundToInt())
                    }
                    .pointerInput(
                        boxOffset,
                        boxSize,
                        rootOffset,
                        properties.dismissOnClickOutside,
                        onDismissRequest
                    ) {
                        // The pointerInput keys restart this detector whenever the bounds, the
                        // origin, the dismiss flag or the callback change. Edges are inclusive:
                        // with boxOffset (100, 200) and boxSize 400x300, a tap at root (500, 350)
                        // is inside, while a tap at (50, 250) fails tapX < 100 and dismisses.
                        detectTapGestures(onTap = { localOffset ->
                            val tapX = localOffset.x.roundToInt() + rootOffset.x
                            val tapY = localOffset.y.roundToInt() + rootOffset.y

                            if (tapX < boxOffset.x || tapX > boxOffset.x + boxSize.width ||
                                tapY < boxOffset.y || tapY > boxOffset.y + boxSize.height
                            ) {
                                if (properties.dismissOnClickOutside) {
                                    onDismissRequest()
                                }
                            }
                        })
                    },
                contentAlignment = alignment,
            ) {
                // Built as a lambda so the same tree can be hosted either directly or inside
                // PhoneFixedDensityContainer.
                val dialogContent: @Composable () -> Unit = {
                    Box(
                        modifier = Modifier
                            .widthIn(max = 720.dp)
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        contentAlignment = alignment
                    ) {
                        // Wraps content tightly, so its measured size, not the full-size scroll
                        // container, defines what counts as inside. Positions are in root
                        // coordinates to match rootOffset.
                        Box(
                            modifier = Modifier.onGloballyPositioned { coordinates ->
                                val position = coordinates.positionInRoot()
                                boxOffset = IntOffset(position.x.roundToInt(), position.y.roundToInt())
                                boxSize = coordinates.size
                            },
                            contentAlignment = Alignment.TopStart,
                        ) {
                            content()
                        }
                    }
                }

                // Exposes the maxHeight of the FoldSafeBox scope, whose modifier already applies
                // safe-drawing and IME padding, to everything inside the content.
                CompositionLocalProvider(
                    LocalDialogAvailableHeight provides this@FoldSafeBox.maxHeight
                ) {
                    if (isPhoneFixed) {
                        PhoneFixedDensityContainer(
                            config = baseCfg,
                            content = dialogContent
                        )
                    } else {
                        dialogContent()
                    }
                }
            }
        }
    }
}

/**
 * 底部抽屉式 Dialog：默认贴底显示、铺满外部控件。
 *
 * 这是一个通用壳层组件，只负责窗口级布局和关闭命中测试，不固化具体业务内容。
 */
@Composable
fun EdgeToEdgeBottomDialogWrapper(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = false,
    ),
    scrimColor: Color = Color.Black.copy(alpha = 0.48f),
    containerColor: Color = MaterialTheme.colorScheme.surface,
    shape: Shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp),
    maxWidth: Dp = 720.dp,
    isLightStatusBars: Boolean = false,
    isLightNavigationBars: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Full-window Dialog with its own scrim and a bottom panel capped at maxWidth. The default
    // properties set decorFitsSystemWindows to false, so the content can extend under the system
    // bars.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        // Called inside the Dialog content so LocalView resolves to the dialog's own view rather
        // than the caller's.
        ConfigureEdgeToEdgeBottomDialogWindow(
            isLightStatusBars = isLightStatusBars,
            isLightNavigationBars = isLightNavigationBars,
        )

        // Panel bounds and scrim origin, all in window coordinates.
        var boxOffset by remember { mutableStateOf(IntOffset.Zero) }
        var boxSize by remember { mutableStateOf(IntSize.Zero) }
        var rootOffset by remember { mutableStateOf(IntOffset.Zero) }
        // The scrim covers the whole window, including the area behind the status bar, because
        // status-bar padding is applied only on the inner FoldSafeBox.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(scrimColor)
                .onGloballyPositioned { coordinates ->
                    // 使用窗口坐标，与面板位置处于同一坐标系。
                    val position = coordinates.positionInWindow()
                    rootOffset = IntOffset(position.x.roundToInt(), position.y.roundToInt())
                }
                .pointerInput(
                    boxOffset,
                    boxSize,
                    rootOffset,
                    properties.dismissOnClickOutside,
                    onDismissRequest
                ) {
                    // Example: scrim origin (0, 0) and panel at (0, 1200) sized 1080x800. A tap at
                    // local (500, 900) has tapY 900 < 1200, so it counts as outside and dismisses
                    // when allowed.
                    detectTapGestures(onTap = { localOffset ->
                        // 命中测试使用「根坐标-补偿」，避免点到自己区域时被误判为外部点击。
                        val tapX = localOffset.x.roundToInt() + rootOffset.x
                        val tapY = localOffset.y.roundToInt() + rootOffset.y

                        if (tapX < boxOffset.x || tapX > boxOffset.x + boxSize.width ||
                            tapY < boxOffset.y || tapY > boxOffset.y + boxSize.height
                        ) {
                            if (properties.dismissOnClickOutside) {
                                onDismissRequest()
                            }
                        }
                    })
                },
            contentAlignment = Alignment.TopStart,
        ) {
            FoldSafeBox(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .imePadding(),
            ) {
                // Pins the panel to the bottom and centres it horizontally when maxWidth is
                // narrower than the available width.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // clip and background come before navigationBarsPadding, so the panel colour
                    // extends into the navigation bar area while the content is laid out above it.
                    // The bounds recorded below are taken after that padding is applied.
                    Box(
                        modifier = Modifier
                            .widthIn(max = maxWidth)
                            .fillMaxWidth()
                            .clip(shape)
                            .background(containerColor)
                            .navigationBarsPadding()
                            .onGloballyPositioned { coordinates ->
                                val position = coordinates.positionInWindow()
                                boxOffset = IntOffset(position.x.roundToInt(), position.y.roundToInt())
                                boxSize = coordinates.size
                            },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        content()
                    }
                }
            }
        }
    }
}

/**
 * Adjusts the dialog's own window for edge-to-edge drawing: transparent bars, bar icon appearance
 * chosen by the caller, no forced contrast on Q and later, and no platform dim. It does nothing
 * when the view's parent is not a DialogWindowProvider, and it runs again whenever the view or
 * either flag changes.
 */
@Composable
fun ConfigureEdgeToEdgeBottomDialogWindow(
    isLightStatusBars: Boolean,
    isLightNavigationBars: Boolean,
) {
    val dialogView = LocalView.current
    DisposableEffect(dialogView, isLightStatusBars, isLightNavigationBars) {
        // Compose Dialog places its content in a view whose parent exposes the dialog Window
        // through DialogWindowProvider.
        val window = (dialogView.parent as? DialogWindowProvider)?.window
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.Transparent.toArgb()
            window.navigationBarColor = Color.Transparent.toArgb()
            WindowCompat.getInsetsController(window, dialogView).apply {
                // 该开关由调用方显式传入，组件不额外维护暗色判定逻辑。
                isAppearanceLightStatusBars = isLightStatusBars
                isAppearanceLightNavigationBars = isLightNavigationBars
            }
            // The contrast-enforcement setters exist only from API 29 (Q).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isStatusBarContrastEnforced = false
                window.isNavigationBarContrastEnforced = false
            }
            // 关闭 Dialog 默认暗化后，背景由自定义 scrim 统一控制。
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Nothing is restored on dispose, so these settings stay on the window.
        onDispose { }
    }
}
