/*
 * Carries nothing but a DebugLogger tagged with this class and an empty Companion; constructing it
 * only initializes that logger field.
 */
package com.mellevio.nikolasapp.mod_core.util.data;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class CoreDemoRepository {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Each instance creates its own logger rather than sharing one.
     */
    private final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(CoreDemoRepository.class));

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public CoreDemoRepository() {
    }
}
