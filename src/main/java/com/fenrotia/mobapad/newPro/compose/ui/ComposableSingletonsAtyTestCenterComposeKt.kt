/*
 * Holds ready-made composable bodies as mutable fields on a singleton object. Five of them take a
 * LazyItemScope and each emits one list row: either a section header or an info entry whose text
 * comes from string resources. The sixth takes a BoxScope and paints a full-size dark vertical
 * gradient. Because the fields are @JvmField vars, Java code sees them as static fields, and any
 * caller can replace one.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.fenrotia.mobapad.R

@Suppress("UNUSED", "RemoveRedundantQualifierName")
object ComposableSingletonsAtyTestCenterComposeKt {

    /**
     * None of these lambdas reads its scope argument. This one yields the quick-tools section
     * header.
     */
    @JvmField
    var lambda_437191269: @Composable (LazyItemScope) -> Unit = @Composable {
        SectionTitle(stringResource(R.string.test_center_quick_tools))

    }

    /**
     * This yields the debug-strategy header. stringResource resolves the text during composition.
     */
    @JvmField
    var lambda_859019131: @Composable (LazyItemScope) -> Unit = @Composable {
        SectionTitle(stringResource(R.string.test_center_debug_strategy))

    }

    /**
     * This is the same feature-entries header as lambda_828371680, but the two fields hold
     * separate lambdas, so reassigning one leaves the other unchanged.
     */
    @JvmField
    var lambda_94860567: @Composable (LazyItemScope) -> Unit = @Composable {
        SectionTitle(stringResource(R.string.test_center_feature_entries))

    }

    /**
     * This factory-reset entry pairs a title with a description, both resolved from resources in
     * the current composition.
     */
    @JvmField
    var lambda_292973888: @Composable (LazyItemScope) -> Unit = @Composable {
        TestInfoItem(
            title = stringResource(R.string.test_show_factory_reset),
            desc = stringResource(R.string.test_customer_factory_reset_desc),
        )

    }

    @JvmField
    var lambda_828371680: @Composable (LazyItemScope) -> Unit = @Composable {
        SectionTitle(stringResource(R.string.test_center_feature_entries))

    }

    /**
     * Typed for BoxScope so it can serve as a Box's content. The inner Box fills whatever size the
     * enclosing Box gives it.
     */
    @JvmField
    var lambda_1716278648: @Composable (BoxScope) -> Unit = @Composable {

        // The three stops spread evenly from top to bottom, because verticalGradient's default
        // start and end span the full height.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFF5E5B5B), // #FF5E5B5B
                            Color(0xFF292925), // #FF292925
                            Color(0xFF202020), // #FF202020
                        ),
                    )
                ),
        )

    }

}
