package com.mellevio.nikolasapp.mod_family_tree.import_.cache

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

/**
 * Shared singleton cache for parsed import data.
 *
 * Holds persons, relationships, external IDs, life events, avatars and
 * tree metadata so they are available for viewing and saving.
 */
class ImportCache private constructor() {

    private val debugLogger = DebugLogger(ImportCache::class)

    var persons: List<Person> = emptyList()
        private set

    var relationships: List<Relationship> = emptyList()
        private set

    private var externalIds: List<PersonExternalId> = emptyList()

    private var lifeEvents: List<PersonLifeEvent> = emptyList()

    /** Avatar data: person id -> image bytes */
    private val avatars = mutableMapOf<Int, ByteArray>()

    private var _avatarFileSizes: Map<Int, Long> = emptyMap()

    private var _avatarCrops: Map<Int, IntArray> = emptyMap()

    /** Avatar file sizes used for ZIP matching: person id -> file size in bytes */
    var avatarFileSizes: Map<Int, Long>
        get() = _avatarFileSizes
        set(value) {
            // The whole map is replaced, so entries from an earlier assignment are not kept.
            _avatarFileSizes = value
            debugLogger.log(2, { "Stored ${value.size} avatar file sizes for ZIP matching" })
        }

    /** Avatar cutout rectangles: person id -> rectangle values */
    var avatarCrops: Map<Int, IntArray>
        get() = _avatarCrops
        set(value) {
            _avatarCrops = value
            debugLogger.log(2, { "Stored ${value.size} avatar cutout rectangles" })
        }

    /** Tree metadata */
    var treeName: String? = null
        private set
    var languageTag: String? = null
        private set
    private var treeHistory: String? = null

    var treeUniqId: String? = null
        private set

    /**
     * Store complete parsed data from the parser.
     */
    fun storeData(
        personList: List<Person>,
        relationshipList: List<Relationship>,
        externalIdList: List<PersonExternalId>,
        lifeEventList: List<PersonLifeEvent>
    ) {
        debugLogger.log(1,
            { "📥 STORE_DATA CALLED: ${personList.size} persons, ${relationshipList.size} relationships, ${externalIdList.size} external IDs, ${lifeEventList.size} life events" })
        if (lifeEventList.isNotEmpty()) {
            debugLogger.log(1, { "📅 LIFE_EVENTS RECEIVED:" })
            lifeEventList.forEach { event ->
                debugLogger.log(1,
                    { "  - ID=${event.id}, personId=${event.personId}, type=${event.eventType}, date=${event.eventDate}, place=${event.place}" })
            }
        } else {
            debugLogger.log(1, { "⚠️ LIFE_EVENTS LIST IS EMPTY!" })
        }
        // This also wipes avatars, avatar sizes, crops and tree metadata, so those must be stored
        // after storeData, not before.
        clear()
        this.persons = personList
        this.relationships = relationshipList
        this.externalIds = externalIdList
        this.lifeEvents = lifeEventList
        debugLogger.log(1, { "✅ STORE_DATA COMPLETE: lifeEvents.size = ${this.lifeEvents.size}" })
    }

    /**
     * Store tree metadata.
     */
    fun storeTreeMetadata(
        treeName: String?,
        languageTag: String?,
        treeUniqId: String? = null,
        treeHistory: String? = null
    ) {
        debugLogger.log(2, { "Storing tree metadata: name='$treeName', language='$languageTag', uniqId='$treeUniqId'" })
        this.treeName = treeName
        this.languageTag = languageTag
        this.treeUniqId = treeUniqId
        this.treeHistory = treeHistory
    }

    /**
     * Add an avatar image.
     */
    fun addAvatar(fileId: Int, imageData: ByteArray) {
        // A second call with the same id replaces the earlier image.
        avatars[fileId] = imageData
        debugLogger.log(3, { "Avatar stored for person ${fileId}" })
    }

    /**
     * Get avatar image data by id.
     */
    fun getAvatar(fileId: Int): ByteArray? = avatars[fileId]

    /**
     * Get all avatars.
     */
    fun getAllAvatars(): Map<Int, ByteArray> = avatars.toMap()

    /**
     * Clear all cached data.
     */
    fun clear() {
        debugLogger.log(2, { "Clearing cache" })
        persons = emptyList()
        relationships = emptyList()
        externalIds = emptyList()
        lifeEvents = emptyList()
        avatars.clear()
        _avatarFileSizes = emptyMap()
        _avatarCrops = emptyMap()
        treeName = null
        treeHistory = null
        languageTag = null
        treeUniqId = null
    }

    /**
     * Get person avatar URLs map for avatar loader.
     *  — a URL is included only if the person's id is in avatarFileSizes and the URL is not blank.
     */
    fun getAvatarUrls(): Map<Int, String> {
        // A person with a URL but no entry in avatarFileSizes is left out. The !! below cannot
        // throw because the filter has already dropped null URLs.
        val validAvatarFileIds = avatarFileSizes.keys
        return persons
            .filter { person ->
                validAvatarFileIds.contains(person.id) && !person.avatarUrl.isNullOrBlank()
            }
            .associate { it.id to it.avatarUrl!! }
    }

    /**
     * Get children of a relationship by ID.
     */
    fun getChildrenOfRelationship(relationshipId: Int): List<Person> {
        // An id with no matching persons yields an empty list.
        return persons.filter { it.parentsRShipId == relationshipId }
    }

    /**
     * Get life events list.
     */
    fun getLifeEvents(): List<PersonLifeEvent> {
        debugLogger.log(1, { "📤 GET_LIFE_EVENTS CALLED: returning ${lifeEvents.size} events" })
        if (lifeEvents.isEmpty()) {
            debugLogger.log(1, { "⚠️ LIFE_EVENTS IS EMPTY when getLifeEvents() called!" })
        } else {
            lifeEvents.forEach { e ->
                debugLogger.log(2, { "  - ID=${e.id}, personId=${e.personId}, type=${e.eventType}" })
            }
        }
        return lifeEvents
    }

    companion object {
        @Volatile
        private var instance: ImportCache? = null

        fun getInstance(): ImportCache {
            // The second null check inside the lock stops two threads from each creating an
            // instance, and @Volatile makes the stored reference visible to other threads.
            return instance ?: synchronized(this) {
                instance ?: ImportCache().also { instance = it }
            }
        }
    }
}
