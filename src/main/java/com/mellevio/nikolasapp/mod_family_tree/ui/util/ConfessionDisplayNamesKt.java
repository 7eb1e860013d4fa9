/*
 * Maps each Confession constant to the string resource that names it, and builds the list a
 * dropdown shows. sortedForDropdown takes every constant from Confession.getEntries(), sets OTHER
 * and UNKNOWN aside, and sorts the rest by their localized names. The sort uses a Collator for the
 * configuration's locale. The two set-aside entries are then appended in that fixed order.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.util;

import android.content.Context;

import java.util.Arrays;
import java.text.Collator;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_family_tree.model.Confession;


import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ConfessionDisplayNamesKt {
    public static final int getDisplayNameRes(Confession confession) {
        Intrinsics.checkNotNullParameter(confession, "<this>");
        // Each constant maps to its own resource id; a constant with no case reaches default and
        // throws NoWhenBranchMatchedException, which also breaks sortedForDropdown as soon as the
        // sort compares it.
        switch (confession) {
            case CATHOLIC:
                return R.string.confession_catholic;
            case PROTESTANT:
                return R.string.confession_protestant;
            case REFORMED:
                return R.string.confession_reformed;
            case ANGLICAN:
                return R.string.confession_anglican;
            case ORTHODOX_SERBIAN:
                return R.string.confession_orthodox_serbian;
            case ORTHODOX_GREEK:
                return R.string.confession_orthodox_greek;
            case ORTHODOX_RUSSIAN:
                return R.string.confession_orthodox_russian;
            case ORTHODOX_ROMANIAN:
                return R.string.confession_orthodox_romanian;
            case ORTHODOX_BULGARIAN:
                return R.string.confession_orthodox_bulgarian;
            case ORTHODOX_UKRAINIAN:
                return R.string.confession_orthodox_ukrainian;
            case ORTHODOX_GEORGIAN:
                return R.string.confession_orthodox_georgian;
            case ORTHODOX_OTHER:
                return R.string.confession_orthodox_other;
            case MUSLIM_SUNNI:
                return R.string.confession_muslim_sunni;
            case MUSLIM_SHIA:
                return R.string.confession_muslim_shia;
            case MUSLIM_OTHER:
                return R.string.confession_muslim_other;
            case JEWISH:
                return R.string.confession_jewish;
            case BUDDHIST:
                return R.string.confession_buddhist;
            case HINDU:
                return R.string.confession_hindu;
            case NONE:
                return R.string.confession_none;
            case OTHER:
                return R.string.confession_other;
            case UNKNOWN:
                return R.string.confession_unknown;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final List<Confession> sortedForDropdown(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // OTHER and UNKNOWN are kept at the end, after the sorted entries
        final List<Confession> lastEntries = Arrays.asList(new Confession[]{Confession.OTHER, Confession.UNKNOWN});
        // Entries arrive in declaration order; that order survives only between entries whose
        // names compare equal, since sortedWith is a stable sort.
        Iterable<Confession> entries = Confession.getEntries();
        ArrayList<Confession> sortable = new ArrayList<>();
        for (Confession entry : entries) {
            if (!lastEntries.contains(entry)) {
                sortable.add(entry);
            }
        }
        // The locale is read once per call, so a configuration change takes effect only on the
        // next call.
        final Collator collator = Collator.getInstance(context.getResources().getConfiguration().locale);
        // plus builds a new list of the sorted entries followed by OTHER then UNKNOWN, so each
        // constant appears exactly once.
        return CollectionsKt.plus(CollectionsKt.sortedWith(sortable, new Comparator<Confession>() {
            @Override
            public final int compare(Confession first, Confession second) {
                // Names are fetched with getString twice per comparison rather than cached, so the
                // order always matches the resources currently loaded.
                return collator.compare(context.getString(ConfessionDisplayNamesKt.getDisplayNameRes(first)), context.getString(ConfessionDisplayNamesKt.getDisplayNameRes(second)));
            }
        }), lastEntries);
    }
}
