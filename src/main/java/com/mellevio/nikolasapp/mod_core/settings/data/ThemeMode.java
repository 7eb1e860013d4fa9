/*
 * Names four theme choices and maps each to the matching AppCompatDelegate night-mode constant.
 * fromString turns a stored name back into a constant. For any non-null text that is not an exact
 * constant name, it falls back to System instead of throwing.
 */
package com.mellevio.nikolasapp.mod_core.settings.data;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ThemeMode {
    Light,
    Dark,
    System,
    AutoBattery;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public final int toNightMode() {
        switch (this) {
            case Light:
                return AppCompatDelegate.MODE_NIGHT_NO;
            case Dark:
                return AppCompatDelegate.MODE_NIGHT_YES;
            case System:
                return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            case AutoBattery:
                return AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
            // Unreachable for the four current constants; it throws NoWhenBranchMatchedException
            // only if a constant is added without its own case.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Forwards to the Companion, so Java callers can write ThemeMode.fromString directly.
     */
    public static ThemeMode fromString(String value) {
        return Companion.fromString(value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ThemeMode fromString(String value) {
            // Null is rejected here, before the lookup, so it never reaches the System fallback.
            Intrinsics.checkNotNullParameter(value, "value");
            try {
                // Matching is exact and case-sensitive: "Dark" gives Dark, while "dark" throws
                // IllegalArgumentException and becomes System below.
                return ThemeMode.valueOf(value);
            } catch (IllegalArgumentException e) {
                return ThemeMode.System;
            }
        }
    }
}
