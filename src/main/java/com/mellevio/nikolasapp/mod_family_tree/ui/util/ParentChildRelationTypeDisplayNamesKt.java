/*
 * Maps ParentChildRelationType constants to string resource ids and resolves them to text with a
 * Context; getDisplayName is a thin wrapper over getDisplayNameRes.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.util;

import android.content.Context;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType;

import errors.IllegalStateError;

import intrinsics.Intrinsics;

/**
 * UI display names for [ParentChildRelationType]. Localizes via Android string resources.
 */
public abstract class ParentChildRelationTypeDisplayNamesKt {
    public static final int getDisplayNameRes(ParentChildRelationType parentChildRelationType) {
        Intrinsics.checkNotNullParameter(parentChildRelationType, "<this>");
        // Each of the six constants named here has a case; any other value reaches default and
        // throws IllegalStateError, so a new type needs a case and a resource.
        switch (parentChildRelationType) {
            case BIOLOGICAL:
                return R.string.parent_rel_type_biological;
            case ADOPTIVE:
                return R.string.parent_rel_type_adoptive;
            case FOSTER:
                return R.string.parent_rel_type_foster;
            case STEP:
                return R.string.parent_rel_type_step;
            case UNKNOWN:
                return R.string.parent_rel_type_unknown;
            case NONE:
                return R.string.parent_rel_type_none;
            default:
                throw new IllegalStateError(0);
        }
    }

    public static final String getDisplayName(ParentChildRelationType parentChildRelationType, Context context) {
        Intrinsics.checkNotNullParameter(parentChildRelationType, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(getDisplayNameRes(parentChildRelationType));
        // Asserts that getString returned non-null, so callers always receive a non-null String.
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
