package com.mellevio.nikolasapp.mod_family_tree.model

import kotlinx.datetime.LocalDate

/**
 * Modelo principal de Relación familiar
 */
data class Relationship(
    val id: Int = 0, // ID de la relación
    val person1Id: Int?, // ID de la primera persona
    val person2Id: Int?, // ID de la segunda persona
    
    // Datos de la primera persona - momento de la relación
    val person1FirstName: String? = null,
    val person1LastName: String? = null,
    val person1Nickname: String? = null,
    val person1ConfessionEnum: Confession? = null,
    val person1ConfessionDetail: String? = null,
    val person1NationalityEnum: Nationality? = null,
    val person1NationalityDetail: String? = null,
    val person1Order: Int = 0, // Orden de la persona (0-20)
    
    // Datos de la segunda persona - momento de la relación
    val person2FirstName: String? = null,
    val person2LastName: String? = null,
    val person2Nickname: String? = null,
    val person2ConfessionEnum: Confession? = null,
    val person2ConfessionDetail: String? = null,
    val person2NationalityEnum: Nationality? = null,
    val person2NationalityDetail: String? = null,
    val person2Order: Int = 0, // Orden de la persona (0-20)
    
    val creatorId: Int, // Usuario que creó la relación
    val relationshipType: RelationshipType = RelationshipType.MARRIAGE,
    val startDate: LocalDate? = null,
    val startDatePrecision: DatePrecision = DatePrecision.DAY,
    val endDate: LocalDate? = null,
    val endDatePrecision: DatePrecision = DatePrecision.DAY,
    val startPlace: String? = null,
    val endPlace: String? = null,
    
    // Datos actuales de la persona 1 (último estado conocido)
    val person1CurrentFirstName: String? = null,
    val person1CurrentLastName: String? = null,
    val person1CurrentNickname: String? = null,
    val person1CurrentConfessionEnum: Confession? = null,
    val person1CurrentConfessionDetail: String? = null,
    val person1CurrentNationalityEnum: Nationality? = null,
    val person1CurrentNationalityDetail: String? = null,
    
    // Datos actuales de la persona 2 (último estado conocido)
    val person2CurrentFirstName: String? = null,
    val person2CurrentLastName: String? = null,
    val person2CurrentNickname: String? = null,
    val person2CurrentConfessionEnum: Confession? = null,
    val person2CurrentConfessionDetail: String? = null,
    val person2CurrentNationalityEnum: Nationality? = null,
    val person2CurrentNationalityDetail: String? = null
) {
    /**
     * Obtiene el nombre completo para mostrar (prioriza datos actuales)
     */
    fun getDisplayName(): String {
        // Each field prefers the current value over the one recorded at the relationship, so first
        // and last name may come from different snapshots. A missing part is left out, and the
        // placeholder is used only when the joined text is blank.
        val person1Name = listOfNotNull(
            person1CurrentFirstName ?: person1FirstName,
            person1CurrentLastName ?: person1LastName
        ).joinToString(" ").ifBlank { "****" }
        
        val person2Name = listOfNotNull(
            person2CurrentFirstName ?: person2FirstName,
            person2CurrentLastName ?: person2LastName
        ).joinToString(" ").ifBlank { "****" }
        
        // For example, "Ana Pérez & ****" when the second person's name is blank.
        return "$person1Name & $person2Name"
    }
    
    /**
     * Obtiene los datos de una persona específica (momento de la relación)
     */
    fun getDataForPerson(personId: Int): PersonInRelationship? {
        // The first match wins, so if both ids are equal, person 1's data is always returned. A
        // null id never matches, so this returns null for it.
        return when (personId) {
            person1Id -> PersonInRelationship(
                firstName = person1FirstName,
                lastName = person1LastName,
                nickname = person1Nickname,
                confessionEnum = person1ConfessionEnum,
                confessionDetail = person1ConfessionDetail,
                nationalityEnum = person1NationalityEnum,
                nationalityDetail = person1NationalityDetail
            )
            person2Id -> PersonInRelationship(
                firstName = person2FirstName,
                lastName = person2LastName,
                nickname = person2Nickname,
                confessionEnum = person2ConfessionEnum,
                confessionDetail = person2ConfessionDetail,
                nationalityEnum = person2NationalityEnum,
                nationalityDetail = person2NationalityDetail
            )
            else -> null
        }
    }
    
    /**
     * Establece los datos de una persona específica en el momento de la relación
     */
    fun setDataForPerson(personId: Int, data: PersonInRelationship): Relationship {
        // An id matching neither person returns this same instance unchanged, so callers cannot
        // tell a silent no-op from an update.
        return when (personId) {
            person1Id -> copy(
                person1FirstName = data.firstName,
                person1LastName = data.lastName,
                person1Nickname = data.nickname,
                person1ConfessionEnum = data.confessionEnum,
                person1ConfessionDetail = data.confessionDetail,
                person1NationalityEnum = data.nationalityEnum,
                person1NationalityDetail = data.nationalityDetail
            )
            person2Id -> copy(
                person2FirstName = data.firstName,
                person2LastName = data.lastName,
                person2Nickname = data.nickname,
                person2ConfessionEnum = data.confessionEnum,
                person2ConfessionDetail = data.confessionDetail,
                person2NationalityEnum = data.nationalityEnum,
                person2NationalityDetail = data.nationalityDetail
            )
            else -> this
        }
    }
    
    /**
     * Obtiene el ID de la pareja de una persona
     */
    fun getPartnerId(personId: Int): Int? {
        // Returns null both for an unknown id and when the partner's id is null. If both ids are
        // equal, it returns the same id back.
        return when (personId) {
            person1Id -> person2Id
            person2Id -> person1Id
            else -> null
        }
    }

    /**
     * Obtiene el order de una persona específica
     */
    fun getOrderForPerson(personId: Int): Int {
        // Gives 0 for an unknown id, which looks the same as a stored order of 0.
        return when (personId) {
            person1Id -> person1Order
            person2Id -> person2Order
            else -> 0
        }
    }

    /**
     * Establece el order de una persona específica
     */
    fun withOrderForPerson(personId: Int, order: Int): Relationship {
        // Order is kept in 0..20, so 25 becomes 20 and -3 becomes 0. It is clamped before the id
        // check, even when no person matches.
        val clampedOrder = order.coerceIn(0, 20)
        return when (personId) {
            person1Id -> copy(person1Order = clampedOrder)
            person2Id -> copy(person2Order = clampedOrder)
            else -> this
        }
    }
}
