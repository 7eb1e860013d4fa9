/*
 * Turns each Language constant into a string resource id, and from those ids builds a
 * locale-sorted list for a dropdown. The switch in getDisplayNameRes is the single source of
 * names. sortedForDropdown resolves every name through it with Context.getString while sorting, so
 * the dropdown order follows whatever the current resources say. Both functions reject null
 * arguments through Intrinsics checks before doing any work.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.util;

import android.content.Context;

import kotlin.collections.ArraysKt;
import java.text.Collator;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_family_tree.model.Language;


import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * UI display names for [Language]. Localizes via Android string resources.
 *
 * The dropdown lists the entries sorted by display name, with OTHER and UNKNOWN
 * always last.
 */
public abstract class LanguageDisplayNamesKt {
    public static final int getDisplayNameRes(Language language) {
        Intrinsics.checkNotNullParameter(language, "<this>");
        // A constant missing from this switch reaches default and throws
        // NoWhenBranchMatchedException. Because sortedForDropdown looks up the names of all
        // sortable constants, a new Language value needs a case and a resource here before the
        // dropdown can be built.
        switch (language) {
            case DE:
                return R.string.language_de;
            case EN:
                return R.string.language_en;
            case NL:
                return R.string.language_nl;
            case SV:
                return R.string.language_sv;
            case NO:
                return R.string.language_no;
            case DA:
                return R.string.language_da;
            case FR:
                return R.string.language_fr;
            case IT:
                return R.string.language_it;
            case ES:
                return R.string.language_es;
            case PT:
                return R.string.language_pt;
            case RO:
                return R.string.language_ro;
            case SR_CYRL:
                return R.string.language_sr_cyrl;
            case SR_LATN:
                return R.string.language_sr_latn;
            case HR:
                return R.string.language_hr;
            case BS:
                return R.string.language_bs;
            case SL:
                return R.string.language_sl;
            case MK:
                return R.string.language_mk;
            case PL:
                return R.string.language_pl;
            case CS:
                return R.string.language_cs;
            case SK:
                return R.string.language_sk;
            case RU:
                return R.string.language_ru;
            case UK:
                return R.string.language_uk;
            case BG:
                return R.string.language_bg;
            case HU:
                return R.string.language_hu;
            case EL:
                return R.string.language_el;
            case TR:
                return R.string.language_tr;
            case SQ:
                return R.string.language_sq;
            case FI:
                return R.string.language_fi;
            case AR:
                return R.string.language_ar;
            case ZH:
                return R.string.language_zh;
            case JA:
                return R.string.language_ja;
            case KO:
                return R.string.language_ko;
            case HI:
                return R.string.language_hi;
            case OTHER:
                return R.string.language_other;
            case UNKNOWN:
                return R.string.language_unknown;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final List<Language> sortedForDropdown(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // These two are filtered out by equals below and re-added afterwards, so they never take
        // part in the collation sort; for example, if OTHER's translation began with "A" it would
        // still come after every language.
        final List<Language> lastEntries = ArraysKt.asList(new Language[]{Language.OTHER, Language.UNKNOWN});
        // getEntries yields every constant of the enum, so the returned list holds each Language
        // exactly once.
        Iterable<Language> entries = Language.getEntries();
        ArrayList<Language> sortable = new ArrayList<>();
        for (Language entry : entries) {
            if (!lastEntries.contains(entry)) {
                sortable.add(entry);
            }
        }
        // Collator orders by the locale's alphabet rules rather than raw char codes, so a name
        // starting with "Ö" is placed where that language expects instead of after "Z".
        final Collator collator = Collator.getInstance(context.getResources().getConfiguration().locale);
        // sortedWith leaves the sortable list untouched and returns a sorted copy, which plus then
        // extends into a fresh list.
        return CollectionsKt.plus(CollectionsKt.sortedWith(sortable, new Comparator<Language>() {
            @Override
            public final int compare(Language first, Language second) {
                // Compares the translated strings, not the constants, so the same enum sorts
                // differently under different UI languages.
                return collator.compare(context.getString(LanguageDisplayNamesKt.getDisplayNameRes(first)), context.getString(LanguageDisplayNamesKt.getDisplayNameRes(second)));
            }
        }), lastEntries);
    }
}
