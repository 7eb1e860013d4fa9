/*
 * Builds a fresh PlatformLogger for a Kotlin class by wrapping a new class-keyed DebugLogger;
 * nothing is cached between calls.
 */
package com.mellevio.nikolasapp.mod_core.platform;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public abstract class AndroidPlatformLoggerKt {

    public static final PlatformLogger platformLogger(final KClass<?> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        return new AndroidPlatformLogger(new DebugLogger(kClass));
    }
}
