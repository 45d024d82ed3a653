package com.fenrotia.mobapad.newPro.compose.utils

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 执行抖动动画
 * @param scope 协程作用域
 * @param anim Animatable控制器
 * @param density 屏幕密度（用于dp转px）
 * @param amplitudeDp 抖动幅度（dp）
 * @param times 抖动次数
 * @param singleMs 单次抖动时间(ms)
 */
fun launchShake(
    scope: CoroutineScope,
    anim: Animatable<Float, AnimationVector1D>,
    density: Density,
    amplitudeDp: Dp = 8.dp,
    times: Int = 3,
    singleMs: Int = 20
) {
    scope.launch {
        shake(anim, density, amplitudeDp, times, singleMs)
    }
}

// Alternates between +amplitude and -amplitude `times` times, then settles back at 0.
suspend fun shake(
    animatable: Animatable<Float, AnimationVector1D>,
    density: Density,
    amplitudeDp: Dp,
    times: Int,
    singleMs: Int
) {
    val ampPx = with(density) { amplitudeDp.toPx() }

    if (times > 0) {
        // Moving from +amp to -amp covers twice the distance, so it gets twice the time to keep
        // the speed even. With times=3 and singleMs=20 that is 20 + 3×40 + 2×20 + 20 = 200 ms.
        animatable.animateTo(ampPx, tween(singleMs))
        repeat(times) {
            animatable.animateTo(-ampPx, tween(singleMs * 2))
            // The last swing skips the return to +amp, so the final step settles from -amp.
            if (it < times - 1) animatable.animateTo(ampPx, tween(singleMs))
        }
    }

    // This also runs when times ≤ 0, resetting any offset to 0.
    animatable.animateTo(0f, tween(singleMs))
}
