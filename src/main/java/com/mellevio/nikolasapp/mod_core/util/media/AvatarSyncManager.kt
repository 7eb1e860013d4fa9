package com.mellevio.nikolasapp.mod_core.util.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.avatar.AvatarService
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

/**
 * Manages avatar synchronization from the remote Server (Rate-Limited).
 *
 * This manager is responsible for:
 * - Queueing avatar sync requests
 * - Rate-limiting requests to the Server (max 10 per second)
 * - Caching downloaded avatars
 * - Caching a default avatar if no image is found on the server
 *
 * This class is a pure orchestrator that relies on:
 * - [AvatarService] for choosing default avatar drawables
 * - [MediaDataAdapter] for downloading and caching bitmaps (and checking hasCachedImage)
 */
class AvatarSyncManager private constructor(private val context: Context) {

    private val debug = DebugLogger(AvatarSyncManager::class)

    // Data Adapters (Singletons)
    private val coreDataAdapter = CoreDataAdapter.getInstance(context)
    private val mediaDataAdapter = MediaDataAdapter.getInstance(context) // For downloading & caching files

    // Service choosing the default avatar drawable
    private val avatarService = AvatarService()

    // Default size for avatars
    private val defaultAvatarSize = 200

    // Sync queue
    data class SyncRequest(
        val personId: Int,
        val person: PersonDisplay?,
        val maxLevel: Int,
        val youngestGenerationAvgAge: Int,
        val imageType: String
    )
    private val syncQueue = Channel<SyncRequest>(Channel.UNLIMITED)

    // Set of person IDs that have been checked in this session
    private val checkedThisSession = ConcurrentHashMap.newKeySet<Int>()

    // Rate limiting: max 10 requests per second
    private var lastRequestTime = 0L
    private val rateLimitMutex = Mutex()

    // CoroutineScope for the Processor
    private val syncScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var processorJob: Job? = null

    // Stats for Debugging
    private var statsChecked = 0
    private var statsFound = 0
    private var statsNotFound = 0
    private var statsSoftFailures = 0 // Transient errors
    private var statsErrors = 0

    private var refreshCallback: (() -> Unit)? = null

    /**
     * Starts the background processor that works through the sync queue.
     */
    private fun startProcessor() {
        processorJob = syncScope.launch {
            debug.log(1) { "AvatarSyncManager Processor started" }

            // Suspends until a request arrives; a single processor handles requests one at a time,
            // in channel order.
            for (request in syncQueue) {
                try {
                    processRequest(request)
                } catch (e: CancellationException) {
                    // Rethrown so cancelling processorJob ends the loop instead of being logged as
                    // a request error and continuing.
                    throw e // Don't catch cancellation
                } catch (e: Exception) {
                    debug.error("Error processing request ${request.personId}", e)
                    statsErrors++
                }
            }
        }
    }

    /**
     * Queues an avatar for synchronization.
     */
    fun queueForSync(person: PersonDisplay, maxLevel: Int, youngestGenerationAvgAge: Int, imageType: String = "avatar") {
        // Returns before marking the person as checked, so calls made after leaving import or demo
        // mode still queue the person.
        if (coreDataAdapter.isInImportMode() || coreDataAdapter.isInDemoMode()) {
            return
        }

        // If already checked this session, skip
        if (!checkedThisSession.add(person.id)) {
            debug.log(3) { "Person ${person.id} already checked - skip" }
            return
        }

        // Add person to queue (launches a coroutine)
        syncScope.launch {
            // Create the SyncRequest object and send it
            val request = SyncRequest(person.id, person, maxLevel, youngestGenerationAvgAge, imageType)
            // The channel is unlimited, so send never suspends. Each send runs in its own
            // coroutine on the IO pool, so queue order can differ from call order.
            syncQueue.send(request)
            debug.log(3) { "Person ${person.id} added to sync queue" }
        }
    }

    /**
     * Processes a single sync request.
     */
    private suspend fun processRequest(request: SyncRequest) {
        // Rate Limiting (ensure max 10 requests per second)
        rateLimitMutex.withLock {
            val now = System.currentTimeMillis()
            val elapsed = now - lastRequestTime
            // Keeps request starts at least 100 ms apart, which caps them at 10 per second. For
            // example, 40 ms after the last start it waits 60 ms. The mutex is held during the
            // delay so waiting callers serialize.
            if (elapsed < 100) {
                delay(100 - elapsed)
            }
            // The time is re-read after the delay, so the next gap is measured from the actual
            // start of this request.
            lastRequestTime = System.currentTimeMillis()
        }

        statsChecked++ // Increment check counter

        debug.log(3) { "Checking avatar for person ${request.personId}..." }

        when (val result = mediaDataAdapter.syncImageFromServer(request.personId, request.imageType)) {
            is Result.Success -> {
                // 1. Image found on server
                statsFound++

                debug.log(2) { "Avatar found for person ${request.personId}: ${result.data.width}x${result.data.height}" }

                updateAvatarMimeTypeInDb(request.personId, "image/jpeg")

                // The callback is invoked on the main thread so it can touch UI.
                withContext(Dispatchers.Main) {
                    refreshCallback?.invoke()
                }
            }

            is Result.Error -> {
                // 2. Differentiate error cause
                val isHardNotFound = (result.errorCode == "error_image_not_found")
                // For soft failures this value is only logged; for a hard not-found it decides
                // whether a default avatar is cached.
                val hasCachedCopy = mediaDataAdapter.hasCachedImage(request.personId, request.imageType)

                if (!isHardNotFound) {
                    // CASE A: Soft Failure (transient error)
                    statsSoftFailures++
                    debug.log(2) {
                        "Transient error for person ${request.personId}: ${result.errorCode} " +
                                "- keeping cached avatar (hasCache=$hasCachedCopy)"
                    }

                    // Remove from checkedThisSession so the next screen visit will try again.
                    checkedThisSession.remove(request.personId)

                    // Do NOT generate a new avatar.
                    return
                }

                // CASE B: Hard "not found" on the server.
                statsNotFound++
                debug.log(3) { "No avatar on server for person ${request.personId}: ${result.errorCode}" }

                // A previously cached avatar is kept.
                if (!hasCachedCopy) {
                    // No cached avatar -> cache a default avatar
                    val currentPerson = request.person
                    // If person is null, nothing is cached and no refresh fires; the person stays
                    // marked as checked for this session.
                    if (currentPerson != null) {
                        val avatarBitmap = createDefaultAvatar(currentPerson, request.maxLevel, request.youngestGenerationAvgAge)
                        // A null bitmap means the drawable was missing or drawing failed; nothing
                        // is cached.
                        if (avatarBitmap != null) {
                            mediaDataAdapter.cacheImage(
                                request.personId,
                                avatarBitmap, // Pass bitmap to adapter for caching
                                request.imageType
                            )
                            debug.log(2) { "Default avatar cached for person ${request.personId}" }
                            withContext(Dispatchers.Main) {
                                refreshCallback?.invoke()
                            }
                        }
                    }
                }
            }
        }

        // Log stats every 50 requests
        if (statsChecked % 50 == 0) {
            logStats()
        }
    }

    private fun logStats() {
        debug.log(1) {
            """
            |AvatarSync Stats:
            |   Checked: $statsChecked
            |   Found: $statsFound
            |   Not found (404): $statsNotFound
            |   Soft-Failures (transient): $statsSoftFailures
            |   Errors: $statsErrors
            |   Queue empty: ${syncQueue.isEmpty}
        """.trimMargin()
        }
    }

    /**
     * Logs the avatar mime type update for the database.
     */
    private suspend fun updateAvatarMimeTypeInDb(personId: Int, mimeType: String) {
        try {
            debug.log(2) { "DB Update: Person $personId -> avatarMimeType = $mimeType" }
        } catch (e: Exception) {
            debug.error("Error during DB update for person $personId", e)
        }
    }

    /**
     * Draws the default avatar drawable chosen by the AvatarService into a bitmap.
     * Returns null if the drawable is missing or drawing fails.
     */
    private fun createDefaultAvatar(
        person: PersonDisplay,
        maxLevel: Int,
        youngestGenerationAvgAge: Int
    ): Bitmap? {
        try {
            // 1. Determine the drawable resource by calling the service
            val avatarResId = avatarService.getAvatarForPerson(person, maxLevel, youngestGenerationAvgAge)

            // 2. Load the drawable
            val drawable = ContextCompat.getDrawable(context, avatarResId)

            return drawable?.let {
                // Draw the drawable into a Bitmap
                val bitmap = createBitmap(defaultAvatarSize, defaultAvatarSize)
                val canvas = Canvas(bitmap)
                // Drawables start with empty bounds; without this call nothing would be drawn onto
                // the bitmap.
                it.setBounds(0, 0, defaultAvatarSize, defaultAvatarSize)
                it.draw(canvas)
                bitmap // Return the ready bitmap!
            }

        } catch (e: Exception) {
            debug.error("Error creating default avatar", e)
            return null
        }
    }

    /**
     * Sets a callback for UI refresh after avatar updates.
     */
    fun setRefreshCallback(callback: () -> Unit) {
        refreshCallback = callback
        debug.log(2) { "Refresh callback set" }
    }

    /**
     * Resets the session.
     */
    fun resetSession() {
        // Requests already in the channel are still processed. Cleared ids can be queued again.
        checkedThisSession.clear()
        statsChecked = 0
        statsFound = 0
        statsNotFound = 0
        statsSoftFailures = 0
        statsErrors = 0
        debug.log(1) { "Session reset" }
    }

    companion object {
        @Volatile
        private var instance: AvatarSyncManager? = null

        /**
         * Gets the singleton instance with a manually managed background processor.
         */
        fun getInstance(context: Context): AvatarSyncManager {
            // Double-Checked Locking for Singleton
            return instance ?: synchronized(this) {
                // Only the application context is kept, so the singleton never holds onto an
                // Activity.
                val manager = instance ?: AvatarSyncManager(context.applicationContext).also {
                    instance = it
                    // Started inside the lock on first creation only, so exactly one processor
                    // consumes the queue.
                    it.startProcessor() // Start processor only once
                }
                manager
            }
        }
    }
}
