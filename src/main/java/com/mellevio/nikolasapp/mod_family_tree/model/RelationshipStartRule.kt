package com.mellevio.nikolasapp.mod_family_tree.model

import kotlinx.serialization.Serializable

/**
 * The partner-protection rule:
 *   filter to events whose type is in [RelationshipType.startEventTypes];
 *   sort by (type=="GENERIC_EVENT" last, has-date first, date asc, id asc);
 *   pick the first.
 */
object RelationshipStartRule {
    @Serializable
    data class Candidate(val id: Int, val type: String, val date: String? = null)

    fun effectiveStartId(candidates: List<Candidate>): Int? {
        /**
         * Type matching ignores the candidate's letter case; enum names are matched as written.
         */
        val eligible = candidates.filter { c ->
            RelationshipType.startEventTypes.any { it.name == c.type.uppercase() }
        }
        if (eligible.isEmpty()) return null
        /**
         * Dates compare as plain text; null and empty dates both sort after dated ones.
         */
        return eligible.sortedWith(
            compareBy(
                { it.type.uppercase() == "GENERIC_EVENT" },
                { it.date.isNullOrEmpty() },
                { it.date ?: "" },
                { it.id }
            )
        ).first().id
    }

    fun isProtectedStart(eventId: Int, candidates: List<Candidate>): Boolean =
        effectiveStartId(candidates) == eventId
}
