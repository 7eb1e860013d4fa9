/*
 * Turns a DateModifier into its localized prefix text by looking up one string resource per
 * modifier through the given Context. NONE maps to null, so an exact date is shown without a
 * prefix.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import android.content.Context;

import com.mellevio.nikolasapp.R;

import java.util.Objects;

/**
 * Returns localized display prefix for dates.
 * Returns null for NONE.
 */
public final class DateModifierDisplayKt {
    public static final String toDisplayPrefix(DateModifier modifier, Context context) {
        // A null modifier throws NullPointerException before any lookup; the Context is read only
        // for modifiers other than NONE.
        switch (Objects.requireNonNull(modifier)) {
            case NONE:
                return null;
            case ABT:
                return context.getString(R.string.date_prefix_about);
            case CAL:
                return context.getString(R.string.date_prefix_calculated);
            case EST:
                return context.getString(R.string.date_prefix_estimated);
            case BEF:
                return context.getString(R.string.date_prefix_before);
            case AFT:
                return context.getString(R.string.date_prefix_after);
            case BET:
                return context.getString(R.string.date_prefix_between);
            default:
                throw new IllegalStateException();
        }
    }
}
