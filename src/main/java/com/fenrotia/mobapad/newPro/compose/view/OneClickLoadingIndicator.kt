/*
 * Wraps a Lottie animation view for Compose, loading animation_loading.json from the app assets
 * and replaying it from the start without end.
 */
package com.fenrotia.mobapad.newPro.compose.view

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

@Composable
fun OneClickLoadingIndicator(modifier: Modifier = Modifier) {
    // The factory runs only when the view is created, so the asset loads and playback first starts
    // there. The update block runs on recomposition.
    AndroidView(
        factory = { context ->
            LottieAnimationView(context).apply {
                setAnimation("animation_loading.json")
                repeatCount = LottieDrawable.INFINITE
                repeatMode = LottieDrawable.RESTART
                // Hidden from accessibility services, since the label beside it in
                // OneClickConnectButton already states the progress.
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                playAnimation()
            }
        },
        modifier = modifier,
        update = { view ->
            // Restart the animation if it stopped, e.g. after the view was reused
            if (!view.isAnimating) view.playAnimation()
        },
    )
}
