package com.mellevio.nikolasapp.mod_family_tree.avatar

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import kotlinx.datetime.toJavaLocalDate

/**
 * Service für intelligente Avatar-Auswahl basierend auf Level, Alter und Geschlecht
 * 
 * Features:
 * - Automatische Altersschätzung basierend auf Level wenn Geburtsdatum fehlt
 * - Intelligente Schätzung basierend auf Kindern (ältestes Kind + 25 Jahre)
 * - Bevorzugt tatsächliche Geburtsdaten wenn verfügbar
 * - Dynamische Skalierung der Hierarchieebenen basierend auf Baumgröße
 */
class AvatarService {
    
    private val debug = DebugLogger(AvatarService::class)
    
    /**
     * Berechnet das Avatar für eine Person basierend auf Level, Alter und Geschlecht
     * 
     * @param person Die Person, für die das Avatar berechnet werden soll
     * @param maxLevel Das maximale Level im Baum (für dynamische Skalierung)
     * @param avgAge Das Basisalter für Personen auf dem maximalen Level
     * @param allMembers Alle Mitglieder des Baums (für intelligente Altersschätzung)
     * @return ID des passenden Avatars
     */
    fun getAvatarForPerson(
        person: PersonDisplay, 
        maxLevel: Int,
        avgAge: Int = 5,
        allMembers: List<PersonDisplay> = emptyList()
    ): Int {
        debug.log(1) {
            "Avatar angefordert für ${person.currentFirstName} (Level ${person.level}, " +
                "MaxLevel $maxLevel, AvgAge $avgAge)"
        }
        
        // Order of precedence: own birth date, then oldest child, then partner, then level. The
        // result is passed to AvatarConfig as a whole number of years.
        val effectiveAge = calculateEffectiveAge(person, maxLevel, avgAge, allMembers)
        val avatarResId = AvatarConfig.getAvatarForAge(effectiveAge, person.gender)
        
        debug.log(2) {
            "Avatar für ${person.currentFirstName}: Level=${person.level}, " +
                "MaxLevel=$maxLevel, Alter=$effectiveAge, Gender=${person.gender}, " +
                "Avatar=$avatarResId"
        }
        return avatarResId
    }
    
    /**
     * Berechnet das effektive Alter für die Avatar-Auswahl
     * 
     * @param person Die Person
     * @param maxLevel Das maximale Level im Baum
     * @param avgAge Das Basisalter für Personen auf dem maximalen Level
     * @param allMembers Alle Mitglieder des Baums
     * @return Geschätztes Alter in Jahren
     */
    private fun calculateEffectiveAge(
        person: PersonDisplay, 
        maxLevel: Int,
        avgAge: Int,
        allMembers: List<PersonDisplay>
    ): Int {
        // 1. WICHTIGSTE REGEL: Wenn Geburtsdatum vorhanden ist, wird IMMER das Geburtsdatum verwendet
        // Auch wenn das Level nicht passt oder die Hierarchie eigenartig ist
        person.birthDate?.let { birthDate ->
            val age = java.time.Period.between(
                birthDate.toJavaLocalDate(),
                java.time.LocalDate.now()
            ).years
            // A known birth date always wins, even when it contradicts the level. Period.years
            // counts completed years only, so 11 months gives 0.
            return age
        }
        
        // 2. Wenn kein Geburtsdatum verfügbar ist, versuche Schätzung über Kinder
        if (allMembers.isNotEmpty()) {
            // Children are tried before the partner. A child's birth date overrides a partner's
            // known age.
            val estimatedFromChildren = estimateAgeFromChildren(person, allMembers)
            if (estimatedFromChildren != null) {
                debug.log(2) {
                    "Alter für ${person.currentFirstName} aus Kinder-Geburtsdatum abgeleitet: $estimatedFromChildren"
                }
                return estimatedFromChildren
            }
            
            // 3. Wenn keine Kinder verfügbar sind, versuche Schätzung über Partner
            val estimatedFromPartner = estimateAgeFromPartner(person, allMembers)
            if (estimatedFromPartner != null) {
                debug.log(2) {
                    "Alter für ${person.currentFirstName} vom Partner abgeleitet: $estimatedFromPartner"
                }
                return estimatedFromPartner
            }
        }
        
        // 4. Wenn weder Kinder noch Partner verfügbar sind, verwende dynamische Schätzung basierend auf Level und Baumgröße
        return estimateAgeByLevel(person, maxLevel, avgAge)
    }
    
    /**
     * Schätzt das Alter basierend auf Level und dynamischer Baumgröße
     */
    private fun estimateAgeByLevel(person: PersonDisplay, maxLevel: Int, avgAge: Int): Int {
        // Basis-Altersschätzung: Personen auf dem maximalen Level sind baseAge Jahre alt, 0 wird durch 5 ersetzt
        val baseAge = if (avgAge == 0) 5 else avgAge
        
        // Jede Ebene ist 25 Jahre jünger als die vorherige
        val ageDiff = 25
        
        // Level distance times 25 years is added to the base age. Example: maxLevel 3, level 1,
        // avgAge 5 gives 5 + 2 * 25 = 55.
        val ageOffset = (maxLevel - person.level) * ageDiff
        val estimatedAge = baseAge + ageOffset
        
        debug.log(3) {
            "Level-Schätzung für ${person.currentFirstName}: MaxLevel=$maxLevel, Level=" +
                "${person.level}, AvgAge=$baseAge, Alter=$estimatedAge"
        }
        
        return estimatedAge
    }
    
    /**
     * Schätzt das Alter basierend auf Kindern
     * Nimmt das älteste Kind und fügt 25 Jahre hinzu
     */
    private fun estimateAgeFromChildren(person: PersonDisplay, allMembers: List<PersonDisplay>): Int? {
        // Finde alle Kinder basierend auf rshipId Beziehungen (Eltern-Kind-Beziehungen)
        val myRelationships = allMembers
            .filter { it.id == person.id }
            .mapNotNull { it.activeRelationship?.id }
        
        // Finde auch Partner-Beziehungen (wenn diese Person ein Partner ist)
        val partnerRelationships = allMembers
            .filter { it.partnerId == person.id }
            .mapNotNull { it.activeRelationship?.id }
        
        // Kombiniere alle Beziehungen
        val allRelationships = (myRelationships + partnerRelationships).toSet()
        
        // The set also holds the active relationships of members whose partnerId points to this
        // person. A partner's children therefore count even if this person has no active
        // relationship of their own.
        if (allRelationships.isNotEmpty()) {
            // Verwende parentsRShipId um die Eltern-Beziehung zu bestimmen
            val children = allMembers.filter { member ->
                allRelationships.contains(member.person.parentsRShipId) && 
                member.birthDate != null
            }
            
            // The earliest birth date is the oldest child. The filter above already drops null
            // dates, so mapNotNull here only narrows the type.
            val oldestChildBirthDate = children
                .mapNotNull { it.birthDate }
                .minOrNull()
            
            if (oldestChildBirthDate != null) {
                val oldestChildAge = java.time.Period.between(
                    oldestChildBirthDate.toJavaLocalDate(),
                    java.time.LocalDate.now()
                ).years
                
                // The oldest child's age plus 25 years. Example: oldest child aged 30 gives 55.
                val estimatedAge = oldestChildAge + 25
                debug.log(3) {
                    "Kinder-Schätzung für ${person.currentFirstName}: ältestes Kind geb. $oldestChildBirthDate (${oldestChildAge}J), geschätztes Alter: $estimatedAge"
                }
                return estimatedAge
            }
        }
        
        // Null is returned when there are no relationships or no child with a birth date. The
        // caller then tries the partner.
        return null
    }
    
    /**
     * Schätzt das Alter basierend auf dem Partner
     * Verwendet das Geburtsdatum des Partners wenn verfügbar
     */
    private fun estimateAgeFromPartner(person: PersonDisplay, allMembers: List<PersonDisplay>): Int? {
        val partnerId = person.partnerId
        // Without a partnerId there is nothing to derive from.
        if (partnerId == null) return null
        
        // A partner who is not in allMembers gives null, and the caller falls back to the level
        // estimate.
        val partner = allMembers.find { it.id == partnerId }
        if (partner == null) return null
        
        // Verwende das Geburtsdatum des Partners wenn verfügbar
        partner.birthDate?.let { partnerBirthDate ->
            val partnerAge = java.time.Period.between(
                partnerBirthDate.toJavaLocalDate(),
                java.time.LocalDate.now()
            ).years
            
            debug.log(3) {
                "Partner-Schätzung für ${person.currentFirstName}: Partner ${partner.currentFirstName} ist ${partnerAge}J"
            }
            // The partner's age is used unchanged, with no generation offset.
            return partnerAge
        }
        
        return null
    }

    companion object

}
