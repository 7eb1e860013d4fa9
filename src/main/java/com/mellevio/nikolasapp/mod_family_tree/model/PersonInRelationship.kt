package com.mellevio.nikolasapp.mod_family_tree.model

/**
 * Domain model representing person data in a relationship context.
 *
 * - firstName/lastName/nickname are nullable to support persons with no data
 * - Confession and Nationality are optional
 */
data class PersonInRelationship(
    val firstName: String? = null,
    val lastName: String? = null,
    val nickname: String? = null,
    val confessionEnum: Confession? = null,
    val confessionDetail: String? = null,
    val nationalityEnum: Nationality? = null,
    val nationalityDetail: String? = null
) {
    /**
     * Get full name combining first name and last name.
     * Nickname is appended in parentheses if different from first name.
     * Returns an empty string when neither first nor last name is set.
     */
    fun getFullName(): String {
        val parts = listOfNotNull(firstName, lastName)
        // A nickname alone still yields "", because it is only ever appended to a name.
        if (parts.isEmpty()) {
            return ""
        }
        val name = parts.joinToString(" ")
        // Exact, case-sensitive match, so "ana" beside firstName "Ana" is still appended. With
        // firstName null, any nickname is appended, e.g. lastName "Ilić", nickname "Ana" gives
        // "Ilić (Ana)".
        return if (nickname != null && nickname != firstName) {
            "$name ($nickname)"
        } else {
            name
        }
    }

    /**
     * Check if confession was explicitly set (not null).
     */
    fun hasConfessionOverride(): Boolean = confessionEnum != null

    /**
     * Check if nationality was explicitly set (not null).
     */
    fun hasNationalityOverride(): Boolean = nationalityEnum != null

    /**
     * Check if this person has any overrides set.
     */
    fun hasOverrides(): Boolean = hasData()

    /**
     * Check if this person has any data set (non-null name, nickname, confession or nationality).
     */
    fun hasData(): Boolean {
        // Only null counts as unset, so empty strings count as data. The detail fields are
        // ignored.
        return firstName != null ||
               lastName != null ||
               nickname != null ||
               confessionEnum != null ||
               nationalityEnum != null
    }

}
