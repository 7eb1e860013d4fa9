package com.mellevio.nikolasapp.mod_family_tree.util

import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

/**
 * Wie Personen lesbar dargestellt werden.
 * Belange UI/Darstellung — keine Änderung an [com.mellevio.nikolasapp.mod_family_tree.model.Person]-Daten;
 * nichts wird zurückgeschrieben.
 */
object PersonNameFormatter {

    data class LastNameParts(val current: String, val maiden: String?)

    /**
     * Sucht den Partner über [PersonDisplay.partnerId] in [allMembers] und übergibt
     * dessen aktuellen Familiennamen an die eigentliche Zerlegung.
     */
    fun displayLastNameParts(
        member: PersonDisplay,
        allMembers: Collection<PersonDisplay>,
        showBirthLastNamePref: Boolean
    ): LastNameParts {
        /**
         * If no member carries member.partnerId, partnerCurrent stays null and the spouse branch
         * below can never add a maiden part.
         */
        val partnerCurrent = allMembers.firstOrNull { p ->
            p.id == member.partnerId
        }?.currentLastName
        /**
         * hasSpouseRelation depends only on partnerId being set, so a partner missing from
         * allMembers still counts as a spouse relation.
         */
        return displayLastNameParts(
            gender = member.gender,
            currentLastName = member.currentLastName,
            birthLastName = member.person.birthLastName,
            partnerLastName = partnerCurrent,
            hasSpouseRelation = member.partnerId != null,
            showBirthLastNamePref = showBirthLastNamePref
        )
    }

    /** Vorname + Familienname (aktueller Name), getrimmt. */
    fun displayNameCore(firstName: String, parts: LastNameParts): String {
        // An empty current name gives just the first name. trim also strips surrounding spaces
        // from firstName.
        return (if (parts.current.isNotEmpty()) "$firstName ${parts.current}" else firstName).trim()
    }

    /** Anzeigename inkl. eingeklammertem Mädchennamen, falls [LastNameParts.maiden] gesetzt. */
    fun displayNameInline(firstName: String, parts: LastNameParts): String {
        val core = displayNameCore(firstName, parts)
        // A null or empty maiden name returns the core unchanged, for example "Anna Weber".
        // Otherwise the result is "Anna Weber (Schmidt)".
        val maidenPart = maidenLabel(parts.maiden) ?: return core
        // With an empty core the result is just "(Schmidt)", with no leading space.
        return if (core.isEmpty()) maidenPart else "$core $maidenPart"
    }

    fun maidenLabel(maiden: String?): String? {
        val m = maiden?.takeIf { it.isNotEmpty() } ?: return null
        return "($m)"
    }

    /**
     * Zerlegt den Familiennamen in aktuellen Namen und optionalen Mädchennamen:
     * - [showBirthLastNamePref]: bevorzugt birthLastName, sonst aktueller Familienname.
     * - Weiblich + Partner-Relation mit birthLastName: birthLastName wird nur dann als Mädchenname
     *   angehängt, wenn der Partner den aktuellen Familiennamen trägt und birthLastName nicht mit ihm beginnt.
     * - Weiblich + Partner-Relation ohne birthLastName: aktueller Familienname bevorzugt; sonst Partner-Familienname.
     * - Sonst: aktueller Familienname.
     */
    fun displayLastNameParts(
        gender: Gender?,
        currentLastName: String,
        birthLastName: String?,
        partnerLastName: String?,
        hasSpouseRelation: Boolean,
        showBirthLastNamePref: Boolean = false
    ): LastNameParts {
        // This preference overrides the gender logic and never yields a maiden part.
        if (showBirthLastNamePref) {
            val core = birthLastName?.takeIf { it.isNotEmpty() } ?: currentLastName.takeIf { it.isNotEmpty() } ?: ""
            return LastNameParts(core, null)
        }

        if (gender == Gender.FEMALE && hasSpouseRelation) {
            val birth = birthLastName?.takeIf { it.isNotEmpty() }
            val lastTrim = currentLastName.takeIf { it.isNotEmpty() }

            if (birth == null) {
                return when {
                    lastTrim != null -> LastNameParts(lastTrim, null)
                    !partnerLastName.isNullOrEmpty() -> LastNameParts(partnerLastName, null)
                    else -> LastNameParts("", null)
                }
            }
            // Example: current "Weber", partner "Weber", birth "Schmidt" gives ("Weber",
            // "Schmidt"). Birth "Weber-Schmidt" starts with "Weber", so no maiden part is added.
            // The partner match is case-sensitive, but the prefix test ignores case.
            val shouldAppendBirthAsMaidenPart =
                partnerLastName != null &&
                    partnerLastName == currentLastName &&
                    !birth.startsWith(currentLastName, ignoreCase = true)
            return when {
                shouldAppendBirthAsMaidenPart -> LastNameParts(currentLastName, birth)
                else -> LastNameParts(currentLastName, null)
            }
        }
        // Every other case (not female, null gender, or no partner) ignores birthLastName.
        return LastNameParts(currentLastName, null)
    }

}
