/*
 * Maps each ParentChildRelationType to its label resource, and getDisplayName resolves that id
 * with the given Context, so both go through one when. The when has no else branch, so a new
 * constant needs a branch here before it compiles.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.util

import android.content.Context
import androidx.annotation.StringRes
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType

/**
 * UI display names for [ParentChildRelationType]. Localizes via Android string resources.
 */

@StringRes
fun ParentChildRelationType.getDisplayNameRes(): Int = when (this) {
    ParentChildRelationType.BIOLOGICAL -> R.string.parent_rel_type_biological
    ParentChildRelationType.ADOPTIVE -> R.string.parent_rel_type_adoptive
    ParentChildRelationType.FOSTER -> R.string.parent_rel_type_foster
    ParentChildRelationType.STEP -> R.string.parent_rel_type_step
    // UNKNOWN and NONE have separate labels, so an unknown relation and no relation read
    // differently.
    ParentChildRelationType.UNKNOWN -> R.string.parent_rel_type_unknown
    ParentChildRelationType.NONE -> R.string.parent_rel_type_none
}

/** Resolves the label with the configuration of `context`. */
fun ParentChildRelationType.getDisplayName(context: Context): String =
    context.getString(getDisplayNameRes())
