/*
 * Routes bitmap reads, writes and deletes, keyed by an image type string and an ID, to one of
 * three sources chosen by the mode CoreDataAdapter reports. In import mode reads come from the
 * import cache, in demo mode from the demo repository, and otherwise from the on-device cache with
 * the server repository as fallback. Server results are written back to the cache, with an extra
 * thumbnail for avatar types. Saves load and downscale the picked Uri, cache the result, and
 * upload the Uri only in normal mode. Callback-style saves run on one background thread and report
 * back on the main thread.
 */
package com.mellevio.nikolasapp.mod_core.util.media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

/**
 * MediaDataAdapter - Singleton for Media Management
 * MediaDataAdapter Singleton für Medienverwaltung
 */
class MediaDataAdapter(private val context: Context) {
    
    /**
     * Lazily created process-wide instance using double-checked locking; the first caller's
     * context builds it and later contexts are ignored.
     */
    companion object {
        /**
         * Volatile so a thread that skips the synchronized block still sees a fully published
         * instance.
         */
        @Volatile
        private var INSTANCE: MediaDataAdapter? = null
        
        fun getInstance(context: Context): MediaDataAdapter {
            return INSTANCE ?: synchronized(this) {
                // The application context is stored, so the singleton does not keep an Activity
                // alive.
                INSTANCE ?: MediaDataAdapter(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
    
    private val debug = DebugLogger(MediaDataAdapter::class)
    private val coreDataAdapter = CoreDataAdapter.getInstance(context)
    private val cacheRepository = MediaCacheRepository.getInstance(context)
    private val serverRepository = MediaServerRepository.getInstance(context)
    private val demoRepository = MediaDemoRepository.getInstance(context)
    private val processingService = MediaProcessingService.getInstance(context)
    /**
     * Import cache holding raw avatar bytes; getAvatarFromImportCache decodes them.
     */
    private val importCache = com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache.getInstance()
    
    /**
     * A single worker thread runs the callback-style saves one at a time, in submission order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Used to post save callbacks to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val adapterScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    
    /**
     * Synchronous and cache-only in normal mode: a miss returns null without contacting the
     * server. In import mode imageType is ignored and the import-cache avatar is returned. In demo
     * mode only the four listed types map to a demo image, and any other type yields null.
     */
    fun getImage(id: Int, imageType: String): Bitmap? {
        if (coreDataAdapter.isInImportMode()) {
            return getAvatarFromImportCache(id)
        }
        
        if (coreDataAdapter.isInDemoMode()) {
            return when (imageType) {
                "avatar" -> demoRepository.getDemoAvatar(id)
                "tree_avatar" -> demoRepository.getDemoTreeAvatar(id)
                "portrait" -> demoRepository.getDemoPortrait(id)
                "app_icon" -> demoRepository.getDemoAppIcon(id)
                else -> null
            }
        }
        
        val originalSize = "original"
        // The trailing false is passed as the demo flag, so normal-mode reads never target demo
        // cache entries.
        return cacheRepository.loadFromCache(imageType, id, originalSize, false)
    }
    
    /**
     * Suspending counterpart of getImage on the IO dispatcher, with the same mode checks. On a
     * cache miss it asks the server and caches the result. For example, an "avatar" with ID 7 that
     * is not cached is downloaded, stored as original plus a 300 thumbnail, and then returned.
     */
    suspend fun loadImage(id: Int, imageType: String): Bitmap? = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInImportMode()) {
            return@withContext getAvatarFromImportCache(id)
        }
        
        if (coreDataAdapter.isInDemoMode()) {
            return@withContext when (imageType) {
                "avatar" -> demoRepository.getDemoAvatar(id)
                "tree_avatar" -> demoRepository.getDemoTreeAvatar(id)
                "portrait" -> demoRepository.getDemoPortrait(id)
                "app_icon" -> demoRepository.getDemoAppIcon(id)
                else -> null
            }
        }
        
        val originalSize = "original"
        val cachedBitmap = cacheRepository.loadFromCache(imageType, id, originalSize, false)
        if (cachedBitmap != null) {
            return@withContext cachedBitmap
        }
        
        when (val serverResult = serverRepository.getImage(id, imageType, originalSize)) {
            is Result.Success -> {
                saveToCacheWithSizes(id, serverResult.data, imageType, false)
                return@withContext serverResult.data
            }
            is Result.Error -> {
                // A server error yields null, so callers cannot tell it apart from a missing
                // image.
                return@withContext null
            }
        }
    }
    
    /**
     * Always looks up the "original" size key; the size argument does not reach the lookup.
     */
    fun getAppIcon(id: Int, size: String = "original"): Bitmap? {
        if (coreDataAdapter.isInImportMode()) {
            return getAvatarFromImportCache(id)
        }
        
        val originalSize = "original"
        return getImageWithType(id, "app_icon", originalSize)
    }
    
    fun getPortraitImage(id: Int, size: String = "original"): Bitmap? {
        if (coreDataAdapter.isInImportMode()) {
            return getAvatarFromImportCache(id)
        }
        
        val originalSize = "original"
        return getImageWithType(id, "portrait", originalSize)
    }
    
    /**
     * Has no import-mode branch of its own, so in import mode getImageWithType reads the regular
     * cache. Demo mode returns null because "group_avatar" is not one of the demo types.
     */
    fun getGroupAvatar(id: Int, size: String = "original"): Bitmap? {
        debug.log(2) { "Loading Group-Avatar for Group-ID $id (size: $size)" }
        val originalSize = "original"
        return getImageWithType(id, "group_avatar", originalSize)
    }
    
    fun getTreeAvatar(id: Int, size: String = "original"): Bitmap? {
        debug.log(2) { "Loading Tree-Avatar for Tree-ID $id (size: $size, import mode: ${coreDataAdapter.isInImportMode()})" }
        
        if (coreDataAdapter.isInImportMode()) {
            return getAvatarFromImportCache(id)
        }
        
        val originalSize = "original"
        return getImageWithType(id, "tree_avatar", originalSize)
    }
    
    /**
     * Decodes the stored bytes and shrinks them with createThumbnail at 512. Returns null when no
     * bytes exist for the ID, when decoding fails, or when anything throws (logged).
     */
    private fun getAvatarFromImportCache(id: Int): Bitmap? {
        return try {
            val avatarBytes = importCache.getAvatar(id)
            if (avatarBytes != null) {
                val bitmap = android.graphics.BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.size)
                bitmap?.let { processingService.createThumbnail(it, 512) }
            } else null
        } catch (e: Exception) {
            debug.error("ImportCache error", e)
            null
        }
    }
    
    /**
     * Stores only the original size, with no thumbnail, under the current demo flag.
     */
    fun cacheImage(id: Int, bitmap: Bitmap, imageType: String) {
        val isDemoMode = coreDataAdapter.isInDemoMode()
        val originalSize = "original"
        cacheRepository.saveToCache(imageType, id, bitmap, originalSize, isDemoMode)
    }
    
    /**
     * Checks only the "original" key and passes no demo flag.
     */
    fun hasCachedImage(id: Int, imageType: String): Boolean {
        val originalSize = "original"
        return cacheRepository.hasCache(imageType, id, originalSize)
    }
    
    /**
     * Saves as "avatar"; the callback runs on the main thread.
     */
    fun saveImage(id: Int, uri: Uri, callback: (Boolean) -> Unit) {
        saveImageWithType(id, uri, "avatar", callback)
    }
    
    /**
     * The order is fixed: load and downscale, write to the cache, then upload. The modes are read
     * once at the start, so a mode change during the call does not affect it. Any failure in the
     * first two steps returns that step's error and skips the upload.
     */
    suspend fun saveImageAsync(id: Int, uri: Uri, imageType: String = "avatar"): Result<Unit> = withContext(Dispatchers.IO) {
        debug.log(2) { "Saving $imageType for ID $id" }
        
        val isImportMode = coreDataAdapter.isInImportMode()
        val isDemoMode = coreDataAdapter.isInDemoMode()
        
        debug.log(3) { "Import mode: $isImportMode, Demo mode: $isDemoMode" }
        
        // Lade und verarbeite Bitmap
        val bitmapResult = loadAndOptimizeBitmapAsync(uri, imageType)
        
        val bitmap = when (bitmapResult) {
            is Result.Error -> {
                debug.error("Bitmap error: ${bitmapResult.errorCode}", null)
                return@withContext bitmapResult
            }
            is Result.Success -> {
                debug.log(2) { "Bitmap loaded: ${bitmapResult.data.width}x${bitmapResult.data.height}" }
                bitmapResult.data
            }
        }
        
        // The image is cached before any upload, so it can be shown even in import and demo modes,
        // which never upload.
        val saveResult = saveToCacheWithSizesAsync(id, bitmap, imageType, isDemoMode)
        
        when (saveResult) {
            is Result.Error -> {
                debug.error("Cache error: ${saveResult.errorCode}", null)
                return@withContext saveResult
            }
            is Result.Success -> {
                debug.log(2) { "Cache save successful" }
            }
        }
        
        if (isImportMode) {
            debug.log(2) { "Import mode: Skip server upload (temporary IDs)" }
            return@withContext Result.Success(Unit)
        }
        
        if (isDemoMode) {
            debug.log(2) { "Demo mode: Skip server upload" }
            return@withContext Result.Success(Unit)
        }
        
        debug.log(2) { "Starting server upload" }
        
        // The server receives the original Uri, not the downscaled bitmap, and its Result is
        // returned as the overall outcome.
        return@withContext serverRepository.saveImage(id, uri, imageType)
    }
    
    /**
     * Returns the loaded bitmap, scaled only when either edge exceeds the limit. For example, a
     * 5000x3000 avatar is over 4096 and goes to scaleBitmap, while a 400x300 app icon is under 512
     * and is kept as is. A null load and a thrown exception both map to
     * "error_bitmap_load_failed".
     */
    private suspend fun loadAndOptimizeBitmapAsync(uri: Uri, imageType: String): Result<Bitmap> = withContext(Dispatchers.IO) {
        try {
            val bitmap = processingService.loadBitmapFromUri(uri)
            if (bitmap != null) {
                // App icons are limited to a smaller edge length than other images
                val maxSize = if (imageType == "app_icon") 512 else 4096
                val processedBitmap = if (bitmap.width > maxSize || bitmap.height > maxSize) {
                    processingService.scaleBitmap(bitmap, maxSize)
                } else {
                    bitmap
                }
                Result.Success(processedBitmap)
            } else {
                Result.Error("error_bitmap_load_failed")
            }
        } catch (e: Exception) {
            debug.error("loadAndOptimizeBitmapAsync failed", e)
            Result.Error("error_bitmap_load_failed")
        }
    }
    
    /**
     * Always writes the "original" entry, and writes a 300 "thumbnail" entry only for "avatar" and
     * "tree_avatar". Exceptions are not caught here and reach the caller.
     */
    private fun saveToCacheWithSizes(id: Int, bitmap: Bitmap, imageType: String, isDemoMode: Boolean) {
        val originalSize = "original"
        cacheRepository.saveToCache(imageType, id, bitmap, originalSize, isDemoMode)
        
        if (imageType == "avatar" || imageType == "tree_avatar") {
            val thumbnail = processingService.createThumbnail(bitmap, 300)
            cacheRepository.saveToCache(imageType, id, thumbnail, "thumbnail", isDemoMode)
        }
    }
    
    /**
     * Wraps the cache write so a thrown exception becomes "error_cache_save_failed" rather than
     * escaping saveImageAsync.
     */
    private suspend fun saveToCacheWithSizesAsync(id: Int, bitmap: Bitmap, imageType: String, isDemoMode: Boolean): Result<Unit> = withContext(Dispatchers.IO) {
        return@withContext try {
            saveToCacheWithSizes(id, bitmap, imageType, isDemoMode)
            Result.Success(Unit)
        } catch (e: Exception) {
            debug.error("saveToCacheWithSizesAsync failed", e)
            Result.Error("error_cache_save_failed")
        }
    }
    
    fun saveTreeAvatar(id: Int, uri: Uri, callback: (Boolean) -> Unit) {
        debug.log(2) { "Saving Tree-Avatar for Tree-ID $id" }
        saveImageWithType(id, uri, "tree_avatar", callback)
    }
    
    fun saveGroupAvatar(id: Int, uri: Uri, callback: (Boolean) -> Unit) {
        debug.log(2) { "Saving Group-Avatar for Group-ID $id" }
        saveImageWithType(id, uri, "group_avatar", callback)
    }
    
    /**
     * Like the other delete helpers, this returns true only if the cache delete did not throw and,
     * in normal mode, the server delete succeeded.
     */
    fun deleteTreeAvatar(id: Int): Boolean {
        debug.log(2) { "Deleting Tree-Avatar for Tree-ID $id" }
        return deleteImageWithType(id, "tree_avatar")
    }
    
    fun deleteGroupAvatar(id: Int): Boolean {
        debug.log(2) { "Deleting Group-Avatar for Group-ID $id" }
        return deleteImageWithType(id, "group_avatar")
    }
    
    fun savePortraitImage(id: Int, uri: Uri, callback: (Boolean) -> Unit) {
        saveImageWithType(id, uri, "portrait", callback)
    }
    
    fun saveAppIcon(id: Int, uri: Uri, callback: (Boolean) -> Unit) {
        saveImageWithType(id, uri, "app_icon", callback)
    }
    
    /**
     * Deletes the "avatar" type.
     */
    fun deleteImage(id: Int): Boolean {
        return deleteImageWithType(id, "avatar")
    }
    
    fun deletePortraitImage(id: Int): Boolean {
        return deleteImageWithType(id, "portrait")
    }
    
    /**
     * Bridges the suspend save to a callback. runBlocking occupies the worker thread until the
     * save finishes, which keeps queued saves sequential. The callback receives true only for
     * Result.Success; an error result or an exception gives false, always posted to the main
     * thread.
     */
    private fun saveImageWithType(id: Int, uri: Uri, imageType: String, callback: (Boolean) -> Unit) {
        debug.log(2) { "saveImageWithType: id=$id, type=$imageType" }
        
        executor.execute {
            try {
                val result = runBlocking { saveImageAsync(id, uri, imageType) }
                mainHandler.post { callback(result is Result.Success) }
            } catch (e: Exception) {
                debug.error("saveImageWithType failed", e)
                mainHandler.post { callback(false) }
            }
        }
    }
    
    /**
     * Used by the public getters, most of which handle import mode before calling this. Import
     * mode here reads the regular cache without server access. Demo mode maps the four known
     * types, and normal mode tries the cache and then the server. Any exception is logged and
     * returns null.
     */
    private fun getImageWithType(id: Int, imageType: String, originalSize: String): Bitmap? {
        return try {
            val isImportMode = coreDataAdapter.isInImportMode()
            val isDemoMode = coreDataAdapter.isInDemoMode()
            
            debug.log(3) { "Loading $imageType for ID $id (Import: $isImportMode, Demo: $isDemoMode)" }
            
            if (isImportMode) {
                debug.log(2) { "Import mode - cache only, no server access" }
                return cacheRepository.loadFromCache(imageType, id, originalSize, false)
            }
            
            if (isDemoMode) {
                debug.log(2) { "Demo mode - using Demo repository" }
                return when (imageType) {
                    "avatar" -> demoRepository.getDemoAvatar(id)
                    "tree_avatar" -> demoRepository.getDemoTreeAvatar(id)
                    "portrait" -> demoRepository.getDemoPortrait(id)
                    "app_icon" -> demoRepository.getDemoAppIcon(id)
                    else -> null
                }
            }
            
            val cachedBitmap = cacheRepository.loadFromCache(imageType, id, originalSize, false)
            if (cachedBitmap != null) {
                debug.log(3) { "$imageType found in cache: ${cachedBitmap.width}x${cachedBitmap.height}" }
                return cachedBitmap
            }
            
            debug.log(2) { "Cache Miss - loading from server (ORIGINAL)" }
            
            // runBlocking suspends nothing; it blocks the calling thread until the server
            // repository returns, so a main-thread caller waits for the download.
            return when (val serverResult = runBlocking { serverRepository.getImage(id, imageType, originalSize) }) {
                is Result.Success -> {
                    debug.log(2) { "Server download successful: ${serverResult.data.width}x${serverResult.data.height}" }
                    // Caches the download with the demo flag false, so the next call for this ID
                    // and type is served from the cache.
                    saveToCacheWithSizes(id, serverResult.data, imageType, false)
                    serverResult.data
                }
                is Result.Error -> {
                    debug.log(2) { "Server error: ${serverResult.errorCode}" }
                    null
                }
            }
        } catch (e: Exception) {
            debug.error("getImageWithType failed", e)
            null
        }
    }
    
    /**
     * The cache entry is removed in every mode. The server delete runs only when neither demo nor
     * import mode is active, and otherwise the result is true. The cache delete's own outcome does
     * not affect the returned value.
     */
    private fun deleteImageWithType(id: Int, imageType: String): Boolean {
        return try {
            cacheRepository.deleteFromCache(imageType, id, coreDataAdapter.isInDemoMode())
            if (!coreDataAdapter.isInDemoMode() && !coreDataAdapter.isInImportMode()) {
                val result = runBlocking { serverRepository.deleteImage(id, imageType) }
                result is Result.Success
            } else {
                true
            }
        } catch (e: Exception) {
            debug.error("deleteImageWithType failed", e)
            false
        }
    }
    
    /**
     * Skips the cache lookup and always fetches from the server, then overwrites the cached
     * original and thumbnail. Import and demo modes return "error_sync_skipped" without any server
     * call.
     */
    suspend fun syncImageFromServer(id: Int, imageType: String): Result<Bitmap> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInImportMode() || coreDataAdapter.isInDemoMode()) {
            return@withContext Result.Error("error_sync_skipped")
        }
        
        val originalSize = "original"
        when (val serverResult = serverRepository.getImage(id, imageType, originalSize)) {
            is Result.Success -> {
                saveToCacheWithSizes(id, serverResult.data, imageType, false)
                debug.log(2) { "syncImageFromServer: cached ${serverResult.data.width}x${serverResult.data.height} for $id" }
                return@withContext Result.Success(serverResult.data)
            }
            is Result.Error -> {
                // Returns the server error unchanged and leaves the existing cache entries in
                // place.
                return@withContext serverResult
            }
        }
    }
}
