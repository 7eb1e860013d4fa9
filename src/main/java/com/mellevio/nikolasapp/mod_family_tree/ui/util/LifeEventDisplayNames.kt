/*
 * Maps every LifeEventType to the string resource id of its label and offers two ways to turn that
 * id into text: one read during composition and one that takes an explicit Context. Both go
 * through displayNameRes, so they cannot disagree. The when has no else branch, so a LifeEventType
 * value added without its own mapping stops the build here. JvmName pins the Java-facing class of
 * these top-level members to LifeEventDisplayNamesKt.
 */
@file:JvmName("LifeEventDisplayNamesKt")

package com.mellevio.nikolasapp.mod_family_tree.ui.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType

/**
 * UI display names for [LifeEventType]. Localizes via Android string resources.
 */
val LifeEventType.displayNameRes: Int
    get() = when (this) {
        // Each branch maps to a distinct resource; no type shares another type's label.
        LifeEventType.BIRTH -> R.string.life_event_type_birth
        LifeEventType.DEATH -> R.string.life_event_type_death
        LifeEventType.BURIAL -> R.string.life_event_type_burial
        LifeEventType.CREMATION -> R.string.life_event_type_cremation
        // The burial forms after BURIAL each point to their own resource rather than reusing
        // BURIAL's label, so each can be worded separately in every language.
        LifeEventType.BURIAL_BUDDHIST -> R.string.life_event_type_burial_buddhist
        LifeEventType.BURIAL_NATURAL -> R.string.life_event_type_burial_natural
        LifeEventType.BURIAL_SEA -> R.string.life_event_type_burial_sea
        LifeEventType.ENGAGEMENT -> R.string.life_event_type_engagement
        LifeEventType.MARRIAGE -> R.string.life_event_type_marriage
        LifeEventType.PARTNERSHIP -> R.string.life_event_type_partnership
        // The marriage-related types after PARTNERSHIP are separate constants with separate
        // strings, not variants of MARRIAGE's label.
        LifeEventType.MARRIAGE_BANN -> R.string.life_event_type_marriage_bann
        LifeEventType.MARRIAGE_CONTRACT -> R.string.life_event_type_marriage_contract
        LifeEventType.MARRIAGE_LICENSE -> R.string.life_event_type_marriage_license
        LifeEventType.MARRIAGE_SETTLEMENT -> R.string.life_event_type_marriage_settlement
        // DIVORCE, ANNULMENT, DIVORCE_FILED and SEPARATION likewise each have a label of their
        // own.
        LifeEventType.DIVORCE -> R.string.life_event_type_divorce
        LifeEventType.ANNULMENT -> R.string.life_event_type_annulment
        LifeEventType.DIVORCE_FILED -> R.string.life_event_type_divorce_filed
        LifeEventType.SEPARATION -> R.string.life_event_type_separation
        LifeEventType.RESIDENCE -> R.string.life_event_type_residence
        LifeEventType.EMIGRATION -> R.string.life_event_type_emigration
        LifeEventType.IMMIGRATION -> R.string.life_event_type_immigration
        LifeEventType.EDUCATION -> R.string.life_event_type_education
        LifeEventType.GRADUATION -> R.string.life_event_type_graduation
        LifeEventType.OCCUPATION -> R.string.life_event_type_occupation
        LifeEventType.RETIREMENT -> R.string.life_event_type_retirement
        LifeEventType.TITLE -> R.string.life_event_type_title
        LifeEventType.BAPTISM -> R.string.life_event_type_baptism
        LifeEventType.CONFIRMATION -> R.string.life_event_type_confirmation
        LifeEventType.FIRST_COMMUNION -> R.string.life_event_type_first_communion
        LifeEventType.BAR_MITZVAH -> R.string.life_event_type_bar_mitzvah
        LifeEventType.BAT_MITZVAH -> R.string.life_event_type_bat_mitzvah
        LifeEventType.ORDINATION -> R.string.life_event_type_ordination
        LifeEventType.BLESSING -> R.string.life_event_type_blessing
        LifeEventType.NATURALIZATION -> R.string.life_event_type_naturalization
        LifeEventType.CENSUS -> R.string.life_event_type_census
        LifeEventType.PROBATE -> R.string.life_event_type_probate
        LifeEventType.WILL -> R.string.life_event_type_will
        LifeEventType.ADOPTION -> R.string.life_event_type_adoption
        // GENERIC_EVENT and NOTE are mapped like the rest; there is no default label for unmapped
        // types.
        LifeEventType.GENERIC_EVENT -> R.string.life_event_type_generic_event
        LifeEventType.NOTE -> R.string.life_event_type_note
    }

/**
 * Composable variant: the resource is resolved through the current composition, so this must be
 * read during composition. Code outside composition should use `displayName(context)` instead.
 */
val LifeEventType.displayName: String
    /**
     * stringResource resolves against the composition's resources, so the label follows the
     * configuration the UI is composed with; the getter runs again on each read.
     */
    @Composable get() = stringResource(displayNameRes)

/**
 * Non-composable variant for code that only has a `Context`. The text follows the
 * configuration of that context.
 */
fun LifeEventType.displayName(context: Context): String = context.getString(displayNameRes)
