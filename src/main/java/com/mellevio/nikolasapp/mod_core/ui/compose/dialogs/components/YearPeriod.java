/*
 * Immutable value holding a label and a start year. Two periods are equal only when both fields
 * match, and hashCode combines the same two fields so that equal periods hash alike.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import kotlin.jvm.internal.Intrinsics;

final class YearPeriod {
    private final String label;
    private final int startYear;

    public YearPeriod(String label, int startYear) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        this.startYear = startYear;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YearPeriod)) {
            return false;
        }
        YearPeriod yearPeriod = (YearPeriod) other;
        return Intrinsics.areEqual(this.label, yearPeriod.label) && this.startYear == yearPeriod.startYear;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getStartYear() {
        return this.startYear;
    }

    @Override
    public int hashCode() {
        // For example, label "A" (hash 65) and startYear 5 give 65 * 31 + 5 = 2020, since
        // Integer.hashCode returns the int itself.
        return (this.label.hashCode() * 31) + Integer.hashCode(this.startYear);
    }

    @Override
    public String toString() {
        return "YearPeriod(label=" + this.label + ", startYear=" + this.startYear + ")";
    }
}
