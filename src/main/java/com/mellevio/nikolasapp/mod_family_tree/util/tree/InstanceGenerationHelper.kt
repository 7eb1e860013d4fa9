/*
 * Expands a flat list of people into display entries for a family-tree layout. Each person with
 * relationships becomes one entry per relationship, and each person without relationships stays a
 * single entry. Parent relationships with a missing member get placeholder entries.
 * generateInstancesAndTbds drives the whole pass: it fills father and mother IDs through
 * fillParentIds and determineParentGenders, then groups relationships by participant and builds
 * instances in createInstancesForPerson. Unless bypassGenderLimit is set, it then asks
 * createTbdPlaceholders for placeholders, which relies on guessPartnerGender and
 * isParentRelTypeNone. The only state kept between calls is nextTbdId, which keeps counting down,
 * so repeated calls on one helper never reuse a placeholder ID.
 */
package com.mellevio.nikolasapp.mod_family_tree.util.tree

import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger
import com.mellevio.nikolasapp.mod_core.platform.platformLogger
import com.mellevio.nikolasapp.mod_core.platform.section
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.Language
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.util.RelationshipOrderSorter

/**
 * Hilfsklasse für die Instanzen- und TBD-Generierung
 */
class InstanceGenerationHelper {

    private val debug: PlatformLogger = platformLogger(InstanceGenerationHelper::class)

    // TBD-Platzhalter erhalten fortlaufend negative IDs
    private var nextTbdId = -1

    /**
     * Generiert Instanzen für alle Personen und erstellt TBD-Platzhalter
     * @param bypassGenderLimit true = TBD-Generierung überspringen (für Gender-Modus)
     */
    fun generateInstancesAndTbds(
        persons: List<PersonDisplay>,
        relationships: List<Relationship>,
        bypassGenderLimit: Boolean = false
    ): List<PersonDisplay> = debug.section(2, "INSTANZEN_GENERIERUNG") {

        debug.log(2) { "🔄 Generiere Instanzen für ${persons.size} Personen und ${relationships.size} Beziehungen" }

        // Result list: entries appear in the order of the input persons, with all placeholders
        // appended at the end.
        val extendedList = mutableListOf<PersonDisplay>()
        // associateBy keeps the last entry when two persons share an ID.
        val personsById = persons.associateBy { it.id }
        // Only IDs of people with relationships are recorded here, so a duplicated person with
        // relationships is expanded once. A duplicated person without relationships is added every
        // time it appears.
        val processedPersons = mutableSetOf<Int>()

        // Phase 0: Ermittle Eltern-IDs für alle Personen aus Beziehungen
        val personsWithParents = persons.map { person ->
            fillParentIds(person, personsById, relationships)
        }

        // Build map of relationships per person
        val relationshipsByPerson = mutableMapOf<Int, MutableList<Relationship>>()
        // Each relationship is filed under both participants, and null IDs are skipped. A
        // relationship whose person1Id equals person2Id is listed twice for that person and yields
        // two instances.
        relationships.forEach { rel ->
            rel.person1Id?.let { id ->
                relationshipsByPerson.getOrPut(id) { mutableListOf() }.add(rel)
            }
            rel.person2Id?.let { id ->
                relationshipsByPerson.getOrPut(id) { mutableListOf() }.add(rel)
            }
        }

        // Phase 1: Generate instances for persons with relationships
        for (person in personsWithParents) {
            if (person.id in processedPersons) continue

            // Example: person 5 in relationships r1 (5,7) and r2 (9,5) receives both, and later
            // gets two instances.
            val personRels = relationshipsByPerson[person.id] ?: emptyList()

            // A person without relationships keeps its original entry, including its existing
            // instanceNumber and partnerId.
            if (personRels.isEmpty()) {
                // Person without relationships
                extendedList.add(person)
                debug.log(3) { "Person ${person.id} (${person.currentFirstName}) ohne Beziehungen hinzugefügt" }
            } else {
                // Generate instances for each relationship
                createInstancesForPerson(person, personRels, extendedList)
                processedPersons.add(person.id)
            }
        }

        // Phase 2: Create TBD placeholders (skip if in Gender mode)
        val tbdPersons = if (bypassGenderLimit) {
            debug.log(2) { "⏭️ TBD-Generierung übersprungen (Gender-Modus)" }
            emptyList<PersonDisplay>()
        } else {
            // Must run after phase 1, because placeholders are decided from the entries already in
            // extendedList.
            createTbdPlaceholders(extendedList, relationships, personsById)
        }
        extendedList.addAll(tbdPersons)

        debug.log(2) { "✅ Instanzen-Generierung abgeschlossen: ${extendedList.size} Personen (inkl. ${tbdPersons.size} TBDs)" }

        debug.section(3, "INSTANZEN_DETAILS") {
            // Only second and later instances count as additional. Placeholders always have
            // instanceNumber 1, so they are not counted here.
            val additionalInstances = extendedList.count { it.instanceNumber > 1 }
            val tbdCount = extendedList.count { it.isTbdPlaceholder }
            debug.log(3) { "Original Personen: ${persons.size}" }
            debug.log(3) { "Zusätzliche Instanzen: $additionalInstances" }
            debug.log(3) { "TBD-Platzhalter: $tbdCount" }
            debug.log(3) { "Gesamt: ${extendedList.size}" }
        }

        extendedList
    }

    /**
     * Erstellt eine Instanz pro Beziehung der Person
     * Mutiert extendedList
     */
    private fun createInstancesForPerson(
        person: PersonDisplay,
        personRels: List<Relationship>,
        extendedList: MutableList<PersonDisplay>
    ) {

        // Incremented before each use, so the first instance is numbered 1.
        var instanceNumber = 0
        debug.log(3) { "Erstelle ${personRels.size} Instanzen für Person ${person.id} (${person.currentFirstName})" }

        // Sortiere Beziehungen nach der korrekten Position für diese Person
        val sortedRelationships = RelationshipOrderSorter.sortForPerson(person.id, personRels)

        debug.log(4) {
            "Sort order for person ${person.id}: ${sortedRelationships.joinToString(", ") { 
                "rel#${it.id}(order=${it.getOrderForPerson(person.id)})" 
            }}"
        }

        // Instances are numbered in sorted order, so instanceNumber follows the order returned by
        // RelationshipOrderSorter.
        for (rel in sortedRelationships) {

            instanceNumber++
            val partnerId = rel.getPartnerId(person.id)
            // Per-relationship name data, for example a name used only in that relationship. Each
            // of first name, last name and nickname falls back separately to the person's current
            // value when it is null.
            val tempDisplay = rel.getDataForPerson(person.id)

            // Verwende Beziehungsdaten falls verfügbar, sonst Person-Daten

            val newInstance = PersonDisplay(
                person = person.person,
                currentFirstName = tempDisplay?.firstName ?: person.currentFirstName,
                currentLastName = tempDisplay?.lastName ?: person.currentLastName,
                currentNickname = tempDisplay?.nickname ?: person.currentNickname,
                activeRelationship = rel, // Speichere die Beziehung dieser Instanz
                fatherId = person.fatherId,
                motherId = person.motherId,
                partnerId = partnerId,
                x = person.x,
                y = person.y,
                level = person.level,
                instanceNumber = instanceNumber
            )

            // The instances share the same person object, parent IDs, coordinates and level. They
            // differ only in names, activeRelationship, partnerId and instanceNumber.
            extendedList.add(newInstance)
            debug.log(3) { "  Instanz $instanceNumber (ID bleibt ${person.id}): Partner=$partnerId, Beziehung#${rel.id}, Name='${newInstance.currentFirstName} ${newInstance.currentLastName}'" }

        }

    }

    /**
     * Erstellt TBD-Platzhalter wo Partner fehlen
     */
    private fun createTbdPlaceholders(
        extendedList: List<PersonDisplay>,
        relationships: List<Relationship>,
        personsById: Map<Int, PersonDisplay>
    ): List<PersonDisplay> = buildList {

        // Holds every present ID, covering both expanded instances and persons without
        // relationships. Several instances of one person collapse into one ID.
        val presentIds = extendedList.map { it.id }.toSet()

        debug.log(3) { "Prüfe auf fehlende Partner in Eltern-Beziehungen" }

        // ✅ Prüfe nur Eltern-Beziehungen (nicht ALLE Beziehungen)
        val parentRelIds = extendedList
            .mapNotNull { it.person.parentsRShipId }
            .toSet()

        // Parent relationship IDs come from all entries and are de-duplicated, so each
        // relationship is checked once however many children or instances point to it. IDs missing
        // from relationships are skipped.
        parentRelIds.forEach { parentRelId ->

            val parentRel = relationships.find { it.id == parentRelId } ?: return@forEach

            // A null member ID is never in presentIds, so it counts as missing. When both members
            // are present, no when-branch matches and nothing is added.
            val hasPerson1 = parentRel.person1Id in presentIds
            val hasPerson2 = parentRel.person2Id in presentIds

            // Kinder dieser Eltern-Beziehung für die RelType-Prüfung
            val relevantChildren = extendedList.filter { 
                // Every instance of a child matches, so one child can appear several times. This
                // does not change the result of the any-check in isParentRelTypeNone.
                it.person.parentsRShipId == parentRelId 
            }

            when {
                // Nur Person1 vorhanden → Erstelle TBD für Person2
                hasPerson1 && !hasPerson2 -> {
                    // The present parent's gender is flipped for the placeholder. Example: person1
                    // MALE yields a FEMALE placeholder at position 2.
                    val partner = extendedList.find { it.id == parentRel.person1Id }
                    val guessedGender = guessPartnerGender(partner)

                    // If any child marks that parent link as NONE, no placeholder is made. An
                    // UNSPECIFIED guess never matches, so the placeholder is then always created.
                    if (isParentRelTypeNone(relevantChildren, guessedGender)) {
                        debug.log(3) { "TBD übersprungen für Person2 in Beziehung $parentRelId (RelType=NONE)" }
                    } else {
                        add(createTbdForRelationship(parentRel, 2, guessedGender))
                        debug.log(3) { "TBD erstellt für fehlende Person2 in Beziehung $parentRelId" }
                    }
                }

                // Nur Person2 vorhanden → Erstelle TBD für Person1
                hasPerson2 && !hasPerson1 -> {
                    // Mirror of the case above: the placeholder takes position 1, with the gender
                    // opposite to person2's.
                    val partner = extendedList.find { it.id == parentRel.person2Id }
                    val guessedGender = guessPartnerGender(partner)

                    if (isParentRelTypeNone(relevantChildren, guessedGender)) {
                        debug.log(3) { "TBD übersprungen für Person1 in Beziehung $parentRelId (RelType=NONE)" }
                    } else {
                        add(createTbdForRelationship(parentRel, 1, guessedGender))
                        debug.log(3) { "TBD erstellt für fehlende Person1 in Beziehung $parentRelId" }
                    }
                }

                // Beide fehlen → Erstelle TBDs basierend auf Eltern-Typen
                !hasPerson1 && !hasPerson2 -> {
                    // Beide möglichen Eltern prüfen
                    val fatherCheck = isParentRelTypeNone(relevantChildren, Gender.MALE)
                    // Both members are missing, so the placeholder genders are fixed by position:
                    // father at position 1, mother at position 2.
                    val motherCheck = isParentRelTypeNone(relevantChildren, Gender.FEMALE)

                    val fatherTbd = if (!fatherCheck) {
                        createTbdForRelationship(parentRel, 1, Gender.MALE)
                    } else {
                        debug.log(3) { "TBD übersprungen für Vater in Beziehung $parentRelId (RelType=NONE)" }
                        null
                    }

                    val motherTbd = if (!motherCheck) {
                        createTbdForRelationship(parentRel, 2, Gender.FEMALE)
                    } else {
                        debug.log(3) { "TBD übersprungen für Mutter in Beziehung $parentRelId (RelType=NONE)" }
                        null
                    }

                    // Füge TBDs hinzu (wenn sie nicht null sind)
                    if (fatherTbd != null) add(fatherTbd)
                    if (motherTbd != null) add(motherTbd)

                    // Warns only when at least one placeholder was actually created.
                    if (!fatherCheck || !motherCheck) {
                        debug.warn { "Partner fehlen in Eltern-Beziehung $parentRelId (father=${if(fatherCheck) "NONE" else "TBD"}, mother=${if(motherCheck) "NONE" else "TBD"})" }
                    }
                }
            }
        }
    }

    /**
     * Erstellt einen einzelnen TBD-Platzhalter für eine Beziehung
     * @param position 1 = Platzhalter für person1, 2 = Platzhalter für person2
     */
    private fun createTbdForRelationship(
        parentRel: Relationship,
        position: Int,
        gender: Gender
    ): PersonDisplay {
        // Post-decrement: the first placeholder gets -1, the next -2, continuing across calls
        // because the counter is never reset.
        val tbdId = nextTbdId--
        // Partner des Platzhalters ist die jeweils andere Person der Beziehung
        val partnerId = if (position == 1) parentRel.person2Id else parentRel.person1Id

        debug.log(3) { "🆕 TBD erstellt: position=$position, relId=${parentRel.id}, person1Id=${parentRel.person1Id}, person2Id=${parentRel.person2Id}, => partnerId=$partnerId, tbdId=$tbdId, gender=$gender" }

        // The placeholder's gender comes from the caller, its creatorId from the relationship, and
        // all other enums are UNKNOWN.
        val tbdPerson = Person(
            tbdId,
            birthFirstName = "TBD",
            birthLastName = "",
            confessionEnum = Confession.UNKNOWN,
            nationalityEnum = Nationality.UNKNOWN,
            motherTongueEnum = Language.UNKNOWN,
            gender = gender,
            creatorId = parentRel.creatorId
        )

        // The placeholder's activeRelationship is the parent relationship itself, and it has no
        // parent IDs. partnerId is the other member's ID, which may be null or absent from the
        // list.
        val tbdDisplay = PersonDisplay(
            tbdPerson,
            "TBD",
            "",
            null,
            activeRelationship = parentRel,
            fatherId = null,
            motherId = null,
            partnerId = partnerId,
            x = 0f,
            y = 0f,
            level = -1,
            instanceNumber = 1
        )

        // Logs the derived isTbdPlaceholder flag, so the placeholder can be checked in the output.
        debug.log(3) { "✅ TBD-Check: isTbdPlaceholder=${tbdDisplay.isTbdPlaceholder}, birthLastName='${tbdDisplay.person.birthLastName}', partnerId=${tbdDisplay.partnerId}" }
        return tbdDisplay
    }

    /**
     * Bestimmt Vater- und Mutter-IDs anhand der tatsächlichen Geschlechter
     *
     * @param person1 PersonDisplay für erste Person in Beziehung
     * @param person2 PersonDisplay für zweite Person in Beziehung
     * @param parentRel Beziehung der Eltern (für die Fallback-Reihenfolge)
     * @return Pair(fatherId, motherId)
     */
    private fun determineParentGenders(
        person1: PersonDisplay?,
        person2: PersonDisplay?,
        parentRel: Relationship
    ): Pair<Int?, Int?> {

        // Branch order matters. Example: person1 FEMALE and person2 MALE yield (person2.id,
        // person1.id). Two parents of the same or an unspecified gender fall through to the
        // fallback.
        return when {
            // Standard: male/female
            person1?.gender == Gender.MALE && person2?.gender == Gender.FEMALE ->
                Pair(person1.id, person2.id)

            // Umgekehrt: female/male
            person1?.gender == Gender.FEMALE && person2?.gender == Gender.MALE ->
                Pair(person2.id, person1.id)

            // Nur einer vorhanden
            person1 != null && person2 == null ->
                if (person1.gender == Gender.MALE)
                    // With only one member known, any gender other than MALE is treated as the
                    // mother, and the other member's ID is dropped.
                    Pair(person1.id, null)
                else
                    Pair(null, person1.id)

            person1 == null && person2 != null ->
                if (person2.gender == Gender.MALE)
                    Pair(person2.id, null)
                else
                    Pair(null, person2.id)

            // Fallback: im Zweifel person1 = Vater, person2 = Mutter
            else -> {
                debug.log(4) { "Geschlechter nicht eindeutig - verwende Reihenfolge aus Beziehung" }
                // Also used when neither member is in personsById, so the returned IDs may point
                // to people not in the list.
                Pair(parentRel.person1Id, parentRel.person2Id)
            }
        }
    }

    /**
     * Füllt fatherId/motherId in PersonDisplay basierend auf Beziehung
     */
    private fun fillParentIds(
        person: PersonDisplay,
        personsById: Map<Int, PersonDisplay>,
        relationships: List<Relationship>
    ): PersonDisplay {

        val parentRelId = person.person.parentsRShipId
        // A person without a parent relationship is returned unchanged.
        if (parentRelId == null) return person

        // Linear search over all relationships for each person.
        val parentRel = relationships.find { it.id == parentRelId }
        if (parentRel == null) {
            debug.warn { "Eltern-Beziehung $parentRelId für Person ${person.id} nicht gefunden" }
            return person
        }

        // Bestimme Vater und Mutter nach Geschlecht
        val person1 = personsById[parentRel.person1Id]
        val person2 = personsById[parentRel.person2Id]
        val genders = determineParentGenders(person1, person2, parentRel)

        val fatherId = genders.first
        val motherId = genders.second

        debug.log(4) { "Person ${person.id}: Eltern aus Beziehung $parentRelId - Vater=$fatherId, Mutter=$motherId" }

        // Returns a modified copy; the input entry is not changed.
        return person.copy(fatherId = fatherId, motherId = motherId)
    }

    /**
     * Schätzt das Geschlecht eines Partners basierend auf PersonDisplay
     */
    private fun guessPartnerGender(partner: PersonDisplay?): Gender {
        // A null partner or a gender other than MALE or FEMALE gives UNSPECIFIED.
        return when (partner?.gender) {
            Gender.MALE -> Gender.FEMALE
            Gender.FEMALE -> Gender.MALE
            else -> Gender.UNSPECIFIED
        }
    }

    /**
     * Prüft, ob ein bestimmter Parent-Typ bei einem der Kinder auf NONE gesetzt ist
     * @param childrenDisplays Liste der Kinder in einer Eltern-Familie
     * @param parentGender Geschlecht des fehlenden Partners (MALE oder FEMALE)
     * @return true wenn der entsprechende parentRelType NONE ist
     */
    private fun isParentRelTypeNone(
        childrenDisplays: List<PersonDisplay>,
        parentGender: Gender
    ): Boolean {
        // Never true when called from createTbdPlaceholders, since each checked relationship ID
        // was taken from some entry's parentsRShipId.
        if (childrenDisplays.isEmpty()) return false

        // One child is enough. Example: if one of three children has fatherRelType NONE, no father
        // placeholder is made for any of them.
        return when (parentGender) {
            Gender.MALE -> {
                childrenDisplays.any { childDisplay ->
                    childDisplay.person.fatherRelType == ParentChildRelationType.NONE
                }
            }
            Gender.FEMALE -> {
                childrenDisplays.any { childDisplay ->
                    childDisplay.person.motherRelType == ParentChildRelationType.NONE
                }
            }
            else -> false
        }
    }
}
