/*
 * Holds one process-wide, in-memory cache of family-tree data (persons, relationships, external
 * IDs, documents, life events, tree lists) plus per-user and per-tree state: active tree, focused
 * person, direct-line mode, bookmarks and identity defaults. Callers push data in through the
 * cache, update, add and remove methods and read it back through getters that return empty or null
 * on a miss. Freshness lives in one map of string keys to write times with a 30-minute lifetime,
 * which some getters check and others ignore. Records are indexed by creator, by id and by person,
 * so mutators update several views at once, and some state is also persisted to SharedPreferences.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import com.mellevio.nikolasapp.mod_family_tree.model.IdentityDefaultsBundle
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import java.time.LocalDate

/**
 * Only getInstance can create it, so the whole app shares one set of maps and one preferences
 * handle; the maps live only as long as the process, and only what is written to treePrefs
 * outlasts it.
 */
class FamilyTreeCacheRepository private constructor(
    private val context: Context
) {

    companion object {
        @Volatile
        private var instance: FamilyTreeCacheRepository? = null

        fun getInstance(context: Context): FamilyTreeCacheRepository {
            // Double-checked locking: the fast path returns the existing instance without locking;
            // only when it is null does the thread lock the companion and check again, so two
            // threads racing on first use still end with one instance.
            return instance ?: synchronized(this) {
                // applicationContext is stored instead of the caller's context, so an Activity
                // passed in is not kept alive by the singleton.
                instance ?: FamilyTreeCacheRepository(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    /**
     * Supplies the tag and level used below; the public methods frame their work with BEGIN/END
     * Log.d lines that are printed only when debugLevel is at least the number tested, and
     * debug.log(n) takes its message as a lambda.
     */
    private val debug = DebugLogger(FamilyTreeCacheRepository::class)

    // ========== CACHE STRUCTURES ==========

    // 1. Personen Cache
    private val personsCache = mutableMapOf<Int, MutableList<Person>>()  // creatorId to persons
    /**
     * allPersonsCache indexes the same Person objects that personsCache groups by creator, and the
     * person add, update, remove and clear methods change both together. The per-creator lists are
     * ArrayList or mutableListOf instances that removePersonFromCache and updatePersonInCache edit
     * in place.
     */
    private val allPersonsCache = mutableMapOf<Int, Person>()  // personId to person

    // 2. Beziehungen Cache
    private val relationshipsCache = mutableMapOf<Int, Relationship>()  // relationshipId to relationship
    /**
     * Values here are replaced as whole lists by the relationship mutators rather than edited in
     * place, so a list already returned by getCachedRelationshipsByCreatorId does not change under
     * its holder.
     */
    private val relationshipsByCreatorCache = mutableMapOf<Int, List<Relationship>>()  // creatorId to relationships
    /**
     * A reverse index: each person id maps to the ids of relationships in which that person is
     * person1 or person2. Only ids are stored, so reads resolve them through relationshipsCache
     * and drop ids no longer present there.
     */
    private val personRelationshipsCache = mutableMapOf<Int, MutableList<Int>>()  // personId to list of relationshipIds

    // 3. Meta-Daten Cache
    private val personExternalIdsCache = mutableMapOf<Int, MutableList<PersonExternalId>>()  // personId to list of external IDs

    // Documents & Life-Events Cache
    private val personDocumentsCache = mutableMapOf<Int, MutableList<PersonAttachment>>()  // personId to documents (sorted by sortOrder)
    /**
     * The per-person document and life-event lists are edited in place by the add, update and
     * remove methods and re-sorted there; the getters hand out these same list objects.
     */
    private val personLifeEventsCache = mutableMapOf<Int, MutableList<PersonLifeEvent>>()  // personId to life events (sorted by eventDate)
    /**
     * A cached map with no deaths is an empty map, which getCachedTreeDeathEvents returns as a
     * hit; null means nothing is cached. The second element of each Pair is the event's
     * eventDatePrecision, held with a star type because this class only stores it.
     */
    private val treeDeathEventsCache = mutableMapOf<Int, Map<Int, Pair<LocalDate?, *>>>()  // treeId to (personId to death date and precision)
    /**
     * Keyed by the tree's creatorId, since the life-event mutators look it up with
     * event.creatorId. Like the death map, an entry is replaced by a modified copy on each change
     * instead of being edited.
     */
    private val treeLifeEventsCache = mutableMapOf<Int, List<PersonLifeEvent>>()  // treeId to all life events

    // 4. Bäume Cache
    private val treesCache = mutableMapOf<Int, List<FamilyTreeInfo>>()  // userId to trees
    private val treeNodesCache = mutableMapOf<Int, List<FamilyTreeNode>>()  // creatorId to nodes

    // 5. User-Device Mapping
    private val deviceUserCache = mutableMapOf<String, Int>()  // deviceId to userId

    // 6. Aktive Baum-ID Cache
    private val activeTreeCache = mutableMapOf<Int, Int>()  // userId to activeTreeId

    // 7. Fokus-Person Cache
    private val focusedPersonCache = mutableMapOf<Int, Int>()  // treeId to focusedPersonId
    /**
     * Holds the same string that setFocusedPersonIdForTree writes to treePrefs, so a memory hit
     * and a preferences hit go through the same parser. Example: person 42, instance 2,
     * relationship 7 gives "42_2_7"; without a relationship it is "42_2".
     */
    private val focusedPersonStringCache = mutableMapOf<Int, String>()  // treeId to "personId_instance[_relationshipId]"

    // 7a. Direct Line Mode Cache
    private val directLineModeCache = mutableMapOf<Int, String>()  // treeId to mode

    // 8. Cache-Timestamps für Invalidation
    private val cacheTimestamps = mutableMapOf<String, Long>()  // key → timestamp
    /**
     * 30 * 60 * 1000 = 1,800,000 ms. isCacheExpired uses a strict greater-than, so an entry
     * stamped at time t is still fresh at t + 1,800,000 and expired at t + 1,800,001.
     */
    private val cacheTtl = 30 * 60 * 1000L  // 30 Minuten TTL

    // 9. Identity-Defaults Cache (SharedPreferences-backed)
    private val identityDefaultsCache = mutableMapOf<Int, IdentityDefaultsBundle>()  // treeId → defaults
    /**
     * One private preferences file holds every persisted value of this class, under keys such as
     * active_tree_user_<userId>, focused_person_tree_<treeId>, direct_line_mode_tree_<treeId> and
     * identity_defaults_<treeId>_*; clearAllCaches wipes the whole file.
     */
    private val treePrefs: SharedPreferences = context.getSharedPreferences("family_tree_prefs", Context.MODE_PRIVATE)

    // Bookmarks Cache
    private var bookmarkedPersons: MutableMap<Int, Int?>? = null  // bookmarkedPersonId → binaryRelationshipId
    /**
     * bookmarkedPersons stays null until setBookmarkedPersons runs, which separates "not loaded"
     * from "loaded but empty"; clearAllCaches returns it to null. treesWithBookmarks starts empty
     * and is only replaced as a whole by setTreesWithBookmarks.
     */
    private var treesWithBookmarks: Set<Int> = emptySet()         // creator_ids mit mind. 1 Merkpunkt

    // ========== H E L P E R - F U N K T I O N E N ==========

    private fun isCacheExpired(key: String): Boolean {
        // A key that was never stamped, or whose stamp was removed, counts as expired, so getters
        // that check expiry treat unstamped data as a miss even when their map holds a value.
        val timestamp = cacheTimestamps[key] ?: return true
        // Wall-clock time is used, so setting the device clock back makes entries look younger and
        // setting it forward expires them early.
        return System.currentTimeMillis() - timestamp > cacheTtl
    }

    private fun setCacheTimestamp(key: String) {
        // Stamping is separate from storing; methods that change a cache without calling this,
        // such as the document add, update and remove methods, leave the freshness window where it
        // was.
        cacheTimestamps[key] = System.currentTimeMillis()
    }

    private fun removeCacheTimestamp(key: String) {
        // Removing a stamp makes isCacheExpired report true for that key, so it works as an
        // invalidation even while the data map still holds an entry.
        cacheTimestamps.remove(key)
    }

    // ========== C O R E - O P E R A T I O N S ==========

    // 1. GET (mit Expiration Check)
    fun getPersonById(personId: Int): Person? {
        // The BEGIN marker goes straight to Log.d at level 3 and the matching END sits in finally,
        // so the pair brackets the call even when the body returns early or throws.
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_PERSON_BY_ID ===")

        return try {
            debug.log(3) { "Getting person by ID: $personId" }

            val key = "person_$personId"
            val person = allPersonsCache[personId]

            // A hit needs both a stored person and a fresh person_<id> stamp. An expired entry
            // stays in allPersonsCache, where getChildrenOfRelationship still scans it, but this
            // getter answers null so the caller reloads.
            if (person != null && !isCacheExpired(key)) {
                debug.log(3) { "Cache Hit: ${person.birthFirstName} ${person.birthLastName}" }
                person
            } else {
                debug.log(3) { "Cache Miss: Person with ID $personId not cached" }
                null
            }
        } catch (e: Exception) {
            debug.error("Error in getPersonById", e)
            null
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_PERSON_BY_ID ===")
        }
    }

    // 2. GET (mit Expiration Check)
    fun getRelationshipById(relationshipId: Int): Relationship? {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_RELATIONSHIP_BY_ID ===")

        return try {
            debug.log(3) { "Getting relationship by ID: $relationshipId" }

            val key = "relationship_$relationshipId"
            val relationship = relationshipsCache[relationshipId]

            // Same rule as getPersonById, keyed on relationship_<id>; addRelationshipToCache,
            // updateRelationshipsCache and updateRelationshipInCache are the writers that stamp
            // it.
            if (relationship != null && !isCacheExpired(key)) {
                debug.log(3) { "Cache Hit: Relationship found" }
                relationship
            } else {
                debug.log(3) { "Cache Miss: Relationship with ID $relationshipId not cached" }
                null
            }
        } catch (e: Exception) {
            debug.error("Error in getRelationshipById", e)
            null
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_RELATIONSHIP_BY_ID ===")
        }
    }

    // 3. GET (mit Expiration Check)
    fun getCachedPersonsByCreatorId(creatorId: Int): List<Person> {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_CACHED_PERSONS_BY_CREATOR ===")

        return try {
            debug.log(3) { "Getting cached persons for creator: $creatorId" }

            val key = "tree_persons_$creatorId"
            val persons = personsCache[creatorId] ?: emptyList<Person>()

            // An empty list reads exactly like a miss, so a creator whose list was emptied by
            // removePersonFromCache or updatePersonInCache looks uncached. A hit returns a copy,
            // so callers cannot alter the stored list.
            if (persons.isNotEmpty() && !isCacheExpired(key)) {
                debug.log(2) { "Cache Hit: ${persons.size} persons for creator $creatorId" }
                persons.toList()
            } else {
                debug.log(3) { "Cache Miss: No persons for creator $creatorId" }
                emptyList()
            }
        } catch (e: Exception) {
            debug.error("Error in getCachedPersonsByCreatorId", e)
            emptyList()
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_CACHED_PERSONS_BY_CREATOR ===")
        }
    }

    // 4. GET (ohne Expiration Check)
    fun getCachedRelationshipsByCreatorId(creatorId: Int): List<Relationship> {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_CACHED_RELATIONSHIPS_BY_CREATOR ===")

        return try {
            // No expiry check: the relationships_creator_<id> stamp set by the writers is not read
            // here, so a stored list is returned until a remove or clear method drops it. A stored
            // empty list and a miss both come back as empty lists.
            val relationships = relationshipsByCreatorCache[creatorId]
            if (relationships != null) {
                debug.log(3) { "Cache Hit: ${relationships.size} relationships for creator_id=$creatorId" }
                relationships
            } else {
                debug.log(3) { "Cache Miss for creator_id=$creatorId" }
                emptyList<Relationship>()
            }
        } catch (e: Exception) {
            debug.error("Error retrieving cached relationships", e)
            emptyList()
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_CACHED_RELATIONSHIPS_BY_CREATOR ===")
        }
    }

    // 5. GET (ohne Expiration Check)
    fun getCachedRelationshipsForPerson(personId: Int): List<Relationship> {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_CACHED_RELATIONSHIPS_FOR_PERSON ===")

        return try {
            debug.log(3) { "Getting cached relationships for person: $personId" }

            // Builds a new list by resolving each indexed id through relationshipsCache, with no
            // expiry check; ids whose relationship is gone from that map are skipped. Example:
            // index [3, 8, 11] with 8 removed yields relationships 3 and 11.
            val relationshipIds = personRelationshipsCache[personId] ?: emptyList()
            val relationships = mutableListOf<Relationship>()

            for (relationshipId in relationshipIds) {
                relationshipsCache[relationshipId]?.let { relationship ->
                    relationships.add(relationship)
                }
            }

            if (relationships.isNotEmpty()) {
                debug.log(2) { "Cache Hit: ${relationships.size} relationships for person $personId" }
            }

            relationships
        } catch (e: Exception) {
            debug.error("Error in getCachedRelationshipsForPerson", e)
            emptyList()
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_CACHED_RELATIONSHIPS_FOR_PERSON ===")
        }
    }

    // 6. GET (mit Expiration Check)
    fun getCachedExternalIds(personId: Int): List<PersonExternalId> {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_CACHED_EXTERNAL_IDS ===")

        return try {
            debug.log(3) { "Getting cached external IDs for person: $personId" }

            val key = "external_ids_$personId"
            val externalIds = personExternalIdsCache[personId] ?: emptyList<PersonExternalId>()

            // As with persons, an empty list counts as a miss, so a person whose last external ID
            // was removed through removeExternalIdFromCache reads as uncached. The copy returned
            // keeps callers away from the list the external-ID mutators edit in place.
            if (externalIds.isNotEmpty() && !isCacheExpired(key)) {
                debug.log(2) { "Cache Hit: ${externalIds.size} external IDs for person $personId" }
                externalIds.toList()
            } else {
                debug.log(3) { "Cache Miss: No external IDs for person $personId" }
                emptyList()
            }
        } catch (e: Exception) {
            debug.error("Error in getCachedExternalIds", e)
            emptyList()
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_CACHED_EXTERNAL_IDS ===")
        }
    }

    // 6a. GET (mit Expiration Check) - Documents
    fun getCachedDocuments(personId: Int): List<PersonAttachment> {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_CACHED_DOCUMENTS ===")

        return try {
            debug.log(3) { "Getting cached documents for person: $personId" }

            val key = "documents_$personId"

            // Only the documents_<id> stamp decides freshness, and only cacheDocuments sets it.
            // addDocumentToCache does not stamp, so documents added for a person never loaded
            // through cacheDocuments are not returned here, and later add, update or remove calls
            // do not extend the window.
            if (isCacheExpired(key)) {
                debug.log(3) { "Documents cache expired for person $personId" }
                // A return inside try still runs finally, so the END marker is logged on this path
                // too.
                return emptyList()
            }

            val documents = personDocumentsCache[personId] ?: emptyList<PersonAttachment>()

            debug.log(3) { "Found ${documents.size} cached documents" }
            // A fresh stamp with no map entry yields an empty list. Otherwise the stored list
            // itself is returned, not a copy, so later addDocumentToCache, updateDocumentInCache
            // and removeDocumentFromCache calls show up in it.
            documents
        } catch (e: Exception) {
            debug.error("Error getting cached documents", e)
            emptyList()
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_CACHED_DOCUMENTS ===")
        }
    }

    // 6b. GET (mit Expiration Check) - Life-Events
    fun getCachedLifeEvents(personId: Int): List<PersonLifeEvent> {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_CACHED_LIFE_EVENTS ===")

        return try {
            debug.log(3) { "Getting cached life events for person: $personId" }

            val key = "life_events_$personId"

            // The life_events_<id> stamp is set by cacheLifeEvents and, for each person with
            // events, by cacheTreeLifeEvents; the single-event add, update and remove methods
            // leave it unchanged.
            if (isCacheExpired(key)) {
                debug.log(3) { "Life events cache expired for person $personId" }
                return emptyList()
            }

            val lifeEvents = personLifeEventsCache[personId] ?: emptyList<PersonLifeEvent>()

            debug.log(3) { "Found ${lifeEvents.size} cached life events" }
            // Returned without copying, so in-place sorting and replacement by the life-event
            // mutators appear in the caller's list.
            lifeEvents
        } catch (e: Exception) {
            debug.error("Error getting cached life events", e)
            emptyList()
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_CACHED_LIFE_EVENTS ===")
        }
    }

    // 7. GET (mit Expiration Check)
    fun getCachedTreeDeathEvents(treeId: Int): Map<Int, Pair<LocalDate?, *>>? {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_CACHED_TREE_DEATH_EVENTS ===")

        return try {
            val key = "tree_death_events_$treeId"
            val deathEvents = treeDeathEventsCache[treeId]

            // null means miss; a cached empty map is a hit meaning no death dates are known for
            // the tree, which callers can use without reloading.
            if (deathEvents != null && !isCacheExpired(key)) {
                debug.log(2) { "Cache Hit: ${deathEvents.size} DEATH events for tree $treeId" }
                deathEvents
            } else {
                debug.log(3) { "Cache Miss: No DEATH events for tree $treeId" }
                null
            }
        } catch (e: Exception) {
            debug.error("Error in getCachedTreeDeathEvents", e)
            null
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_CACHED_TREE_DEATH_EVENTS ===")
        }
    }

    // 7b. GET (mit Expiration Check)
    fun getCachedTreeLifeEvents(treeId: Int): List<PersonLifeEvent>? {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_CACHED_TREE_LIFE_EVENTS ===")

        return try {
            val key = "tree_life_events_$treeId"
            val lifeEvents = treeLifeEventsCache[treeId]

            // Same null-versus-empty rule as the death map. This list is in arrival order:
            // cacheTreeLifeEvents stores it as given and the add and update paths append, unlike
            // the per-person lists, which are kept sorted.
            if (lifeEvents != null && !isCacheExpired(key)) {
                debug.log(2) { "Cache Hit: ${lifeEvents.size} life events for tree $treeId" }
                lifeEvents
            } else {
                debug.log(3) { "Cache Miss: No life events for tree $treeId" }
                null
            }
        } catch (e: Exception) {
            debug.error("Error in getCachedTreeLifeEvents", e)
            null
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_CACHED_TREE_LIFE_EVENTS ===")
        }
    }

    // 8. GET (mit Expiration Check)
    fun getCachedTreesForUser(userId: Int): List<FamilyTreeInfo> {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_CACHED_TREES ===")

        return try {
            debug.log(3) { "Getting cached trees for user: $userId" }

            val key = "trees_$userId"
            val trees = treesCache[userId]

            // A cached empty list and a miss both come back empty, so callers cannot tell a user
            // with no trees from one whose trees are not cached.
            if (trees != null && !isCacheExpired(key)) {
                debug.log(2) { "Cache Hit: ${trees.size} trees for user $userId" }
                trees
            } else {
                debug.log(3) { "Cache Miss: No trees for user $userId" }
                emptyList()
            }
        } catch (e: Exception) {
            debug.error("Error in getCachedTreesForUser", e)
            emptyList()
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_CACHED_TREES ===")
        }
    }

    // 9. GET - Aktive Baum-ID (PERSISTENT)
    fun getActiveTreeIdForUser(userId: Int): Int? {
        if (1 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_ACTIVE_TREE ===")

        return try {
            // 1. Memory Cache prüfen (schnellste)
            debug.log(1) { "Getting active tree for user $userId" }

            val cachedTree = activeTreeCache[userId]
            // The memory entry is used without an expiry check; the active_tree_<userId> stamp
            // written by setActiveTreeIdForUser is not read here. A session-only value set with
            // persistToSharedPrefs = false therefore wins over whatever the preferences hold.
            if (cachedTree != null) {
                debug.log(1) { "Memory cache HIT: activeTreeCache[$userId] = $cachedTree" }
                return cachedTree
            }

            debug.log(1) { "Memory cache MISS for user $userId" }

            // 2. SharedPreferences prüfen (persistent)
            val prefKey = "active_tree_user_$userId"

            debug.log(1) { "Checking SharedPreferences with key: '$prefKey'" }

            // -1 is the not-found sentinel, so a tree id of -1 cannot be told apart from no stored
            // value. getInt throws ClassCastException if the key holds a non-int value, and the
            // outer catch turns that into null.
            val storedTreeId = treePrefs.getInt(prefKey, -1)
            debug.log(1) { "SharedPrefs[$prefKey] = $storedTreeId" }

            // On a hit the value is copied into activeTreeCache, so later calls stop at the memory
            // step.
            if (storedTreeId != -1) {
                debug.log(1) { "SharedPrefs HIT: Tree $storedTreeId found" }

                // Memory Cache aktualisieren
                activeTreeCache[userId] = storedTreeId
                debug.log(1) { "Memory cache updated with tree $storedTreeId" }

                return storedTreeId
            }

            // 3. Kein Tree gefunden
            debug.log(1) { "NO active tree for user $userId (neither cache nor SharedPrefs)" }
            null

        } catch (e: Exception) {
            debug.error("Exception in getActiveTreeIdForUser", e)
            null
        } finally {
            if (1 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_ACTIVE_TREE ===")
        }
    }


    // 10. GET - Kinder einer Beziehung
    fun getChildrenOfRelationship(relationshipId: Int): List<Person> {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_CHILDREN_OF_RELATIONSHIP ===")

        return try {
            debug.log(3) { "Getting children of relationship: $relationshipId" }

            // A linear scan over allPersonsCache on each call, with no expiry check, so persons
            // whose stamps have lapsed still count. Example: persons 5 and 6 with parentsRShipId
            // 12 give [5, 6] for relationship 12, in the order they first entered allPersonsCache.
            val children = allPersonsCache.values.filter { person ->
                person.parentsRShipId == relationshipId
            }.toMutableList()

            if (children.isNotEmpty()) {
                debug.log(3) { "Found ${children.size} children for relationship $relationshipId" }
            }

            children
        } catch (e: Exception) {
            debug.error("Error in getChildrenOfRelationship", e)
            emptyList()
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_CHILDREN_OF_RELATIONSHIP ===")
        }
    }

    // 11. GET - FOKUS-PERSON (PERSISTENT)
    // Gibt (personId, instance) aus dem gespeicherten Fokus-String zurück.
    fun getFocusedPersonIdForTree(treeId: Int): Pair<Int, Int>? {
        if (1 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_FOCUSED_PERSON ===")

        return try {
            debug.log(1) { "Getting focused person for tree $treeId" }

            // 1. Memory Cache String prüfen
            val cachedString = focusedPersonStringCache[treeId]
            if (cachedString != null) {
                // A memory string is parsed and returned even when parsing fails; in that case the
                // method returns null without looking at the preferences.
                val parsed = parseFocusedPersonString(cachedString)
                debug.log(1) { "Memory cache HIT: focusedPersonStringCache[$treeId] = $cachedString -> $parsed" }
                return parsed
            }

            debug.log(1) { "Memory cache MISS for tree $treeId" }

            // 2. SharedPreferences String prüfen
            val prefKey = "focused_person_tree_$treeId"

            debug.log(1) { "Checking SharedPreferences with key: '$prefKey'" }

            // Versuche String aus SharedPreferences zu lesen
            val storedString = try {
                // Preferences in the older format hold an int under this key; getString then
                // throws ClassCastException, mapped to null here so the migration branch below can
                // read the int.
                treePrefs.getString(prefKey, null)
            } catch (e: ClassCastException) {
                null
            }
            // A stored string that does not parse falls through to the getInt below; because the
            // key holds a string, getInt throws and the outer catch returns null.
            if (storedString != null) {
                val parsed = parseFocusedPersonString(storedString)
                if (parsed != null) {
                    debug.log(1) { "SharedPrefs HIT: $storedString -> $parsed" }

                    // Memory Cache aktualisieren
                    focusedPersonStringCache[treeId] = storedString
                    debug.log(1) { "Memory cache updated with $storedString" }

                    return parsed
                }
            }

            // Migration: Alte Integer-Daten umwandeln
            val oldIntValue = treePrefs.getInt(prefKey, -1)
            // Reached only when the key holds an int or nothing. Old value 42 becomes "42_1":
            // instance 1 is used because the int format held no instance.
            if (oldIntValue != -1) {
                debug.log(1) { "Migrating old format: Person $oldIntValue -> ${oldIntValue}_1" }

                // Migriere zu neuem Format (personId_instance)
                val migratedString = "${oldIntValue}_1"

                // Alte Daten löschen und neue speichern
                treePrefs.edit()
                    .remove(prefKey)
                    .putString(prefKey, migratedString)
                    .apply()

                // Memory Cache aktualisieren
                focusedPersonStringCache[treeId] = migratedString

                // The single editor removes the int and puts the string under the same key,
                // leaving the string stored; apply changes the in-memory preferences at once and
                // writes to disk in the background. The pair (42, 1) is returned directly rather
                // than re-parsed.
                return Pair(oldIntValue, 1)
            }

            // 3. Kein Fokus gefunden
            debug.log(1) { "NO focused person for tree $treeId (neither cache nor SharedPrefs)" }
            null

        } catch (e: Exception) {
            debug.error("Exception in getFocusedPersonIdForTree", e)
            null
        } finally {
            if (1 <= debug.debugLevel) Log.d(debug.tag, "§=== END GET_FOCUSED_PERSON ===")
        }
    }

    // Extrahiere Beziehung ID aus String
    fun getFocusedRelationshipForTree(treeId: Int): Int? {
        return try {
            // Reads memory first, then the preferences, but unlike getFocusedPersonIdForTree it
            // neither copies a preference value into memory nor migrates an int entry; a stored
            // int makes getString throw, caught below as null.
            val focusedString = focusedPersonStringCache[treeId] ?:
                                treePrefs.getString("focused_person_tree_$treeId", null)

            if (focusedString != null) {
                val parts = focusedString.split("_")
                // Only the three-part form carries a relationship: "42_2_7" gives 7, "42_2" gives
                // null, and a non-numeric third part gives null through toIntOrNull.
                if (parts.size == 3) {
                    parts[2].toIntOrNull()
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            debug.error("Exception in getFocusedRelationshipForTree", e)
            null
        }
    }
    
    // Parse Fokusstring
    private fun parseFocusedPersonString(focusedString: String): Pair<Int, Int>? {
        return try {
            // Format: "personId_instance" or "personId_instance_relationshipId"
            val parts = focusedString.split("_")
            // Accepts two or three parts and ignores the third. "42_2_7" and "42_2" both give (42,
            // 2); "42" or "1_2_3_4" give null; "x_2" makes toInt throw NumberFormatException,
            // caught below as null. Negative ids still parse because only the underscore splits.
            if (parts.size in 2..3) {
                val personId = parts[0].toInt()
                val instance = parts[1].toInt()
                Pair(personId, instance)
            } else {
                null
            }
        } catch (e: Exception) {
            debug.error("Failed to parse focused person string: $focusedString", e)
            null
        }
    }

    // 13a. GET - BOOKMARKED PERSONS (in-memory)
    // Gibt die Merkpunkte-Map zurück: bookmarkedPersonId → binaryRelationshipId
    fun getBookmarkedPersons(): Map<Int, Int?>? = bookmarkedPersons?.toMap()

    // 13b. SET - BOOKMARKED PERSONS in-memory Cache setzen
    fun setBookmarkedPersons(bookmarks: Map<Int, Int?>) {
        // The incoming map is copied, so the caller's map and this cache change independently;
        // getBookmarkedPersons likewise returns a copy, or null while nothing has been set.
        bookmarkedPersons = bookmarks.toMutableMap()
        debug.log(2) { "Merkpunkte im Cache: ${bookmarks.size}" }
    }

    // 13c. UPDATE - Einzelner Merkpunkt
    fun setPersonBookmarked(personId: Int, personalRelationshipId: Int?, bookmarked: Boolean) {
        // Before setBookmarkedPersons has run the map is null and the toggle is dropped, so one
        // change does not create a map that would look like the full bookmark set. Example: true
        // for person 5 with relationship 9 stores 5 → 9; false removes key 5 whatever its value.
        val map = bookmarkedPersons ?: return
        if (bookmarked) {
            map[personId] = personalRelationshipId
        } else {
            map.remove(personId)
        }
        debug.log(2) { "Merkpunkt $personId (Beziehung $personalRelationshipId) = $bookmarked (Cache: ${map.size})" }
    }

    // 13d. GET - TREES WITH BOOKMARKS
    fun getTreesWithBookmarks(): Set<Int> = treesWithBookmarks

    // 13e. SET - TREES WITH BOOKMARKS Cache setzen
    fun setTreesWithBookmarks(creatorIds: Set<Int>) {
        // Stores the set as given, without copying, and getTreesWithBookmarks returns that same
        // object.
        treesWithBookmarks = creatorIds
    }

    // ========== S E T - O P E R A T I O N S ==========

    // 1b. SET (ergänzen) - mit Expiration
    fun updatePersonsCache(persons: List<Person>) {
        if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN UPDATE_PERSONS_CACHE ===")

        try {
            debug.log(2) { "Updating persons cache: ${persons.size} persons" }

            // Cache nach creatorId aufbauen
            val personsByCreator = persons.groupBy { it.creatorId ?: 0 }
            // groupBy sends persons with a null creatorId to bucket 0, the bucket
            // clearDBImportCaches clears. Each creator present in persons gets its list replaced
            // outright; creators absent from the input keep their lists and stamps. Example:
            // persons of creators 3 and null fill personsCache[3] and personsCache[0].
            personsByCreator.forEach { (creatorId, creatorPersons) ->
                personsCache[creatorId] = ArrayList(creatorPersons)
                setCacheTimestamp("tree_persons_$creatorId")
            }

            // Einzelpersonen cachen
            persons.forEach { person ->
                allPersonsCache[person.id] = person
                // allPersonsCache only gains or overwrites entries here; an id that was in a
                // creator's old list but not in persons keeps its earlier entry and stamp.
                setCacheTimestamp("person_${person.id}")
            }

            // Invalidate all_persons
            setCacheTimestamp("all_persons")

            debug.log(1) { "Persons cache completely updated" }
        } catch (e: Exception) {
            debug.error("Error in updatePersonsCache", e)
        } finally {
            if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== END UPDATE_PERSONS_CACHE ===")
        }
    }

    // 2. SET (ergänzen) - direkt in relationshipsCache
    fun updateRelationshipsCache(creatorId: Int, relationships: List<Relationship>) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN UPDATE_RELATIONSHIPS_CACHE ===")

        try {
            debug.log(3) { "Updating relationship cache for creator_id=$creatorId with ${relationships.size} entries" }

            // Cache Relationships by Creator
            relationshipsByCreatorCache[creatorId] = relationships

            // Add each relationship to ID-cache
            relationships.forEach { relationship ->
                relationshipsCache[relationship.id] = relationship
                setCacheTimestamp("relationship_${relationship.id}")
            }

            // Remove this creator's relationship IDs from the person relationships cache
            val creatorRelationshipIds = relationshipsCache.values
                .filter { it.creatorId == creatorId }
                .map { it.id }
                .toSet()

            // The set covers each cached relationship of this creator, old or just added.
            // Stripping them all from every person's index before re-adding the new ones leaves
            // each index with exactly this call's relationships for the creator, without
            // duplicates. Example: creator 5 held 1 and 2, new list [2, 3]: ids 1, 2, 3 are
            // stripped, then 2 and 3 are added back; 1 stays in relationshipsCache but is no
            // longer reachable through the person index.
            personRelationshipsCache.values.forEach { relationshipIds ->
                relationshipIds.removeAll(creatorRelationshipIds)
            }

            // Update person relationships cache for new relationships
            relationships.forEach { relationship ->
                relationship.person1Id?.let { person1Id ->
                    personRelationshipsCache.getOrPut(person1Id) { mutableListOf() }.add(relationship.id)
                }
                // A relationship with one partner null is indexed only under the other; with both
                // null it is reachable only by id and through its creator list.
                relationship.person2Id?.let { person2Id ->
                    personRelationshipsCache.getOrPut(person2Id) { mutableListOf() }.add(relationship.id)
                }
            }

            // Update timestamp
            setCacheTimestamp("relationships_creator_$creatorId")

            debug.log(2) { "Relationship cache updated" }
        } catch (e: Exception) {
            debug.error("Error updating relationship cache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END UPDATE_RELATIONSHIPS_CACHE ===")
        }
    }

    // 4. SET (ergänzen) - mit Expiration
    fun cacheTreesForUser(userId: Int, trees: List<FamilyTreeInfo>) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN CACHE_TREES_FOR_USER ===")

        try {
            debug.log(3) { "Caching trees for user: $userId -> ${trees.size} trees" }

            // Stores the caller's list without copying; getCachedTreesForUser reads a stored empty
            // list and a miss alike.
            treesCache[userId] = trees
            setCacheTimestamp("trees_$userId")

            debug.log(2) { "Trees cached for user $userId" }
        } catch (e: Exception) {
            debug.error("Error in cacheTreesForUser", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END CACHE_TREES_FOR_USER ===")
        }
    }

    // 6. SET (ergänzen) - No JSON serialization needed
    fun updateExternalIdsCache(personId: Int, externalIds: List<PersonExternalId>) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN UPDATE_EXTERNAL_IDS_CACHE ===")

        try {
            debug.log(3) { "Updating external IDs cache for person $personId: ${externalIds.size} items" }

            // Copied into an ArrayList because addExternalIdToCache, removeExternalIdFromCache and
            // updateExternalIdInCache mutate the stored list in place; the copy keeps those edits
            // and the caller's list apart.
            personExternalIdsCache[personId] = ArrayList(externalIds)
            setCacheTimestamp("external_ids_$personId")

            debug.log(2) { "External IDs cache updated for person $personId" }
        } catch (e: Exception) {
            debug.error("Error in updateExternalIdsCache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END UPDATE_EXTERNAL_IDS_CACHE ===")
        }
    }

    // 6a. SET - Documents Cache

    /**
     * Cacht Dokumente für eine Person
     *
     * @param personId ID der Person
     * @param documents Liste der Dokumente
     */
    fun cacheDocuments(personId: Int, documents: List<PersonAttachment>) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN CACHE_DOCUMENTS ===")

        try {
            debug.log(3) { "Caching ${documents.size} documents for person: $personId" }

            // The list is stored in the order given and not sorted here; the first
            // addDocumentToCache or updateDocumentInCache call re-sorts it by sortOrder, then
            // docDate. This stamp is the only one getCachedDocuments checks.
            personDocumentsCache[personId] = ArrayList(documents)
            setCacheTimestamp("documents_$personId")

            debug.log(2) { "Documents cached for person $personId" }
        } catch (e: Exception) {
            debug.error("Error caching documents", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END CACHE_DOCUMENTS ===")
        }
    }

    // 6b. SET - Life-Events Cache

    /**
     * Cacht Lebensereignisse für eine Person
     *
     * @param personId ID der Person
     * @param events Liste der Lebensereignisse
     */
    fun cacheLifeEvents(personId: Int, events: List<PersonLifeEvent>) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN CACHE_LIFE_EVENTS ===")

        try {
            debug.log(3) { "Caching ${events.size} life events for person: $personId" }

            // Stored in the order given without sorting; addLifeEventToCache and
            // updateLifeEventInCache re-sort by eventDate, then sortOrder, when they touch the
            // list.
            personLifeEventsCache[personId] = ArrayList(events)
            setCacheTimestamp("life_events_$personId")

            debug.log(2) { "Life events cached for person $personId" }
        } catch (e: Exception) {
            debug.error("Error caching life events", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END CACHE_LIFE_EVENTS ===")
        }
    }

    // 7. SET (ergänzen) - Use setCacheTimestamp
    fun cacheTreeDeathEvents(treeId: Int, deathEvents: Map<Int, Pair<LocalDate?, *>>) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN CACHE_TREE_DEATH_EVENTS ===")

        try {
            debug.log(3) { "Caching ${deathEvents.size} DEATH events for tree $treeId" }

            // The map is stored as given; later DEATH add, update or remove calls replace it with
            // a modified copy, so the caller's map is not changed by this class.
            treeDeathEventsCache[treeId] = deathEvents
            setCacheTimestamp("tree_death_events_$treeId")

            debug.log(2) { "DEATH events cached for tree $treeId" }
        } catch (e: Exception) {
            debug.error("Error in cacheTreeDeathEvents", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END CACHE_TREE_DEATH_EVENTS ===")
        }
    }

    // 7b. SET - TREE LIFE EVENTS Cache
    /**
     * Cacht alle Lebensereignisse eines ganzen Baums (alle Personen)
     * und füllt den Per-Person-Cache nach.
     *
     * @param treeId creatorId des Baums (= Baum-ID)
     * @param events Vollständige Liste aller Events des Baums
     */
    fun cacheTreeLifeEvents(treeId: Int, events: List<PersonLifeEvent>) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN CACHE_TREE_LIFE_EVENTS ===")

        try {
            debug.log(3) { "Caching ${events.size} life events for tree $treeId" }

            // Tree-Level-Cache setzen
            treeLifeEventsCache[treeId] = events
            setCacheTimestamp("tree_life_events_$treeId")

            // Per-Person-Cache nachziehen
            val groupedByPerson = events.groupBy { it.personId }
            // Each person with at least one event gets a new list and stamp; persons of the tree
            // with no events in this batch keep whatever per-person list and stamp they had.
            // Example: events for persons 4, 4, 9 give two lists of sizes 2 and 1, in input order
            // and unsorted.
            groupedByPerson.forEach { (personId, personEvents) ->
                personLifeEventsCache[personId] = ArrayList(personEvents)
                setCacheTimestamp("life_events_$personId")
            }

            debug.log(2) { "Life events cached: ${events.size} total, ${groupedByPerson.size} persons" }
        } catch (e: Exception) {
            debug.error("Error in cacheTreeLifeEvents", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END CACHE_TREE_LIFE_EVENTS ===")
        }
    }

    // 9. Invalidate tree caches for a user
    fun invalidateTreeCacheForUser(userId: Int) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN INVALIDATE_TREE_CACHE ===")

        try {
            debug.log(3) { "Invalidating tree cache for user: $userId" }

            // Removes only memory entries keyed by userId; treePrefs is untouched, and
            // getCachedTreesForUser reports a miss until cacheTreesForUser runs again.
            treesCache.remove(userId)
            removeCacheTimestamp("trees_$userId")

            treeNodesCache.remove(userId)
            removeCacheTimestamp("tree_nodes_$userId")

            debug.log(2) { "Tree caches invalidated for user $userId" }
        } catch (e: Exception) {
            debug.error("Error in invalidateTreeCacheForUser", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END INVALIDATE_TREE_CACHE ===")
        }
    }

    // 9b. CLEAR - Alle Caches und SharedPreferences
    fun clearAllCaches() {
        if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN CLEAR_ALL_CACHES ===")

        try {
            debug.log(2) { "Clearing all caches" }

            personsCache.clear()
            allPersonsCache.clear()
            relationshipsCache.clear()
            relationshipsByCreatorCache.clear()
            personRelationshipsCache.clear()
            personExternalIdsCache.clear()
            treeDeathEventsCache.clear()
            treeLifeEventsCache.clear()
            treesCache.clear()
            treeNodesCache.clear()
            deviceUserCache.clear()
            activeTreeCache.clear()
            focusedPersonCache.clear()
            focusedPersonStringCache.clear()
            directLineModeCache.clear()
            // Back to null, the "not loaded" state in which setPersonBookmarked ignores toggles.
            bookmarkedPersons = null
            identityDefaultsCache.clear()
            cacheTimestamps.clear()

            // clear() wipes the whole preferences file, so persisted active trees, focus strings,
            // direct-line modes and identity defaults go too; apply updates the in-memory
            // preferences at once and writes to disk in the background.
            treePrefs.edit().clear().apply()

            debug.log(1) { "All caches cleared" }
        } catch (e: Exception) {
            debug.error("Error in clearAllCaches", e)
        } finally {
            if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== END CLEAR_ALL_CACHES ===")
        }
    }

    // 10. SET - Aktive Baum-ID (optional persistent)
    fun setActiveTreeIdForUser(userId: Int, treeId: Int, persistToSharedPrefs: Boolean) {
        if (1 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN SET_ACTIVE_TREE ===")

        try {
            debug.log(1) { "Setting active tree for user" }
            debug.log(1) { "  - User ID: $userId" }
            debug.log(1) { "  - Tree ID: $treeId" }
            debug.log(1) { "  - Persist: $persistToSharedPrefs" }

            // 1. Memory Cache aktualisieren
            activeTreeCache[userId] = treeId
            debug.log(1) { "Memory cache updated: activeTreeCache[$userId] = $treeId" }

            // 2. Timestamp setzen
            setCacheTimestamp("active_tree_$userId")

            // 3. In SharedPreferences speichern (wenn persist=true)
            if (!persistToSharedPrefs) {
                // With persistToSharedPrefs false the value lives only in memory; since
                // getActiveTreeIdForUser checks memory first it still wins in this process, and
                // after a restart the earlier persisted value, if any, returns.
                debug.log(1) { "Demo: kein SharedPreferences-Write (Session-only)" }
            } else {
                val prefKey = "active_tree_user_$userId"

                debug.log(1) { "Storing in SharedPreferences with key: '$prefKey'" }

                // apply updates the in-memory preferences before returning, so the read-back below
                // sees the new value even before the disk write finishes; a mismatch is only
                // logged, not thrown.
                treePrefs.edit().putInt(prefKey, treeId).apply()

                // Verifizieren
                val storedValue = treePrefs.getInt(prefKey, -1)
                debug.log(1) { "Verification: SharedPrefs[$prefKey] = $storedValue" }

                if (storedValue != treeId) {
                    debug.error("ERROR: Stored value ($storedValue) != expected value ($treeId)")
                }
            }
        } catch (e: Exception) {
            debug.error("Exception in setActiveTreeIdForUser", e)
        } finally {
            if (1 <= debug.debugLevel) Log.d(debug.tag, "§=== END SET_ACTIVE_TREE ===")
        }
    }

    // 10b. CLEAR - Clear from memory and SharedPreferences
    fun clearActiveTreeIdForUser(userId: Int) {
        if (1 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN CLEAR_ACTIVE_TREE_ID ===")

        try {
            debug.log(1) { "Clearing active tree for user $userId" }

            // 1. Aus Memory Cache löschen
            val oldValue = activeTreeCache.remove(userId)
            val memoryState = if (oldValue != null) "Removed (was $oldValue)" else "Was already empty"
            debug.log(1) { "Memory cache: $memoryState" }

            // 2. Timestamp löschen
            removeCacheTimestamp("active_tree_$userId")

            // 3. SharedPreferences löschen (persistent)
            val prefKey = "active_tree_user_$userId"

            debug.log(1) { "Clearing SharedPreferences key: '$prefKey'" }

            // Removing the persisted key as well means getActiveTreeIdForUser returns null next
            // time instead of reloading the old value from preferences.
            treePrefs.edit().remove(prefKey).apply()

            // Verifizieren
            val verifyValue = treePrefs.getInt(prefKey, -1)
            debug.log(1) { "Verification: SharedPrefs[$prefKey] = $verifyValue (should be -1)" }

            if (verifyValue != -1) {
                debug.error("ERROR: SharedPreferences not cleared! Value is still: $verifyValue")
            }

        } catch (e: Exception) {
            debug.error("Exception in clearActiveTreeIdForUser", e)
        } finally {
            if (1 <= debug.debugLevel) Log.d(debug.tag, "§=== END CLEAR_ACTIVE_TREE_ID ===")
        }
    }

    // 11. SET (ergänzen) - Remove from relationshipsCache
    fun removeRelationshipFromCache(relationshipId: Int) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN REMOVE_RELATIONSHIP_FROM_CACHE ===")

        try {
            debug.log(3) { "Removing relationship from cache: ID=$relationshipId" }

            val relationship = relationshipsCache[relationshipId]
            // Works only when the relationship is in the id map, since its partners and creator
            // are read from the cached object; otherwise nothing changes and a warning is logged.
            if (relationship != null) {
                // Remove from ID-cache
                relationshipsCache.remove(relationshipId)
                removeCacheTimestamp("relationship_$relationshipId")

                // Remove from personRelationshipsCache
                relationship.person1Id?.let { person1Id ->
                    personRelationshipsCache[person1Id]?.remove(relationshipId)
                }
                relationship.person2Id?.let { person2Id ->
                    personRelationshipsCache[person2Id]?.remove(relationshipId)
                }

                // Update relationships by creator cache
                val creatorId = relationship.creatorId
                // The creator list is rebuilt by filtering into a new list, so lists already
                // returned by getCachedRelationshipsByCreatorId stay as they were; nothing happens
                // when the creator has no list.
                relationshipsByCreatorCache[creatorId]?.let { list ->
                    val updatedList = list.filter { it.id != relationshipId }.toMutableList()
                    relationshipsByCreatorCache[creatorId] = updatedList
                    setCacheTimestamp("relationships_creator_$creatorId")
                }

                debug.log(2) { "Relationship removed from cache" }
            } else {
                debug.warn { "Relationship with ID $relationshipId not found in cache" }
            }
        } catch (e: Exception) {
            debug.error("Error in removeRelationshipFromCache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END REMOVE_RELATIONSHIP_FROM_CACHE ===")
        }
    }

    // 11b. SET (ergänzen) - Remove from personsCache and relationshipsCache
    fun removePersonFromCache(personId: Int) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN REMOVE_PERSON_FROM_CACHE ===")

        try {
            debug.log(3) { "Removing person from cache: ID=$personId" }

            val person = allPersonsCache[personId]
            // The cached Person is needed to find its creator list; an id absent from
            // allPersonsCache changes nothing.
            if (person != null) {
                // Remove from personsCache (via creatorId)
                val creatorId = person.creatorId ?: 0
                // A null creatorId maps to bucket 0, as in updatePersonsCache. The creator list is
                // restamped after the removal; if it is now empty, getCachedPersonsByCreatorId
                // reports a miss.
                personsCache[creatorId]?.removeIf { it.id == personId }
                setCacheTimestamp("tree_persons_$creatorId")

                // Remove from allPersonsCache
                allPersonsCache.remove(personId)
                removeCacheTimestamp("person_$personId")

                // Invalidate all_persons timestamp
                setCacheTimestamp("all_persons")

                // Remove relationships from cache that involve this person
                personRelationshipsCache[personId]?.let { relationshipIds ->
                    for (relationshipId in relationshipIds) {
                        // Each relationship indexed for this person leaves relationshipsCache. The
                        // partner's index still lists the id, but getCachedRelationshipsForPerson
                        // skips ids missing from relationshipsCache, so it disappears from that
                        // view too.
                        relationshipsCache.remove(relationshipId)
                    }
                }
                personRelationshipsCache.remove(personId)

                debug.log(2) { "Person removed from cache" }
            } else {
                debug.warn { "Person with ID $personId not found in cache" }
            }
        } catch (e: Exception) {
            debug.error("Error in removePersonFromCache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END REMOVE_PERSON_FROM_CACHE ===")
        }
    }

    // 12b. SET - Remove external ID from cache
    fun removeExternalIdFromCache(personId: Int, externalIdId: Int) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN REMOVE_EXTERNAL_ID_FROM_CACHE ===")

        try {
            debug.log(3) { "Removing external ID $externalIdId from cache for person $personId" }

            val externalIds = personExternalIdsCache[personId]
            if (externalIds != null) {
                // removeIf reports whether anything matched, and the stamp is refreshed only then,
                // so a call with an unknown id does not extend the list's freshness.
                val wasRemoved = externalIds.removeIf { it.id == externalIdId }

                if (wasRemoved) {
                    // Timestamp aktualisieren
                    setCacheTimestamp("external_ids_$personId")
                    debug.log(2) { "External ID removed from cache" }
                } else {
                    debug.warn { "External ID $externalIdId not found in cache" }
                }
            } else {
                debug.log(3) { "No external IDs cached for person $personId" }
            }
        } catch (e: Exception) {
            debug.error("Error in removeExternalIdFromCache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END REMOVE_EXTERNAL_ID_FROM_CACHE ===")
        }
    }

    // 12c. SET - Add external ID to cache
    fun addExternalIdToCache(personId: Int, externalId: PersonExternalId) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN ADD_EXTERNAL_ID_TO_CACHE ===")

        try {
            debug.log(3) { "Adding external ID to cache for person $personId" }

            // Appends without checking IDs; replacing an entry goes through
            // updateExternalIdInCache. This path also stamps a fresh timestamp. A person whose IDs
            // were never loaded is skipped, so a single entry is not taken for the full set.
            val externalIds = personExternalIdsCache[personId] ?: return
            externalIds.add(externalId)

            // Timestamp aktualisieren
            setCacheTimestamp("external_ids_$personId")

            debug.log(2) { "External ID added to cache" }
        } catch (e: Exception) {
            debug.error("Error in addExternalIdToCache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END ADD_EXTERNAL_ID_TO_CACHE ===")
        }
    }

    // 12d. SET - Update external ID in cache
    fun updateExternalIdInCache(personId: Int, externalId: PersonExternalId) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN UPDATE_EXTERNAL_ID_IN_CACHE ===")

        try {
            debug.log(3) { "Updating external ID ${externalId.id} in cache for person $personId" }

            val externalIds = personExternalIdsCache[personId]
            if (externalIds != null) {
                val index = externalIds.indexOfFirst { it.id == externalId.id }

                // Replaces in place, keeping the list order; an id not in the list is not
                // appended, unlike addExternalIdToCache.
                if (index >= 0) {
                    externalIds[index] = externalId

                    // Timestamp aktualisieren
                    setCacheTimestamp("external_ids_$personId")

                    debug.log(2) { "External ID updated in cache" }
                } else {
                    debug.warn { "External ID ${externalId.id} not found in cache for person $personId" }
                }
            } else {
                debug.warn { "No external IDs cached for person $personId" }
            }
        } catch (e: Exception) {
            debug.error("Error in updateExternalIdInCache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END UPDATE_EXTERNAL_ID_IN_CACHE ===")
        }
    }

    // 12e. SET - Add document to cache
    fun addDocumentToCache(document: PersonAttachment) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN ADD_DOCUMENT_TO_CACHE ===")

        try {
            debug.log(3) { "Adding document ${document.id} to cache for person ${document.personId}" }

            // getOrPut creates a list for a person with no cached documents, but unless
            // cacheDocuments has stamped that person, getCachedDocuments still treats the entry as
            // expired.
            val documents = personDocumentsCache.getOrPut(document.personId) { mutableListOf() }

            // Prüfe auf Duplikate
            documents.removeIf { it.id == document.id }
            // Removing any entry with the same id first makes a repeated add act as a replace. The
            // following sort is stable, so documents with equal sortOrder and docDate keep their
            // order and the new one lands after them; compareBy ranks a null key before any value.
            documents.add(document)

            // Re-sortieren: sortOrder, dann docDate
            documents.sortWith(compareBy<PersonAttachment>({ it.sortOrder }, { it.docDate }))

            debug.log(2) { "Document added to cache" }
        } catch (e: Exception) {
            debug.error("Error adding document to cache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END ADD_DOCUMENT_TO_CACHE ===")
        }
    }

    // 12f. SET - Update document in cache
    fun updateDocumentInCache(document: PersonAttachment) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN UPDATE_DOCUMENT_IN_CACHE ===")

        try {
            debug.log(3) { "Updating document ${document.id} in cache" }

            val documents = personDocumentsCache[document.personId]
            if (documents != null) {
                val index = documents.indexOfFirst { it.id == document.id }

                // Only an existing id is replaced; an unknown document is dropped silently. The
                // lookup uses document.personId, so the document is searched for in the list of
                // the person it names now.
                if (index >= 0) {
                    documents[index] = document

                    // Re-sortieren
                    documents.sortWith(compareBy<PersonAttachment>({ it.sortOrder }, { it.docDate }))

                    debug.log(2) { "Document updated in cache" }
                }
            }
        } catch (e: Exception) {
            debug.error("Error updating document in cache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END UPDATE_DOCUMENT_IN_CACHE ===")
        }
    }

    // 12g. SET - Remove document from cache
    fun removeDocumentFromCache(personId: Int, documentId: Int) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN REMOVE_DOCUMENT_FROM_CACHE ===")

        try {
            debug.log(3) { "Removing document $documentId from cache for person $personId" }

            // No restamp and no sort: removal keeps the remaining order, and a person with no
            // cached list makes this a no-op.
            personDocumentsCache[personId]?.removeIf { it.id == documentId }

            debug.log(2) { "Document removed from cache" }
        } catch (e: Exception) {
            debug.error("Error removing document from cache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END REMOVE_DOCUMENT_FROM_CACHE ===")
        }
    }

    // 12h. SET - Add life event to cache
    fun addLifeEventToCache(event: PersonLifeEvent) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN ADD_LIFE_EVENT_TO_CACHE ===")

        try {
            debug.log(3) { "Adding life event ${event.id} to cache for person ${event.personId}" }

            // The event's creatorId serves as the tree id for the two tree-level caches below.
            val creatorId = event.creatorId

            // 1. personLifeEventsCache (per-Person, sortiert)
            val personEvents = personLifeEventsCache.getOrPut(event.personId) { mutableListOf() }
            // Dedupe by id, then a stable sort by date with undated events mapped to LocalDate.MAX
            // so they go last, ties broken by sortOrder. Example: dates 1900-01-01, none,
            // 1850-05-05 sort as 1850, 1900, undated.
            personEvents.removeIf { it.id == event.id }
            personEvents.add(event)
            personEvents.sortWith(compareBy<PersonLifeEvent> { it.eventDate ?: LocalDate.MAX }
                .thenBy { it.sortOrder })

            // 2. treeLifeEventsCache (Tree-Level)
            val treeEvents = treeLifeEventsCache[creatorId]
                ?.takeIf { !isCacheExpired("tree_life_events_$creatorId") }
                ?.toMutableList()
            // The tree list changes only when cached and fresh. An expired list is left alone,
            // since restamping it after one edit would let the rest of the old list count as fresh
            // again. The copy is appended to, not sorted.
            if (treeEvents != null) {
                treeEvents.removeIf { it.id == event.id }
                treeEvents.add(event)
                treeLifeEventsCache[creatorId] = treeEvents
                setCacheTimestamp("tree_life_events_$creatorId")
            }

            // 3. treeDeathEventsCache (wenn DEATH)
            if (event.eventType == LifeEventType.DEATH) {
                // The map is keyed by personId, so this DEATH event replaces any earlier death
                // entry for the same person. The map is changed only when one is cached for the
                // tree.
                val treeDeathMap = treeDeathEventsCache[creatorId]?.toMutableMap()
                if (treeDeathMap != null) {
                    treeDeathMap[event.personId] = Pair(event.eventDate, event.eventDatePrecision)
                    treeDeathEventsCache[creatorId] = treeDeathMap
                    setCacheTimestamp("tree_death_events_$creatorId")
                    debug.log(2) { "DEATH event added to treeDeathEventsCache for person ${event.personId}" }
                }
            }

            debug.log(2) { "Life event added to cache (creatorId=$creatorId)" }
        } catch (e: Exception) {
            debug.error("Error adding life event to cache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END ADD_LIFE_EVENT_TO_CACHE ===")
        }
    }

    // 12i. SET - Update life event in cache
    fun updateLifeEventInCache(event: PersonLifeEvent) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN UPDATE_LIFE_EVENT_IN_CACHE ===")

        try {
            debug.log(3) { "Updating life event ${event.id} in cache" }

            val creatorId = event.creatorId

            // 1. personLifeEventsCache (nur wenn Event bereits vorhanden)
            val personEvents = personLifeEventsCache[event.personId]
            if (personEvents != null) {
                val index = personEvents.indexOfFirst { it.id == event.id }
                // Unlike the add path, an event not already in the person's list is not inserted,
                // and no per-person list is created.
                if (index >= 0) {
                    personEvents[index] = event
                    personEvents.sortWith(compareBy<PersonLifeEvent> { it.eventDate ?: LocalDate.MAX }
                        .thenBy { it.sortOrder })
                    debug.log(2) { "Life event updated in cache" }
                }
            }

            // 2. treeLifeEventsCache (nur wenn bereits initialisiert: ersetzen oder anhängen)
            val treeEvents = treeLifeEventsCache[creatorId]?.toMutableList()
            // Here the tree list is updated and restamped whether or not its stamp has expired,
            // and an unknown id is appended. Replacing at treeIndex keeps the event's place in
            // arrival order.
            if (treeEvents != null) {
                val treeIndex = treeEvents.indexOfFirst { it.id == event.id }
                if (treeIndex >= 0) {
                    treeEvents[treeIndex] = event
                } else {
                    treeEvents.add(event)
                }
                treeLifeEventsCache[creatorId] = treeEvents
                setCacheTimestamp("tree_life_events_$creatorId")
            }

            // 3. treeDeathEventsCache (wenn DEATH)
            if (event.eventType == LifeEventType.DEATH) {
                // A DEATH event writes its date and precision under its personId, replacing any
                // earlier entry; when no map is cached for the tree, nothing is created.
                val treeDeathMap = treeDeathEventsCache[creatorId]?.toMutableMap()
                if (treeDeathMap != null) {
                    treeDeathMap[event.personId] = Pair(event.eventDate, event.eventDatePrecision)
                    treeDeathEventsCache[creatorId] = treeDeathMap
                    setCacheTimestamp("tree_death_events_$creatorId")
                    debug.log(2) { "DEATH event updated in treeDeathEventsCache for person ${event.personId}" }
                }
            }
        } catch (e: Exception) {
            debug.error("Error updating life event in cache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END UPDATE_LIFE_EVENT_IN_CACHE ===")
        }
    }

    // 12i2. SET - Remove life event from cache
    fun removeLifeEventFromCache(personId: Int, eventId: Int) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN REMOVE_LIFE_EVENT_FROM_CACHE ===")

        try {
            debug.log(3) { "Removing life event $eventId from cache for person $personId" }

            // Event vorher ermitteln, um Baum und Typ zu kennen
            val removedEvent = personLifeEventsCache[personId]?.firstOrNull { it.id == eventId }
            // The event is read before removal to learn its tree and type. If it is not in the
            // person's cached list, creatorId falls back to 0 and the > 0 guards below leave the
            // tree-level caches alone.
            val isDeath = removedEvent?.eventType == LifeEventType.DEATH
            val creatorId = removedEvent?.creatorId ?: 0

            // 1. personLifeEventsCache
            personLifeEventsCache[personId]?.removeIf { it.id == eventId }

            // 2. treeLifeEventsCache
            if (creatorId > 0) {
                val treeEvents = treeLifeEventsCache[creatorId]?.toMutableList()
                if (treeEvents != null) {
                    treeEvents.removeIf { it.id == eventId }
                    treeLifeEventsCache[creatorId] = treeEvents
                    setCacheTimestamp("tree_life_events_$creatorId")
                }
            }

            // 3. treeDeathEventsCache (wenn DEATH)
            if (isDeath && creatorId > 0) {
                val treeDeathMap = treeDeathEventsCache[creatorId]?.toMutableMap()
                if (treeDeathMap != null) {
                    // The death map holds one entry per person, so removing the person's key drops
                    // the death date whichever DEATH event id produced it.
                    treeDeathMap.remove(personId)
                    treeDeathEventsCache[creatorId] = treeDeathMap
                    setCacheTimestamp("tree_death_events_$creatorId")
                    debug.log(2) { "DEATH event removed from treeDeathEventsCache for person $personId" }
                }
            }

            debug.log(2) { "Life event removed from cache" }
        } catch (e: Exception) {
            debug.error("Error removing life event from cache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END REMOVE_LIFE_EVENT_FROM_CACHE ===")
        }
    }

    // 12j. SET - Fokus-Person (optional persistent)
    fun setFocusedPersonIdForTree(
        treeId: Int,
        focusedPersonId: Int,
        personIdExtra: Int,
        persistToSharedPrefs: Boolean,
        binaryRelationshipId: Int?
    ) {
        if (1 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN SET_FOCUSED_PERSON ===")

        try {
            debug.log(1) { "Setting focused person for tree" }
            debug.log(1) { "  - Tree ID: $treeId" }
            debug.log(1) { "  - Person ID: $focusedPersonId" }
            debug.log(1) { "  - Instance: $personIdExtra" }
            debug.log(1) { "  - Persist: $persistToSharedPrefs" }

            // String-Format erzeugen für Persistenz: "focusedPersonId_personIdExtra[_binaryRelationshipId]"
            val focusedString = if (binaryRelationshipId != null) {
                "${focusedPersonId}_${personIdExtra}_${binaryRelationshipId}"
            } else {
                "${focusedPersonId}_${personIdExtra}"
            }

            // 1. Memory Cache als String aktualisieren
            focusedPersonStringCache[treeId] = focusedString
            debug.log(1) { "Memory cache updated: focusedPersonStringCache[$treeId] = $focusedString" }

            // 2. Timestamp setzen
            setCacheTimestamp("focused_person_$treeId")

            // 3. In SharedPreferences speichern (wenn persist=true)
            if (persistToSharedPrefs) {
                val prefKey = "focused_person_tree_$treeId"

                debug.log(1) { "Storing in SharedPreferences with key: '$prefKey'" }

                // Written only when persisting. A session-only focus lives in
                // focusedPersonStringCache and, since getFocusedPersonIdForTree checks memory
                // first, shadows the persisted value until the process ends or the focus is
                // cleared.
                treePrefs.edit()
                    .putString(prefKey, focusedString)
                    .apply()

                // Verifizieren
                val storedString = treePrefs.getString(prefKey, null)
                debug.log(1) { "Verification: SharedPrefs[$prefKey] = $storedString" }

                // The read-back works because apply updates the in-memory preferences immediately;
                // a mismatch is only logged.
                if (storedString != focusedString) {
                    debug.error("ERROR: Stored value ($storedString) != expected value ($focusedString)")
                }
            } else {
                debug.log(1) { "Demo: kein SharedPreferences-Write (Session-only)" }
            }

        } catch (e: Exception) {
            debug.error("Exception in setFocusedPersonIdForTree", e)
        } finally {
            if (1 <= debug.debugLevel) Log.d(debug.tag, "§=== END SET_FOCUSED_PERSON ===")
        }
    }

    // 12j2. SET - Direct Line Mode (optional persistent)
    fun setDirectLineModeForTree(treeId: Int, mode: String, persistToSharedPrefs: Boolean) {
        if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN SET_DIRECT_LINE_MODE ===")

        try {
            // Memory Cache aktualisieren
            directLineModeCache[treeId] = mode
            debug.log(2) { "Direct-line mode for tree $treeId = $mode (persist=$persistToSharedPrefs)" }

            // In SharedPreferences speichern (wenn persist=true)
            if (persistToSharedPrefs) {
                val prefKey = "direct_line_mode_tree_$treeId"
                // The mode string is stored as given, without validation, and
                // getDirectLineModeForTree returns it verbatim.
                treePrefs.edit().putString(prefKey, mode).apply()
            }
        } catch (e: Exception) {
            debug.error("Exception in setDirectLineModeForTree", e)
        } finally {
            if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== END SET_DIRECT_LINE_MODE ===")
        }
    }

    // 12j3. GET - Direct Line Mode (PERSISTENT)
    fun getDirectLineModeForTree(treeId: Int): String? {
        return try {
            // Memory first; a preference value is copied into memory so later calls skip the
            // preferences, and no value anywhere returns null. A non-string under the key makes
            // getString throw, caught below as null.
            directLineModeCache[treeId] ?: run {
                val mode = treePrefs.getString("direct_line_mode_tree_$treeId", null)
                if (mode != null) {
                    directLineModeCache[treeId] = mode
                }
                mode
            }
        } catch (e: Exception) {
            debug.error("Exception in getDirectLineModeForTree", e)
            null
        }
    }

    // 12k. CLEAR - Fokus-Person (PERSISTENT)
    fun clearFocusedPersonIdForTree(treeId: Int) {
        if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN CLEAR_FOCUSED_PERSON ===")

        try {
            debug.log(2) { "Clearing focused person for tree $treeId" }

            // 1. Aus Memory Cache löschen
            val oldStringValue = focusedPersonStringCache.remove(treeId)
            // focusedPersonCache is cleared together with the string cache, so neither form of the
            // focus remains in memory.
            val oldIntValue = focusedPersonCache.remove(treeId)
            debug.log(2) { 
                "Memory cache: " + (oldStringValue?.let { "Removed (was $it)" } 
                    ?: oldIntValue?.let { "Removed from old cache (was $it)" }
                    ?: "Was already empty")
            }

            // 2. Timestamp löschen
            removeCacheTimestamp("focused_person_$treeId")

            // 3. SharedPreferences löschen (persistent)
            val prefKey = "focused_person_tree_$treeId"
            
            debug.log(2) { "Clearing SharedPreferences key: '$prefKey'" }
            
            // Removing the key covers both the string format and an unmigrated int, since remove
            // ignores the stored type; the check below then reads null through getString.
            treePrefs.edit().remove(prefKey).apply()
            
            // Verifizieren
            val verifyValue = treePrefs.getString(prefKey, null)
            debug.log(2) { "Verification: SharedPrefs[$prefKey] = $verifyValue (should be null)" }

            if (verifyValue != null) {
                debug.error("ERROR: SharedPreferences not cleared! Value is still: $verifyValue")
            }

        } catch (e: Exception) {
            debug.error("Exception in clearFocusedPersonIdForTree", e)
        } finally {
            if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== END CLEAR_FOCUSED_PERSON ===")
        }
    }

    // ===== BULK OPERATIONS FOR DATABASE IMPORT =====

    // UPDATE - Einzelne Person
    fun updatePersonInCache(person: Person) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN UPDATE_PERSON_IN_CACHE ===")

        try {
            debug.log(3) { "Updating person in cache: ${person.birthFirstName} (ID: ${person.id})" }

            // Null creatorId goes to bucket 0. Stripping the id from every creator list before
            // adding handles a changed creatorId. Example: person 9 moved from creator 4 to 5
            // leaves list 4 without it and list 5 with it; only creator 5 is restamped, and an
            // emptied list 4 reads as a miss.
            val creatorId = person.creatorId ?: 0

            // Remove person from all creator lists
            personsCache.values.forEach { personList ->
                personList.removeIf { it.id == person.id }
            }

            // Add to current creator's list
            personsCache.getOrPut(creatorId) { mutableListOf() }
                .add(person)

            // Update timestamp
            setCacheTimestamp("tree_persons_$creatorId")

            debug.log(3) { "  Person now in creator cache: $creatorId" }

            // Update global person cache
            allPersonsCache[person.id] = person
            setCacheTimestamp("person_${person.id}")

            // Invalidate all_persons
            setCacheTimestamp("all_persons")

            debug.log(2) { "Person updated in cache" }
        } catch (e: Exception) {
            debug.error("Error in updatePersonInCache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END UPDATE_PERSON_IN_CACHE ===")
        }
    }

    // 1. CLEAR - Import-Caches (creator_id = 0)
    fun clearDBImportCaches() {
        if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN CLEAR_IMPORT_CACHES ===")

        try {
            debug.log(2) { "Clearing import caches (creator_id = 0)" }

            // Clear persons from creator_id = 0
            personsCache[0]?.let { importPersons ->
                val importPersonIds = importPersons.map { it.id }.toSet()
                for (person in importPersons) {
                    allPersonsCache.remove(person.id)
                    removeCacheTimestamp("person_${person.id}")
                    personExternalIdsCache.remove(person.id)
                    removeCacheTimestamp("external_ids_${person.id}")
                }
                debug.log(2) { "Removed ${importPersons.size} import persons" }

                // Also remove related relationships from cache
                for (personId in importPersonIds) {
                    // Only these persons' index entries go here; the creator-0 relationships
                    // themselves leave relationshipsCache in the next block, by their own ids.
                    personRelationshipsCache.remove(personId)
                }
            }
            // Removed whether or not a list existed, so entry and stamp are gone either way.
            personsCache.remove(0)
            removeCacheTimestamp("tree_persons_0")

            // Clear relationships from creator_id = 0
            relationshipsByCreatorCache[0]?.let { importRelationships ->
                for (relationship in importRelationships) {
                    relationshipsCache.remove(relationship.id)
                    removeCacheTimestamp("relationship_${relationship.id}")
                }
                debug.log(2) { "Removed ${importRelationships.size} import relationships" }
            }
            relationshipsByCreatorCache.remove(0)
            removeCacheTimestamp("relationships_creator_0")

            // Clear tree nodes cache for creator_id = 0
            treeNodesCache.remove(0)
            removeCacheTimestamp("tree_nodes_0")

            // Clear focused person cache for creator_id = 0
            focusedPersonCache.remove(0)
            // Tree id 0 is treated as the import tree, so its in-memory focus is dropped; the
            // focus persisted in treePrefs for tree 0 is not touched.
            focusedPersonStringCache.remove(0)

            debug.log(1) { "Import caches cleared successfully" }
        } catch (e: Exception) {
            debug.error("Error in clearDBImportCaches", e)
        } finally {
            if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== END CLEAR_IMPORT_CACHES ===")
        }
    }

    // 2. CLEAR - Personen-Caches für einen spezifischen Creator
    fun clearPersonsCacheForCreator(creatorId: Int) {
        if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN CLEAR_PERSONS_CACHE_FOR_CREATOR ===")

        try {
            debug.log(2) { "Clearing persons cache for creator_id=$creatorId" }

            // remove hands back the old list, giving both the persons to purge from the per-person
            // caches and the count for the log; a creator with no list still has its stamp and
            // tree-level entries removed.
            val personsInCache = personsCache.remove(creatorId)
            var personsCount = 0

            if (personsInCache != null) {
                personsCount = personsInCache.size

                // Remove from global caches
                for (person in personsInCache) {
                    allPersonsCache.remove(person.id)
                    removeCacheTimestamp("person_${person.id}")
                    personExternalIdsCache.remove(person.id)
                    removeCacheTimestamp("external_ids_${person.id}")
                    // Documents und Life Events des Creators löschen
                    personLifeEventsCache.remove(person.id)
                    removeCacheTimestamp("life_events_${person.id}")
                    personDocumentsCache.remove(person.id)
                    removeCacheTimestamp("documents_${person.id}")
                }
            }
            removeCacheTimestamp("tree_persons_$creatorId")

            // Tree-Level Death- und Life-Events Cache ebenfalls löschen
            treeDeathEventsCache.remove(creatorId)
            // Here creatorId serves as the tree id. The tree_* stamps are left in place, but the
            // getters find no entry and miss until cacheTreeDeathEvents or cacheTreeLifeEvents
            // store new data.
            treeLifeEventsCache.remove(creatorId)

            debug.log(1) { "$personsCount persons removed from cache for creator $creatorId" }
        } catch (e: Exception) {
            debug.error("Error clearing persons cache for creator", e)
        } finally {
            if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== END CLEAR_PERSONS_CACHE_FOR_CREATOR ===")
        }
    }

    // 3. CLEAR - Beziehungs-Caches für einen spezifischen Creator
    fun clearRelationshipsCacheForCreator(creatorId: Int) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN CLEAR_RELATIONSHIPS_CACHE_FOR_CREATOR ===")

        try {
            debug.log(3) { "Clearing relationship cache for creator_id=$creatorId" }

            relationshipsByCreatorCache.remove(creatorId)

            // Find all cached relationships that belong to this creator
            val allRelationshipsForCreator = mutableListOf<Relationship>()
            // Scans relationshipsCache rather than the creator list, so relationships stored only
            // by id, such as those put in by updateRelationshipInCache or kept from an earlier
            // updateRelationshipsCache load, are removed too.
            relationshipsCache.forEach { (_, relationship) ->
                if (relationship.creatorId == creatorId) {
                    allRelationshipsForCreator.add(relationship)
                }
            }

            val relationshipIds = allRelationshipsForCreator.map { it.id }

            // Remove relationships from cache
            for (relationshipId in relationshipIds) {
                relationshipsCache.remove(relationshipId)
                removeCacheTimestamp("relationship_$relationshipId")
            }

            // Remove relationships from personRelationshipsCache
            for ((_, relationshipIdList) in personRelationshipsCache) {
                // Strips the removed ids from every person's index; persons left with no
                // relationships keep an empty list rather than losing their entry.
                relationshipIdList.removeAll(relationshipIds.toSet())
            }

            // Invalidate creator timestamp
            removeCacheTimestamp("relationships_creator_$creatorId")

            debug.log(2) { "${allRelationshipsForCreator.size} relationships removed from cache" }
        } catch (e: Exception) {
            debug.error("Error clearing relationship cache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END CLEAR_RELATIONSHIPS_CACHE_FOR_CREATOR ===")
        }
    }

    // 4. CLEAR - Alle Personen-Caches
    fun clearPersonsCaches() {
        if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN CLEAR_PERSONS_CACHES ===")

        try {
            debug.log(2) { "Clearing persons caches" }

            // Clear all persons-related caches
            personsCache.clear()
            allPersonsCache.clear()
            relationshipsCache.clear()
            relationshipsByCreatorCache.clear()
            personRelationshipsCache.clear()
            personExternalIdsCache.clear()

            // Remove all relevant timestamps
            val keysToRemove = cacheTimestamps.keys.filter { key ->
                key.startsWith("tree_persons_") ||
                        key.startsWith("person_") ||
                        key.startsWith("relationship_") ||
                        key.startsWith("relationships_creator_") ||
                        key.startsWith("external_ids_") ||
                        key == "all_persons"
            }
            // The prefixes match the key formats used by the setters. "relationship_" needs the
            // underscore right after the word, so it does not catch "relationships_creator_",
            // listed separately; "person_" likewise misses "tree_persons_". Documents, life
            // events, trees and focus keep their maps and stamps.
            keysToRemove.forEach { key ->
                cacheTimestamps.remove(key)
            }

            debug.log(1) { "Persons caches cleared" }
        } catch (e: Exception) {
            debug.error("Error in clearPersonsCaches", e)
        } finally {
            if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== END CLEAR_PERSONS_CACHES ===")
        }
    }

    // 5. SET (ergänzen) - Add single person
    fun addPersonToCache(person: Person) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN ADD_PERSON_TO_CACHE ===")

        try {
            debug.log(3) { "Adding person to cache: ${person.birthFirstName} (ID: ${person.id})" }

            // Appends without looking for an existing entry with the same id, so adding an already
            // cached person lists it twice for its creator; updatePersonInCache removes earlier
            // copies first. allPersonsCache is simply overwritten.
            val creatorId = person.creatorId ?: 0

            // Add to creator-specific cache
            personsCache.getOrPut(creatorId) { mutableListOf() }
                .add(person)

            // Update timestamp for creator cache
            setCacheTimestamp("tree_persons_$creatorId")

            // Add to global person cache
            allPersonsCache[person.id] = person

            // Update timestamp for person cache
            setCacheTimestamp("person_${person.id}")

            // Invalidate all_persons
            setCacheTimestamp("all_persons")

            debug.log(2) { "Person added to cache" }
        } catch (e: Exception) {
            debug.error("Error in addPersonToCache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END ADD_PERSON_TO_CACHE ===")
        }
    }

    // 6. SET (ergänzen) - Add single relationship
    fun addRelationshipToCache(relationship: Relationship) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN ADD_RELATIONSHIP_TO_CACHE ===")

        try {
            debug.log(3) { "Adding relationship to cache: ID=${relationship.id}" }

            val creatorId = relationship.creatorId

            // Add to ID-cache
            relationshipsCache[relationship.id] = relationship
            setCacheTimestamp("relationship_${relationship.id}")

            // Add to relationships by creator cache
            val creatorRelationships = relationshipsByCreatorCache[creatorId]?.toMutableList() ?: mutableListOf()
            // The creator list is copied and replaced, so lists already handed out stay unchanged.
            // With no list yet, a new one holding only this relationship is stored, and
            // getCachedRelationshipsByCreatorId returns it as it stands.
            creatorRelationships.add(relationship)
            relationshipsByCreatorCache[creatorId] = creatorRelationships

            // Update timestamp for creator
            setCacheTimestamp("relationships_creator_$creatorId")

            // Update person relationships cache
            relationship.person1Id?.let { person1Id ->
                personRelationshipsCache.getOrPut(person1Id) { mutableListOf() }.add(relationship.id)
            }
            // Index entries are appended without a duplicate check, unlike
            // updateRelationshipInCache, which checks contains first.
            relationship.person2Id?.let { person2Id ->
                personRelationshipsCache.getOrPut(person2Id) { mutableListOf() }.add(relationship.id)
            }

            debug.log(2) { "Relationship added to cache (creatorId=$creatorId)" }
        } catch (e: Exception) {
            debug.error("Error in addRelationshipToCache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END ADD_RELATIONSHIP_TO_CACHE ===")
        }
    }

    // 7. UPDATE - Single relationship
    fun updateRelationshipInCache(relationship: Relationship) {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN UPDATE_RELATIONSHIP_IN_CACHE ===")

        try {
            debug.log(3) { "Updating relationship in cache: ID=${relationship.id}" }

            // The previous version is read before being overwritten, since its partner ids are
            // needed to unlink persons no longer part of the relationship.
            val oldRelationship = relationshipsCache[relationship.id]
            relationshipsCache[relationship.id] = relationship
            setCacheTimestamp("relationship_${relationship.id}")

            // Remove the relationship from persons it no longer refers to
            if (oldRelationship != null) {
                // Example: relationship 7 changes from persons (1, 2) to (1, 3): person 2's index
                // loses 7, person 1's is untouched here, and the block below adds 7 to person 3
                // only if it is missing.
                if (oldRelationship.person1Id != relationship.person1Id) {
                    oldRelationship.person1Id?.let { oldPerson1Id ->
                        personRelationshipsCache[oldPerson1Id]?.remove(relationship.id)
                        debug.log(2) { "Removed relationship ${relationship.id} from old person1: $oldPerson1Id" }
                    }
                }
                if (oldRelationship.person2Id != relationship.person2Id) {
                    oldRelationship.person2Id?.let { oldPerson2Id ->
                        personRelationshipsCache[oldPerson2Id]?.remove(relationship.id)
                        debug.log(2) { "Removed relationship ${relationship.id} from old person2: $oldPerson2Id" }
                    }
                }
            }

            // Add the relationship to its current persons (without duplicates)
            relationship.person1Id?.let { person1Id ->
                val relationshipIds = personRelationshipsCache.getOrPut(person1Id) { mutableListOf() }
                if (!relationshipIds.contains(relationship.id)) {
                    relationshipIds.add(relationship.id)
                }
            }
            relationship.person2Id?.let { person2Id ->
                val relationshipIds = personRelationshipsCache.getOrPut(person2Id) { mutableListOf() }
                if (!relationshipIds.contains(relationship.id)) {
                    relationshipIds.add(relationship.id)
                }
            }

            // Replace in relationships by creator cache (only if already present)
            val creatorId = relationship.creatorId
            // Changed only when the id is already in the list under the relationship's current
            // creatorId; no list is created here.
            relationshipsByCreatorCache[creatorId]?.let { list ->
                val updatedList = list.toMutableList()
                val index = updatedList.indexOfFirst { it.id == relationship.id }
                if (index >= 0) {
                    updatedList[index] = relationship
                    relationshipsByCreatorCache[creatorId] = updatedList
                    setCacheTimestamp("relationships_creator_$creatorId")
                }
            }

            debug.log(2) { "Relationship updated in cache" }
        } catch (e: Exception) {
            debug.error("Error in updateRelationshipInCache", e)
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END UPDATE_RELATIONSHIP_IN_CACHE ===")
        }
    }

    // ===== Identity-Defaults =====

    /**
     * Liest gespeicherte Identitäts-Standardwerte für einen Baum
     * (Konfession/Nationalität/Muttersprache).
     * Null, falls nie ein Standard gespeichert wurde.
     */
    fun getCachedIdentityDefaults(treeId: Int): IdentityDefaultsBundle? {
        // A memory hit returns at once; the preferences are read only on a miss, and a loaded
        // bundle is kept in memory.
        identityDefaultsCache[treeId]?.let { return it }

        val key = "identity_defaults_$treeId"
        // The confession key marks that defaults exist: without it the method returns null even if
        // the other keys are set. Nationality and mother tongue fall back to "UNKNOWN". Example:
        // only confession stored gives (confession, "UNKNOWN", "UNKNOWN").
        val confession = treePrefs.getString("${key}_confession", null) ?: return null
        val nationality = treePrefs.getString("${key}_nationality", "UNKNOWN") ?: "UNKNOWN"
        val motherTongue = treePrefs.getString("${key}_mother_tongue", "UNKNOWN") ?: "UNKNOWN"

        val bundle = IdentityDefaultsBundle(confession, nationality, motherTongue)
        identityDefaultsCache[treeId] = bundle

        debug.log(2) { "Identity defaults loaded from prefs for tree $treeId: $confession/$nationality/$motherTongue" }
        return bundle
    }

    /**
     * Speichert Identitäts-Standardwerte für einen Baum.
     * In SharedPreferences persistiert, damit sie auch über App-Neustarts erhalten bleiben.
     */
    fun updateIdentityDefaults(treeId: Int, defaults: IdentityDefaultsBundle) {
        debug.log(2) { "Identity defaults saved for tree $treeId: ${defaults.confession}/${defaults.nationality}/${defaults.motherTongue}" }

        // Memory is set first and the three keys are written in one editor; apply updates the
        // in-memory preferences at once, so a later miss-path read in getCachedIdentityDefaults
        // sees the same values.
        identityDefaultsCache[treeId] = defaults

        val key = "identity_defaults_$treeId"
        treePrefs.edit()
            .putString("${key}_confession", defaults.confession)
            .putString("${key}_nationality", defaults.nationality)
            .putString("${key}_mother_tongue", defaults.motherTongue)
            .apply()
    }

}
