package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.graphics.BitmapFactory
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

/**
 * Transfers persons, relationships, life events and avatars from the import cache into the DB cache.
 * Every transferred entity gets the GED root person ID as its creatorId.
 */
private suspend fun FamilyTreeImportPreviewHelper.transferImportCacheToDbCache() {
    // The import cache is read once up front; entries added to it during the transfer are not
    // picked up.
    val persons = importCache.getPersons()
    val relationships = importCache.getRelationships()
    val lifeEvents = importCache.getLifeEvents()
    // Every creatorId assigned below reads gedRootPersonId after this reset, so all persons,
    // relationships and life events of one transfer get the same creatorId, 0.
    gedRootPersonId = 0
    debug.log(1) { TRANSFER_START_TOP_BORDER }
    debug.log(1) { TRANSFER_START_TITLE }
    debug.log(1) { TRANSFER_START_BOTTOM_BORDER }
    // Logs entity counts before transfer
    debug.log(1) { countsMessage(persons, relationships) }
    debug.log(1) { lifeEventsCountMessage(lifeEvents) }
    // Logs the creatorId that will be used for all imported entities
    debug.log(1) { rootPersonIdMessage(gedRootPersonId) }
    // Logs import mode state
    debug.log(1) { importModeMessage(coreDataAdapter.isInImportMode()) }

    // Transfer via dataService.createPerson()
    var personsTransferredCount = 0
    persons.forEach { person ->
        val validatedCreatorId = gedRootPersonId

        // Only creatorId is replaced; the id is kept, which lets the avatar pass below look up
        // each avatar by person.id.
        val personWithCorrectCreator = person.copy(
            creatorId = validatedCreatorId)
        // No try here: an exception from createPerson aborts the whole transfer, leaving
        // relationships, life events and avatars untransferred.
        dataService.createPerson(personWithCorrectCreator)
        // The count only rises after createPerson returns, so it reflects completed calls.
        personsTransferredCount++
    }
    // Logs transfer completion for persons
    debug.log(1) { personsTransferredMessage(personsTransferredCount) }

    // Transfer via dataService.createRelationship()
    var relationshipsTransferredCount = 0
    // Relationships run after all persons have been created.
    relationships.forEach { relationship ->

        val validatedCreatorId = gedRootPersonId

        val relationshipWithCorrectCreator = relationship.copy(
            creatorId = validatedCreatorId)
        dataService.createRelationship(relationshipWithCorrectCreator)
        relationshipsTransferredCount++
    }
    // Logs transfer completion for relationships
    debug.log(1) { relationshipsTransferredMessage(relationshipsTransferredCount) }

    // Transfer via dataService.createLifeEvent()
    var lifeEventsTransferredCount = 0
    // Life events run after persons and relationships have been created.
    lifeEvents.forEach { lifeEvent ->

        val validatedCreatorId = gedRootPersonId

        val lifeEventWithCorrectCreator = lifeEvent.copy(
            creatorId = validatedCreatorId)
        dataService.createLifeEvent(lifeEventWithCorrectCreator)
        lifeEventsTransferredCount++
    }
    // Logs transfer completion for life events
    debug.log(1) { lifeEventsTransferredMessage(lifeEventsTransferredCount) }

    // Transfer Avatars via mediaCacheRepository.saveToCache()
    var avatarsTransferredCount = 0
    // Avatars go last and iterate the same persons list; a person with no cached avatar is
    // skipped.
    persons.forEach { person ->
        val avatarBlob = importCache.getAvatar(person.id)
        if (avatarBlob != null) {
            // A failing avatar is logged and skipped so that one bad image does not stop the
            // remaining avatars.
            try {
                // The import cache stores avatars as raw bytes;
                // decode them to Bitmap and save through the normal cache system
                val bitmap = BitmapFactory.decodeByteArray(avatarBlob, 0, avatarBlob.size)
                // decodeByteArray returns null for bytes it cannot decode; such avatars are
                // dropped without a log line and are not counted.
                if (bitmap != null) {
                    mediaCacheRepository.saveToCache("avatar", person.id, bitmap, "original", false)
                    avatarsTransferredCount++
                    debug.log(3) { avatarTransferredMessage(person.id) }
                }
            } catch (e: Exception) {
                // e.message may be null and is then logged as "null".
                debug.log(1) { avatarTransferFailedMessage(person.id, e.message) }
            }
        }
    }
    // Logs transfer completion for avatars
    debug.log(1) { avatarsTransferredMessage(avatarsTransferredCount) }
    debug.log(1) { TRANSFER_COMPLETE_TOP_BORDER }
    debug.log(1) { TRANSFER_COMPLETE_TITLE }
    debug.log(1) { TRANSFER_COMPLETE_BOTTOM_BORDER }
}

private const val TRANSFER_START_TOP_BORDER = "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"
private const val TRANSFER_START_TITLE = "\u2551   TRANSFER IMPORT CACHE \u2192 DB CACHE    \u2551"
private const val TRANSFER_START_BOTTOM_BORDER = "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"
private fun countsMessage(persons: List<Person>, relationships: List<Relationship>) = "📦 Persons: ${persons.size}, Relationships: ${relationships.size}"
private fun lifeEventsCountMessage(lifeEvents: List<PersonLifeEvent>) = "📦 LifeEvents: ${lifeEvents.size}"
private fun rootPersonIdMessage(gedRootPersonId: Int) = "📦 GED Root Person ID (creatorId): $gedRootPersonId"
private fun importModeMessage(isInImportMode: Boolean) = "📦 ImportMode active: $isInImportMode"
private fun personsTransferredMessage(count: Int) = "✅ $count persons transferred via createPerson()"
private const val TRANSFER_COMPLETE_TOP_BORDER = "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"
private const val TRANSFER_COMPLETE_TITLE = "\u2551   TRANSFER COMPLETE                   \u2551"
private const val TRANSFER_COMPLETE_BOTTOM_BORDER = "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"
private fun relationshipsTransferredMessage(count: Int) = "✅ $count relationships transferred via createRelationship()"
private fun lifeEventsTransferredMessage(count: Int) = "✅ $count life events transferred via createLifeEvent()"
private fun avatarTransferredMessage(personId: Int) = "Avatar transferred for person $personId"
private fun avatarTransferFailedMessage(personId: Int, errorMessage: String?) = "⚠️ Avatar transfer failed for person $personId: $errorMessage"
private fun avatarsTransferredMessage(count: Int) = "✅ $count avatars transferred"
