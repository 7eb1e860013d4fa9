/*
 * Adapts the shared PlatformLogger interface onto a DebugLogger held for the object's lifetime,
 * forwarding each call unchanged. The delegate and every message argument are checked for null
 * before use. Message suppliers are passed on without being invoked, so whether they are evaluated
 * is left to DebugLogger.
 */
package com.mellevio.nikolasapp.mod_core.platform;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidPlatformLogger implements PlatformLogger {

    private final DebugLogger delegate;

    public AndroidPlatformLogger(DebugLogger delegate) {
        super();
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public void log(int priority, Function0 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.delegate.log(priority, message);
    }

    @Override
    public void warn(Function0 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.delegate.warn(message);
    }

    @Override
    public void error(String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.delegate.error(message, throwable);
    }
}
