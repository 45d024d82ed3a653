/*
 * One static single-thread executor, created when the class loads and never shut down here, so
 * jobs run in submission order and a blocking job delays all the rest.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background thread: connecting and upgrading block, so OtaSdk runs them here, one job
 * after another.
 */
public class SdkContext {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
