/*
 * Holds an in-memory family tree of demo persons and relationships for the app's demo mode, loaded
 * from FamilyTreeDemoDataProvider in the current demo language. Every person and relationship
 * method first calls initializeDemoData. That call fills the two mutable caches on first use and
 * replaces them whenever the demo language changes, so edits made through add, update and delete
 * last only until the next reload or the end of the process. The ID counters are set from the
 * loaded data and advanced by getNextPersonId and getNextRelationshipId. The tree methods build
 * their answer from fixed values and store nothing. One instance is shared through getInstance.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import android.util.Log
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguage
import com.mellevio.nikolasapp.mod_family_tree.data.demo.FamilyTreeDemoDataProvider
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

/**
 * Demo-Repository für Family Tree Module
 *
 * Stellt temporäre Demo-Daten bereit.
 * Diese werden nicht gespeichert und nur im Speicher gehalten.
 *
 * Nutzt Demo-Daten aus FamilyTreeDemoDataProvider.
 */
class FamilyTreeDemoRepository private constructor(private val context: Context) {

    // Demo-Modus: Immer creator_id = 0
    private val DEMO_CREATOR_ID = 0
    /**
     * The single tree ID, used for the listing in getDemoFamilyTrees and returned by
     * createDemoFamilyTree.
     */
    private val DEMO_TREE_ID = 0

    private val debug = DebugLogger(FamilyTreeDemoRepository::class)

    // Demo-Daten werden im RAM gehalten (nicht persistent)
    private var demoCacheLanguage: AppLanguage? = null
    /**
     * Null until the first load; this null check and the language comparison together decide
     * whether initializeDemoData reloads.
     */
    private var demoPersonsCache: MutableList<Person>? = null
    private var demoRelationshipsCache: MutableList<Relationship>? = null
    /**
     * These starting values apply only until the first load, which overwrites both counters.
     */
    private var nextPersonId = 100
    private var nextRelationshipId = 50

    private fun initializeDemoData() {
        val currentLanguage = AppLanguage.fromCode(
            FamilyTreeDemoDataProvider.getDemoLanguage(context)
        )
        // A language switch discards all in-memory edits, because both caches are rebuilt from the
        // provider.
        if (demoPersonsCache == null || demoCacheLanguage != currentLanguage) {
            if (2 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== BEGIN INIT_DEMO_DATA ===")
            }
            try {
                debug.log(2) { "📱 Initialisiere Demo-Daten aus FamilyTreeDemoDataProvider" }

                // Nutze Demo-Daten aus dem zentralen Provider (sprachabhängig)
                val demoFamily = FamilyTreeDemoDataProvider.getDemoFamily(currentLanguage)
                // The language is recorded before the lists are copied; toMutableList gives the
                // repository its own lists to add to and remove from.
                demoCacheLanguage = currentLanguage
                demoPersonsCache = demoFamily.persons.toMutableList()
                demoRelationshipsCache = demoFamily.relationships.toMutableList()

                // Berechne nächste IDs basierend auf max vorhandene IDs
                nextPersonId = (demoPersonsCache?.maxOfOrNull { it.id } ?: 0) + 100
                nextRelationshipId = (demoRelationshipsCache?.maxOfOrNull { it.id } ?: 0) + 50

                debug.log(1) { "✅ Demo-Daten initialisiert: ${demoPersonsCache?.size} Personen, ${demoRelationshipsCache?.size} Beziehungen" }
                debug.log(2) { "📊 Nächste IDs: Person=$nextPersonId, Relationship=$nextRelationshipId" }
            } finally {
                if (2 <= debug.debugLevel) {
                    Log.d(debug.tag, "§=== END INIT_DEMO_DATA ===")
                }
            }
        }
    }

    // ==================== PERSON METHODEN ====================

    /**
     * Holt alle Personen
     */
    fun getAllPersons(): List<Person> {
        initializeDemoData()
        // A copy is returned, so callers cannot change the cache, and later cache changes do not
        // show in the returned list.
        return demoPersonsCache?.toList() ?: emptyList()
    }

    /**
     * Holt eine Person per ID
     */
    fun getPersonById(personId: Int): Person? {
        initializeDemoData()
        return demoPersonsCache?.find { it.id == personId }
    }

    /**
     * Fügt eine neue Person hinzu
     */
    fun addPerson(person: Person) {
        initializeDemoData()
        // Only a null creator ID is replaced; the person's own ID is kept as given. No duplicate
        // check is made, so a repeated ID adds a second entry, and lookups and updates act on the
        // first match.
        val personWithCreatorId = if (person.creatorId == null) {
            person.copy(creatorId = DEMO_CREATOR_ID)
        } else {
            person
        }
        demoPersonsCache?.add(personWithCreatorId)
    }

    /**
     * Aktualisiert eine Person
     */
    fun updatePerson(person: Person) {
        initializeDemoData()
        // An unknown ID gives -1 and the update is skipped; nothing is inserted.
        val index = demoPersonsCache?.indexOfFirst { it.id == person.id } ?: -1
        if (index >= 0) {
            demoPersonsCache?.set(index, person)
        }
    }

    /**
     * Löscht eine Person
     */
    fun deletePerson(personId: Int) {
        initializeDemoData()
        // Relationships are removed where the person is on either side, so no relationship keeps
        // pointing at a deleted person.
        demoPersonsCache?.removeIf { it.id == personId }

        // Auch zugehörige Beziehungen löschen
        demoRelationshipsCache?.removeIf {
            it.person1Id == personId || it.person2Id == personId
        }
    }

    /**
     * Gibt nächste Person-ID zurück (Demo-Modus)
     */
    fun getNextPersonId(): Int {
        // Does not trigger a load, so IDs drawn before any other method has run come from the
        // starting value, and a later reload resets the counter from the data.
        return nextPersonId++
    }

    // ==================== RELATIONSHIP METHODEN ====================

    /**
     * Holt alle Beziehungen
     */
    fun getAllRelationships(): List<Relationship> {
        initializeDemoData()
        return demoRelationshipsCache?.toList() ?: emptyList()
    }

    /**
     * Holt eine Beziehung per ID
     */
    fun getRelationshipById(relationshipId: Int): Relationship? {
        initializeDemoData()
        return demoRelationshipsCache?.find { it.id == relationshipId }
    }

    /**
     * Holt alle Beziehungen für einen bestimmten Creator (Demo-Modus: creator_id = 0)
     */
    fun getAllRelationshipsByCreatorId(creatorId: Int): List<Relationship> {
        if (3 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN GET_ALL_DEMO_RELATIONSHIPS_BY_CREATOR ===")
        }
        try {
            debug.log(3) { "📱 DEMO: getAllRelationshipsByCreatorId($creatorId)" }

            // Only the demo creator owns data here; any other ID gets an empty list and a warning.
            if (creatorId != DEMO_CREATOR_ID) {
                debug.warn { "Ungültige creator_id für Demo-Modus: $creatorId (erwartet: $DEMO_CREATOR_ID)" }
                return emptyList()
            }

            val relationships = getAllRelationships()
            debug.log(2) { "✅ DEMO: ${relationships.size} Beziehungen geladen" }
            return relationships
        } catch (e: Exception) {
            debug.error("❌ Fehler in getAllRelationshipsByCreatorId", e)
            return emptyList()
        } finally {
            if (3 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END GET_ALL_DEMO_RELATIONSHIPS_BY_CREATOR ===")
            }
        }
    }

    /**
     * Holt alle Beziehungen für eine Person
     */
    fun getRelationshipsForPerson(personId: Int): List<Relationship> {
        initializeDemoData()
        // Matches on both sides: a relationship with person1Id 3 and person2Id 7 is returned for
        // either 3 or 7.
        return demoRelationshipsCache?.filter {
            it.person1Id == personId || it.person2Id == personId
        } ?: emptyList()
    }

    /**
     * Holt alle Kinder einer bestimmten Beziehung
     */
    fun getChildrenOfRelationship(relationshipId: Int): List<Person> {
        initializeDemoData()
        // Children are linked through their own parentsRShipId, not through the relationship
        // records.
        return demoPersonsCache?.filter { it.parentsRShipId == relationshipId } ?: emptyList()
    }

    /**
     * Fügt eine neue Beziehung hinzu
     *
     * Setzt creator_id auf DEMO_CREATOR_ID wenn nicht vorhanden
     */
    fun addRelationship(relationship: Relationship) {
        initializeDemoData()

        // Stelle sicher dass creator_id gesetzt ist
        val relationshipWithCreatorId = if (relationship.creatorId == 0) {
            relationship.copy(creatorId = DEMO_CREATOR_ID)
        } else {
            relationship
        }

        demoRelationshipsCache?.add(relationshipWithCreatorId)
    }

    /**
     * Aktualisiert eine Beziehung
     */
    fun updateRelationship(relationship: Relationship) {
        initializeDemoData()
        val index = demoRelationshipsCache?.indexOfFirst { it.id == relationship.id } ?: -1
        if (index >= 0) {
            demoRelationshipsCache?.set(index, relationship)
        }
    }

    /**
     * Löscht eine Beziehung
     */
    fun deleteRelationship(relationshipId: Int) {
        initializeDemoData()
        demoRelationshipsCache?.removeIf { it.id == relationshipId }
    }

    /**
     * Gibt nächste Beziehungs-ID zurück (Demo-Modus)
     */
    fun getNextRelationshipId(): Int {
        return nextRelationshipId++
    }

    // ==================== TREE METHODEN ====================

    /**
     * Holt den Demo-Stammbaum (Demo-Modus)
     */
    fun getDemoFamilyTrees(creatorId: Int): List<FamilyTreeInfo> {
        val demoTreeLanguage = FamilyTreeDemoDataProvider.getDemoLanguage(context)
        // The tree name follows the demo language without touching the caches; as a when
        // expression it must cover every AppLanguage value.
        val demoTreeName = when (AppLanguage.fromCode(demoTreeLanguage)) {
            AppLanguage.SERBIAN_LATIN, AppLanguage.BOSNIAN -> "Demo porodica Petrović"
            AppLanguage.SERBIAN_CYRILLIC -> "Демо породица Петровић"
            AppLanguage.GERMAN -> "Demo Familie Müller"
            AppLanguage.GERMAN_SWISS -> "Demo Familie Huber"
            AppLanguage.ENGLISH -> "Demo Family Smith"
            AppLanguage.FRENCH -> "Famille démo Dupont"
        }

        // Always a single entry; the caller's creatorId and DEMO_CREATOR_ID are passed
        // positionally in the third and fourth places.
        return listOf(
            FamilyTreeInfo(
                DEMO_TREE_ID,
                null,
                creatorId,
                DEMO_CREATOR_ID,
                demoTreeLanguage,
                demoTreeName
            )
        )
    }

    /**
     * Erstellt einen neuen Demo-Stammbaum
     *
     * Im Demo-Modus wird nur die Demo-Stammbaum-ID zurückgegeben, keine echte Erstellung.
     */
    fun createDemoFamilyTree(treeData: HashMap<String, Any>): Int {
        // A missing or non-string tree_name falls back to the default, which is only logged; the
        // same DEMO_TREE_ID is returned every time.
        val treeName = treeData["tree_name"] as? String ?: "Demo Stammbaum"
        debug.log(1) { "✅ Demo-Stammbaum erstellt: '$treeName'" }
        return DEMO_TREE_ID
    }

    // ==================== SINGLETON ====================

    companion object {
        /**
         * Volatile makes a written instance visible to other threads, so the unsynchronized first
         * check can return it.
         */
        @Volatile
        private var instance: FamilyTreeDemoRepository? = null

        fun getInstance(context: Context): FamilyTreeDemoRepository {
            return instance ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances. The application context is stored so the singleton does
                // not hold on to an Activity.
                instance ?: FamilyTreeDemoRepository(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
