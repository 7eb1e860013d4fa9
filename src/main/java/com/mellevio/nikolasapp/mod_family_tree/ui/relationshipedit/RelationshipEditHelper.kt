/*
 * Builds display strings for the relationship editor: a person's full name with an optional
 * father-derived initial, and a "name and name" or "name with unknown partner" label for a couple.
 * It also walks the data service from a person to the male member of that person's parents
 * relationship to produce a FatherInfo. The two getRelationshipDisplayText overloads share one
 * rule: when a source person is given, that person's name comes first. Without a source person, a
 * male partner's name comes first. Display text is pulled from string resources through the
 * supplied Context.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import android.content.Context

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.language.SerbianTextUtils
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

object RelationshipEditHelper {
    /**
     * Only non-blank parts are kept, so missing pieces leave no double spaces. For example, "Ana"
     * with last name "Ilić" and no father id gives "Ana Ilić", and all-null input gives an empty
     * string.
     */
    fun formatFullName(
        firstName: String?,
        selectedFatherId: Int?,
        lastName: String?,
        fatherInfoMap: Map<Int, FatherInfo>
    ): String {
        val parts = mutableListOf<String>()
        if (firstName != null && firstName.isNotBlank()) parts.add(firstName)
        if (selectedFatherId != null) {
            // An id with no entry in the map yields null here, and then no initial is added.
            val fatherInfo = fatherInfoMap[selectedFatherId]
            val fatherInit = getFathersInitial(fatherInfo)
            if (fatherInit != null) parts.add(fatherInit)
        }
        if (lastName != null && lastName.isNotBlank()) parts.add(lastName)
        return parts.joinToString(" ")
    }

    /**
     * A null info or a null or blank first name returns null. Otherwise the initial comes from
     * SerbianTextUtils, which also takes the father's mother tongue.
     */
    fun getFathersInitial(fatherInfo: FatherInfo?): String? {
        if (fatherInfo == null || fatherInfo.firstName.isNullOrBlank()) return null
        return SerbianTextUtils.INSTANCE.getMiddleInitial(fatherInfo.firstName, fatherInfo.motherTongue)
    }

    /**
     * When sourcePersonId is given, the gender arguments for person1 and person2 are ignored. Only
     * otherPersonGender then chooses the unknown-partner wording.
     */
    fun getRelationshipDisplayText(
        relationship: Relationship,
        sourcePersonId: Int?,
        otherPersonGender: Gender?,
        person1Name: String,
        person2Name: String,
        person1Gender: Gender?,
        person2Gender: Gender?,
        context: Context
    ): String {
        return if (sourcePersonId == null) {
            val person1Id = relationship.person1Id
            val person2Id = relationship.person2Id
            // Only person2 is linked by id. A non-blank person1Name still gives a two-name label,
            // with person2 first only if person2 is male.
            if (person1Id == null && person2Id != null) {
                if (person1Name.isNotBlank()) {
                    if (person2Gender == Gender.MALE) {
                        context.getString(R.string.name_and_name, person2Name, person1Name)
                    } else {
                        context.getString(R.string.name_and_name, person1Name, person2Name)
                    }
                }
                else when (person2Gender) {
                    // Note the crossover: a known male partner gets the "unknown female partner"
                    // string and a known female gets the "unknown male partner" string.
                    Gender.MALE -> context.getString(R.string.name_with_unknown_female_partner, person2Name)
                    Gender.FEMALE -> context.getString(R.string.name_with_unknown_male_partner, person2Name)
                    else -> context.getString(R.string.name_with_unknown_partner, person2Name)
                }
            } else if (person2Id == null && person1Id != null) {
                if (person2Name.isNotBlank()) {
                    if (person1Gender == Gender.MALE) {
                        context.getString(R.string.name_and_name, person1Name, person2Name)
                    } else {
                        context.getString(R.string.name_and_name, person2Name, person1Name)
                    }
                }
                else when (person1Gender) {
                    Gender.MALE -> context.getString(R.string.name_with_unknown_female_partner, person1Name)
                    Gender.FEMALE -> context.getString(R.string.name_with_unknown_male_partner, person1Name)
                    else -> context.getString(R.string.name_with_unknown_partner, person1Name)
                }
            } else {
                if (person1Gender == Gender.MALE) {
                    context.getString(R.string.name_and_name, person1Name, person2Name)
                } else if (person2Gender == Gender.MALE) {
                    context.getString(R.string.name_and_name, person2Name, person1Name)
                } else {
                    context.getString(R.string.name_and_name, person1Name, person2Name)
                }
            }
        } else {
            val person1Id = relationship.person1Id
            // The source person is person1 and person2 has no id. The label leads with person1Name
            // whether or not person2Name is blank.
            if (person1Id != null && person1Id == sourcePersonId && relationship.person2Id == null) {
                if (person2Name.isNotBlank()) {
                    context.getString(R.string.name_and_name, person1Name, person2Name)
                } else {

                when (otherPersonGender) {
                    Gender.MALE -> context.getString(R.string.name_with_unknown_female_partner, person1Name)
                    Gender.FEMALE -> context.getString(R.string.name_with_unknown_male_partner, person1Name)
                    else -> context.getString(R.string.name_with_unknown_partner, person1Name)
                }
                }
            } else if (relationship.person2Id != null && relationship.person2Id == sourcePersonId && relationship.person1Id == null) {
                if (person1Name.isNotBlank()) {
                    context.getString(R.string.name_and_name, person2Name, person1Name)
                } else {
                when (otherPersonGender) {
                    Gender.MALE -> context.getString(R.string.name_with_unknown_female_partner, person2Name)
                    Gender.FEMALE -> context.getString(R.string.name_with_unknown_male_partner, person2Name)
                    else -> context.getString(R.string.name_with_unknown_partner, person2Name)
                }
                }
            } else {
                // If the source id matches neither side, the result still falls to person2Name
                // first.
                if (relationship.person1Id == sourcePersonId) context.getString(R.string.name_and_name, person1Name, person2Name) else context.getString(R.string.name_and_name, person2Name, person1Name)
            }
        }
    }

    /**
     * Each step returns null when its lookup fails: the person for fatherId, that person's
     * parentsRShipId, or the relationship record. The calls are sequential suspend calls.
     */
    suspend fun loadFatherInfo(
        fatherId: Int,
        familyTreeDataService: FamilyTreeDataService
    ): FatherInfo? {
        val father = familyTreeDataService.getPersonByIdAsync(fatherId) ?: return null
        val parentsRelId = father.parentsRShipId
        if (parentsRelId == null) return null
        val relationship = familyTreeDataService.getRelationshipById(parentsRelId) ?: return null
        val fatherNode = relationship.person1Id?.let { familyTreeDataService.getPersonByIdAsync(it) }
        val motherNode = relationship.person2Id?.let { familyTreeDataService.getPersonByIdAsync(it) }
        // person1 is checked before person2, so if both parents are MALE, person1 wins. If neither
        // is MALE, the result is null.
        val fatherInfo = when {
            fatherNode?.gender == Gender.MALE -> fatherNode
            motherNode?.gender == Gender.MALE -> motherNode
            else -> null
        }
        // FatherInfo is built from the birth first name and the mother-tongue enum, not from any
        // current name.
        return if (fatherInfo != null) FatherInfo(fatherInfo.birthFirstName, fatherInfo.motherTongueEnum) else null
    }

    /**
     * This overload behaves the same as the sourcePersonId branch of the longer overload, but
     * needs no per-person genders.
     */
    fun getRelationshipDisplayText(
        relationship: Relationship,
        sourcePersonId: Int,
        otherPersonGender: Gender?,
        person1Name: String,
        person2Name: String,
        context: Context
    ): String {
        val person1Id = relationship.person1Id
        return if (person1Id != null && person1Id == sourcePersonId && relationship.person2Id == null) {
            // Other person is unknown (source person is person1)
            if (person2Name.isNotBlank()) {
                context.getString(R.string.name_and_name, person1Name, person2Name)
            } else {

            when (otherPersonGender) {
                Gender.MALE -> context.getString(R.string.name_with_unknown_female_partner, person1Name)
                Gender.FEMALE -> context.getString(R.string.name_with_unknown_male_partner, person1Name)
                else -> context.getString(R.string.name_with_unknown_partner, person1Name)
            }
            }
        } else if (relationship.person2Id != null && relationship.person2Id == sourcePersonId && relationship.person1Id == null) {
            // Other person is unknown (source person is person2)
            if (person1Name.isNotBlank()) {
                context.getString(R.string.name_and_name, person2Name, person1Name)
            } else {
            when (otherPersonGender) {
                Gender.MALE -> context.getString(R.string.name_with_unknown_female_partner, person2Name)
                Gender.FEMALE -> context.getString(R.string.name_with_unknown_male_partner, person2Name)
                else -> context.getString(R.string.name_with_unknown_partner, person2Name)
            }
            }
        } else {
            // When neither id matches sourcePersonId, person2Name is placed first.
            if (relationship.person1Id == sourcePersonId) context.getString(R.string.name_and_name, person1Name, person2Name) else context.getString(R.string.name_and_name, person2Name, person1Name)
        }
    }
}
