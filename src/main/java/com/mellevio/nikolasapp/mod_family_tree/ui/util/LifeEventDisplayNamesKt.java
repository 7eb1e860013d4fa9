/*
 * Resolves LifeEventType constants to localized names through Android string resources.
 * getDisplayNameRes holds the only mapping from constant to resource id. The other two functions
 * sit on top of it: one reads the string through a Composer, the other through a Context. Because
 * both go through the same switch, a new event type needs a single new case there, and both paths
 * pick it up.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.util;

import android.content.Context;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType;

import errors.IllegalStateError;

import resources.CloseableUtils;

import intrinsics.Intrinsics;

import compose.Composer;

/**
 * UI display names for [LifeEventType]. Localizes via Android string resources.
 */
public abstract class LifeEventDisplayNamesKt {
    public static final int getDisplayNameRes(LifeEventType lifeEventType) {
        Intrinsics.checkNotNullParameter(lifeEventType, "<this>");
        // Every case returns a distinct resource id; no two constants share a label here.
        switch (lifeEventType) {
            case BIRTH:
                return R.string.life_event_type_birth;
            case DEATH:
                return R.string.life_event_type_death;
            case BURIAL:
                return R.string.life_event_type_burial;
            case CREMATION:
                return R.string.life_event_type_cremation;
            case BURIAL_BUDDHIST:
                return R.string.life_event_type_burial_buddhist;
            case BURIAL_NATURAL:
                return R.string.life_event_type_burial_natural;
            case BURIAL_SEA:
                return R.string.life_event_type_burial_sea;
            case ENGAGEMENT:
                return R.string.life_event_type_engagement;
            case MARRIAGE:
                return R.string.life_event_type_marriage;
            case PARTNERSHIP:
                return R.string.life_event_type_partnership;
            case MARRIAGE_BANN:
                return R.string.life_event_type_marriage_bann;
            case MARRIAGE_CONTRACT:
                return R.string.life_event_type_marriage_contract;
            case MARRIAGE_LICENSE:
                return R.string.life_event_type_marriage_license;
            case MARRIAGE_SETTLEMENT:
                return R.string.life_event_type_marriage_settlement;
            case DIVORCE:
                return R.string.life_event_type_divorce;
            case ANNULMENT:
                return R.string.life_event_type_annulment;
            case DIVORCE_FILED:
                return R.string.life_event_type_divorce_filed;
            case SEPARATION:
                return R.string.life_event_type_separation;
            case RESIDENCE:
                return R.string.life_event_type_residence;
            case EMIGRATION:
                return R.string.life_event_type_emigration;
            case IMMIGRATION:
                return R.string.life_event_type_immigration;
            case EDUCATION:
                return R.string.life_event_type_education;
            case GRADUATION:
                return R.string.life_event_type_graduation;
            case OCCUPATION:
                return R.string.life_event_type_occupation;
            case RETIREMENT:
                return R.string.life_event_type_retirement;
            case TITLE:
                return R.string.life_event_type_title;
            // Religious rites each get their own resource rather than falling back to
            // GENERIC_EVENT.
            case BAPTISM:
                return R.string.life_event_type_baptism;
            case CONFIRMATION:
                return R.string.life_event_type_confirmation;
            case FIRST_COMMUNION:
                return R.string.life_event_type_first_communion;
            case BAR_MITZVAH:
                return R.string.life_event_type_bar_mitzvah;
            case BAT_MITZVAH:
                return R.string.life_event_type_bat_mitzvah;
            case ORDINATION:
                return R.string.life_event_type_ordination;
            case BLESSING:
                return R.string.life_event_type_blessing;
            case NATURALIZATION:
                return R.string.life_event_type_naturalization;
            case CENSUS:
                return R.string.life_event_type_census;
            case PROBATE:
                return R.string.life_event_type_probate;
            case WILL:
                return R.string.life_event_type_will;
            case ADOPTION:
                return R.string.life_event_type_adoption;
            // GENERIC_EVENT and NOTE are mapped like any other type, so they show their own labels
            // instead of reaching the default branch.
            case GENERIC_EVENT:
                return R.string.life_event_type_generic_event;
            case NOTE:
                return R.string.life_event_type_note;
            default:
                // Any constant without a case throws IllegalStateError at display time, so each
                // LifeEventType needs an entry and a matching resource above.
                throw new IllegalStateError(0);
        }
    }

    /**
     * Uses the same resource id as displayName but reads it through CloseableUtils.stringResource
     * with the given Composer instead of a Context, so it must be called where that Composer is
     * available.
     */
    public static final String getDisplayName(LifeEventType lifeEventType, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(lifeEventType, "<this>");
        return CloseableUtils.stringResource(composer, getDisplayNameRes(lifeEventType));
    }

    public static final String displayName(LifeEventType lifeEventType, Context context) {
        Intrinsics.checkNotNullParameter(lifeEventType, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // The resource id comes from the shared switch, so an unmapped type throws before
        // getString is reached.
        String string = context.getString(getDisplayNameRes(lifeEventType));
        // Asserts that getString returned non-null, so the method can hand back a non-null String.
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
