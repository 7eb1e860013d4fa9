package com.mellevio.nikolasapp.mod_family_tree.model

import kotlinx.datetime.LocalDate
import java.util.regex.Pattern

/**
 * UI Model for displaying a Person node in the family tree.
 * Merges data from Person, Relationship, and PersonInRelationship to show person-specific attributes.
 *
 * This class handles:
 * - Multi-relationship people (people with multiple partnerships)
 * - Family tree layout coordinates
 * - Formatted ID generation and parsing
 */
data class PersonDisplay(
    // Core Data
    val person: Person,

    // Person-specific relationship data (or birth data if no partnership)
    val currentFirstName: String,
    val currentLastName: String,
    val currentNickname: String? = null,
    val currentConfession: String? = null,
    val currentNationality: String? = null,

    // Full Relationship Context
    val activeRelationship: Relationship? = null,

    // Family Relationships (IDs only)
    var fatherId: Int? = null,
    var motherId: Int? = null,
    var partnerId: Int? = null,
    var childrenIds: List<Int> = emptyList(),

    // Layout Coordinates
    var x: Float = 0f,
    var y: Float = 0f,
    var level: Int = 0,

    // Multi-relationship people support
    var instanceNumber: Int = 1,           // 1 for first instance, 2+ for additional appearances
    var originalPersonId: Int? = null,     // Original person ID for ghosting comparisons

    // Relationship context: Description of how this person connects to the focus person or parent
    var relationshipToFocus: String? = null,

    // Relationship context: Gender from the ascendant's perspective for role-appropriate visual design
    var relationshipGender: Gender? = null,

    // Cycle breaking: True when this person's parent relationship is ignored
    var cycleBreak: Boolean = false,

    // Forward-generation rendering: Person should be rendered as a child of parent
    var renderAsChild: Boolean = false
) {
    // Computed properties
    val id: Int get() = person.id
    val formattedId: String get() = formatId(id)
    val gender: Gender get() = person.gender
    val birthDate: LocalDate? get() = person.birthDate
    val creatorId: Int? get() = person.creatorId
    /**
     * A cycle-broken node reports no parent relationship, so walks up the tree stop at it.
     */
    val effectiveParentsRShipId: Int? get() = if (cycleBreak) null else person.parentsRShipId

    // Helper properties
    val isMultipleBirth: Boolean get() = person.isMultipleBirth
    val isRootPerson: Boolean get() = person.isRootPerson()
    val isInstance: Boolean get() = instanceNumber > 1
    /**
     * First instances have no original ID set, so this falls back to their own ID.
     */
    val originalId: Int get() = originalPersonId ?: id

    // TBD placeholder check
    val isTbdPlaceholder: Boolean get() = person.id <= 0 && partnerId != null

    /**
     * An explicit partnerId always wins. Otherwise the partner is looked up from the active
     * relationship, and stays null without one.
     */
    init {
        // Auto-compute partner ID if not provided
        if (partnerId == null) {
            partnerId = activeRelationship?.getPartnerId(person.id)
        }
    }

    /**
     * Convert stored ID to displayable format: XXXX-XXXX
     */
    fun formatId(id: Int): String {
        // The offset keeps the stored ID from showing directly. For example, ID 1 becomes
        // 1,000,001, which is hex F4241 and is shown as "000F-4241".
        val fakeId = id + OFFSET
        return try {
            // A non-negative Int is at most 8 hex digits, so padding to 8 always leaves both
            // 4-character halves filled.
            val hex = fakeId.toString(16).uppercase().padStart(8, '0')
            val first = hex.substring(0, 4)
            val last = hex.substring(4, 8)
            "$first-$last"
        } catch (e: Exception) {
            id.toString()
        }
    }

    companion object {
        // Constant offset added to IDs before formatting
        private const val OFFSET = 1_000_000

        /**
         * Parses XXXX-XXXX format back to stored ID
         */
        fun unformatId(formattedId: String): Int? {
            return try {
                val joined = formattedId.replace("-", "")
                // Any hex string is accepted here, with or without dashes and in either case.
                // Values above Int range throw and yield null, so check the shape first with
                // isValidFormattedId.
                val fakeId = joined.toInt(16)
                // This reverses formatId, so "000F-4241" gives back 1.
                fakeId - OFFSET
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Validates if a formatted ID matches the expected XXXX-XXXX hex pattern
         */
        fun isValidFormattedId(input: String): Boolean {
            val pattern = Pattern.compile("^[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}$")
            return pattern.matcher(input).matches()
        }

        /**
         * Create a PersonDisplay from a Person and their relationship data.
         * Merges person-specific attributes from the active relationship if available.
         */
        fun fromPersonWithRelationships(
            person: Person,
            familyRelationship: Relationship? = null, // The person's parent relationship
            activeRelationship: Relationship? = null, // The specific active relationship for position
            children: List<Person> = emptyList()
        ): PersonDisplay {
            // Extract person-specific data from relationship if available
            val relData = activeRelationship?.getDataForPerson(person.id)

            // Get parent IDs from family relationship
            val fatherId = if (familyRelationship?.let { person.parentsRShipId == it.id } == true) {
                // person1Id is taken as father and person2Id as mother.
                familyRelationship.person1Id
            } else null
            // Parents are filled only when the given relationship is the one this person was born
            // into. Otherwise father and mother both stay null.
            val motherId = if (familyRelationship?.let { person.parentsRShipId == it.id } == true) {
                familyRelationship.person2Id
            } else null

            // Names, confession and nationality come from the active relationship when it has data
            // for this person, and from birth data otherwise. A missing last name becomes an empty
            // string.
            return PersonDisplay(
                person = person,
                currentFirstName = relData?.firstName ?: person.birthFirstName,
                currentLastName = relData?.lastName ?: person.birthLastName ?: "",
                currentNickname = relData?.nickname ?: person.birthNickname,
                currentConfession = relData?.confessionEnum?.name ?: person.confessionEnum.name,
                currentNationality = relData?.nationalityEnum?.name ?: person.nationalityEnum.name,
                activeRelationship = activeRelationship,
                fatherId = fatherId,
                motherId = motherId,
                childrenIds = children.map { it.id }
            )
        }

        /**
         * Creates an empty PersonDisplay representing a total blank slate.
         */
        fun createEmpty(creatorId: Int? = null): PersonDisplay {
            return PersonDisplay(
                person = Person(
                    id = 0,
                    birthFirstName = "",
                    birthLastName = "",
                    gender = Gender.UNSPECIFIED,
                    creatorId = creatorId
                ),
                currentFirstName = "",
                currentLastName = ""
            )
        }

        /**
         * Creates a TBD (To Be Determined) placeholder for a missing partner.
         */
        fun createTbdPlaceholder(
            partnerId: Int,
            gender: Gender = Gender.UNSPECIFIED,
            level: Int = 0,
            creatorId: Int? = null,
            originalPersonId: Int? = null
        ): PersonDisplay {
            return PersonDisplay(
                person = Person(
                    id = 0,
                    birthFirstName = "TBD",
                    birthLastName = "",
                    gender = gender,
                    creatorId = creatorId
                ),
                currentFirstName = "TBD",
                currentLastName = "",
                partnerId = partnerId,
                level = level,
                originalPersonId = originalPersonId
            )
        }
    }
}
