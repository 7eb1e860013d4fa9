/*
 * Gives each Nationality constant a localized country name and orders the constants for a picker.
 * getDisplayNameRes maps a constant to a string resource id. sortedForDropdown gathers all
 * constants except OTHER and UNKNOWN and sorts them by the text of those resources using the
 * locale's collation rules. It then appends OTHER and then UNKNOWN. Because the order comes from
 * translated strings, the list order differs between UI languages while those two entries stay at
 * the end.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.util;

import android.content.Context;

import java.util.Arrays;
import java.text.Collator;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality;


import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class NationalityDisplayNamesKt {
    /**
     * Every `Nationality` constant must be listed. A constant without a case throws
     * `NoWhenBranchMatchedException` here and also makes `sortedForDropdown` fail.
     */
    public static final int getDisplayNameRes(Nationality nationality) {
        Intrinsics.checkNotNullParameter(nationality, "<this>");
        switch (nationality) {
            case DE:
                return R.string.country_de;
            case AT:
                return R.string.country_at;
            case CH:
                return R.string.country_ch;
            case LI:
                return R.string.country_li;
            case RS:
                return R.string.country_rs;
            case HR:
                return R.string.country_hr;
            case BA:
                return R.string.country_ba;
            case SI:
                return R.string.country_si;
            case ME:
                return R.string.country_me;
            case MK:
                return R.string.country_mk;
            case XK:
                return R.string.country_xk;
            case AL:
                return R.string.country_al;
            case PL:
                return R.string.country_pl;
            case CZ:
                return R.string.country_cz;
            case SK:
                return R.string.country_sk;
            case HU:
                return R.string.country_hu;
            case RO:
                return R.string.country_ro;
            case BG:
                return R.string.country_bg;
            case UA:
                return R.string.country_ua;
            case RU:
                return R.string.country_ru;
            case BY:
                return R.string.country_by;
            case MD:
                return R.string.country_md;
            case FR:
                return R.string.country_fr;
            case NL:
                return R.string.country_nl;
            case BE:
                return R.string.country_be;
            case LU:
                return R.string.country_lu;
            case IT:
                return R.string.country_it;
            case ES:
                return R.string.country_es;
            case PT:
                return R.string.country_pt;
            case GR:
                return R.string.country_gr;
            case GB:
                return R.string.country_gb;
            case IE:
                return R.string.country_ie;
            case SE:
                return R.string.country_se;
            case NO:
                return R.string.country_no;
            case DK:
                return R.string.country_dk;
            case FI:
                return R.string.country_fi;
            case TR:
                return R.string.country_tr;
            case US:
                return R.string.country_us;
            case CA:
                return R.string.country_ca;
            case AU:
                return R.string.country_au;
            case AR:
                return R.string.country_ar;
            case BR:
                return R.string.country_br;
            case OTHER:
                return R.string.country_other;
            case UNKNOWN:
                return R.string.country_unknown;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final List<Nationality> sortedForDropdown(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This fixed-size list is only read, by contains and by plus; plus copies it into a new
        // list, so the returned list does not share storage with it.
        final List<Nationality> lastEntries = Arrays.asList(Nationality.OTHER, Nationality.UNKNOWN);
        ArrayList<Nationality> sortable = new ArrayList<>();
        // Each constant costs at most two equals checks against the set-aside pair; if the enum
        // holds exactly the 44 constants listed in the switch, 42 of them go into the sort.
        for (Nationality nationality : Nationality.getEntries()) {
            if (!lastEntries.contains(nationality)) {
                sortable.add(nationality);
            }
        }
        // Created once per call and reused by every comparison; it orders by the locale's alphabet
        // rules, so "Österreich" is placed where German places Ö rather than after every name
        // starting with Z, as char codes would.
        final Collator collator = Collator.getInstance(context.getResources().getConfiguration().locale);
        // sortedWith returns a sorted copy, and plus appends OTHER then UNKNOWN to that copy, so
        // the caller gets a new list each time.
        return CollectionsKt.plus(CollectionsKt.sortedWith(sortable, new Comparator<Nationality>() {
            @Override
            public final int compare(Nationality a, Nationality b) {
                // Both names are resolved through getDisplayNameRes on each comparison, so an
                // unmapped constant throws here during sorting.
                return collator.compare(context.getString(NationalityDisplayNamesKt.getDisplayNameRes(a)), context.getString(NationalityDisplayNamesKt.getDisplayNameRes(b)));
            }
        }), lastEntries);
    }
}
