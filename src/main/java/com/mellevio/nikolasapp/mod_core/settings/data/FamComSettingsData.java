/*
 * Immutable value type holding one enabled flag, with equality, hashing and text form all derived
 * from that flag. Its Companion offers load and save methods that take a Continuation but return
 * directly. Load always yields a fresh instance with enabled false, and save returns Unit.INSTANCE
 * without using its arguments.
 */
package com.mellevio.nikolasapp.mod_core.settings.data;

import android.content.Context;

import ie.DefaultConstructorMarker;

import ud.Unit;

import yd.Continuation;

public final class FamComSettingsData {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 0;

    private final boolean enabled;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FamComSettingsData)) {
            return false;
        }
        FamComSettingsData famComSettingsData = (FamComSettingsData) other;
        return this.enabled == famComSettingsData.enabled;
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only the flag, so equal instances always hash the same.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public String toString() {
        return "FamComSettingsData(enabled=" + this.enabled + ")";
    }

    public FamComSettingsData(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * When bit 1 of the mask is set, the passed value is ignored and false is used. Load passes
     * mask 1, so it gets false.
     */
    public FamComSettingsData(boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? false : z);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Object load(Context context, Continuation<? super FamComSettingsData> continuation) {
            return new FamComSettingsData(false, 1, null);
        }

        public final Object save(Context context, FamComSettingsData famComSettingsData, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }
}
