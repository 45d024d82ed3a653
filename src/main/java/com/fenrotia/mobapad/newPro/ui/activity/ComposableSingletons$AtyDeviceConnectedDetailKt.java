/*
 * Holds one shared composable lambda that draws the device detail background inside a BoxScope, so
 * every caller reuses the same instance. backgroundContent is the lambda's body and the getter
 * returns the stored instance.
 */
package com.fenrotia.mobapad.newPro.ui.activity;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenrotia.mobapad.newPro.compose.screen.DeviceConnectedDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$AtyDeviceConnectedDetailKt {
    public static final ComposableSingletons$AtyDeviceConnectedDetailKt INSTANCE = new ComposableSingletons$AtyDeviceConnectedDetailKt();
    public static Function3 lambda$1757052175 = ComposableLambdaKt.composableLambdaInstance(1757052175, false,
            (Function3<BoxScope, Composer, Integer, Unit>) (scope, composer, changed) -> backgroundContent(scope,
            composer, changed));

    // Content of the system bars config: draws the device detail background
    public static final Unit backgroundContent(BoxScope scope, Composer composer, int changed) {
        // Runs the body only when the change flags or composer state require it.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1757052175, changed, -1,
                        "com.fenrotia.mobapad.newPro.ui.activity.ComposableSingletons$AtyDeviceConnectedDetailKt.lambda$1757052175.<anonymous> (AtyDeviceConnectedDetail.kt:214)");
            }
            // Passes 0 as the change flags to the background composable.
            DeviceConnectedDetailScreenKt.DeviceConnectedDetailBackground(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Otherwise keeps the output of the previous composition unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getLambda$1757052175$app_googleRelease() {
        return lambda$1757052175;
    }
}
