/*
 * Reads each unique person's cached avatar bitmap to measure its pixel size, counts people without
 * a photo, and turns the measured sizes into an export scale and a list of low-resolution
 * warnings. analyze is the entry point. It dedupes members, probes the cache through
 * getPhotoResolution, then passes the collected resolutions to calculateOptimalScale and
 * generateWarnings and packs everything into an AvatarQualityReport. constrainScaleToFileSize is a
 * separate step that caps a desired scale so the estimated size of the rendered tree stays under a
 * limit, using getBytesPerPixel. Cache lookups go through the shared MediaCacheRepository instance
 * and respect demo mode.
 */
package com.mellevio.nikolasapp.mod_core.util.media

import android.content.Context
import android.graphics.RectF

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.render.config.ImageQuality
import com.mellevio.nikolasapp.mod_family_tree.render.config.RenderFormat

import kotlin.math.min
import kotlin.math.sqrt

/**
 * Analyzes avatar/photo quality and provides export scale recommendations.
 */
class AvatarQualityAnalyzer(
    private val context: Context
) {
    private val debug = DebugLogger(AvatarQualityAnalyzer::class)
    private val cacheRepository = MediaCacheRepository.getInstance(context)
    private val coreDataAdapter = CoreDataAdapter.getInstance(context)
    
    companion object {
        // Shortest side in pixels at or above which no warning is raised; below
        // THRESHOLD_ACCEPTABLE the warning is POOR, so a 200 px side gives ACCEPTABLE and a 120 px
        // side gives POOR.
        val THRESHOLD_GOOD = 300
        private const val THRESHOLD_ACCEPTABLE = 150
    }
    
    /**
     * Analyze set of persons and return quality report with scale recommendation.
     */
    fun analyze(members: List<PersonDisplay>, avatarSize: Float): AvatarQualityReport {
        debug.log(1) { "=== Avatar quality analysis START ===" }
        debug.log(1) { "Members: ${members.size}, avatarSize: $avatarSize" }
        
        // Read once and passed to every cache lookup, so all persons in one analysis are looked up
        // in the same cache tree.
        val inDemoMode = coreDataAdapter.isInDemoMode()
        // Entries sharing an originalPersonId (falling back to id) count once, so a person shown
        // several times is measured and counted once.
        val uniquePersons = members
            .distinctBy { it.originalPersonId ?: it.id }
        
        debug.log(2) { "Unique persons: ${uniquePersons.size}" }
        
        val photoResolutions = mutableListOf<AvatarResolution>()
        val defaultNames = mutableListOf<String>()
        var photosFound = 0
        var defaultCount = 0
        
        for (person in uniquePersons) {
            // A non-null MIME type counts as a photo even when no cached bitmap is found; such
            // persons raise photosFound but add no resolution, so photosFound can exceed
            // photoResolutions.size.
            if (person.person.avatarMimeType != null) {
                photosFound++
                val resolution = getPhotoResolution(person, inDemoMode)
                if (resolution != null) {
                    photoResolutions.add(resolution)
                }
            } else {
                defaultCount++
                defaultNames.add(buildPersonName(person))
            }
        }
        
        debug.log(1) { "Photos: $photosFound, Default: $defaultCount" }
        
        // Calculate scale recommendation
        val recommendedScale = calculateOptimalScale(photoResolutions, avatarSize)
        // toInt truncates, e.g. avatarSize 80 at scale 3.75 gives 300.
        val exportAvatarSize = (avatarSize * recommendedScale).toInt()
        val warnings = generateWarnings(photoResolutions)
        
        val report = AvatarQualityReport(
            uniquePersons.size,
            photosFound,
            defaultCount,
            defaultNames.sorted(),
            photoResolutions,
            recommendedScale,
            exportAvatarSize,
            warnings
        )
        
        debug.log(1) { "Recommended scale: $recommendedScale, Export avatar: ${exportAvatarSize}px" }
        debug.log(1) { "Warnings: ${warnings.size}" }
        debug.log(1) { "=== Avatar quality analysis END ===" }
        
        return report
    }
    
    /**
     * Extract resolution from cached image bitmap.
     */
    private fun getPhotoResolution(person: PersonDisplay, inDemoMode: Boolean): AvatarResolution? {
        // Any exception is logged and treated as no resolution, so one bad cache entry does not
        // abort the whole analysis.
        return try {
            val personId = person.originalPersonId ?: person.id
            
            // Try original, then large, then medium
            var bitmap = cacheRepository.loadFromCache("avatar", personId, "original", inDemoMode)
            if (bitmap == null) {
                bitmap = cacheRepository.loadFromCache("avatar", personId, "large", inDemoMode)
            }
            if (bitmap == null) {
                bitmap = cacheRepository.loadFromCache("avatar", personId, "medium", inDemoMode)
            }
            
            if (bitmap != null) {
                val resolution = AvatarResolution(
                    personId,
                    buildPersonName(person),
                    bitmap.width,
                    bitmap.height,
                    min(bitmap.width, bitmap.height)
                )
                // Only the dimensions are kept, so the bitmap is released right after measuring
                // and must not be touched afterwards.
                bitmap.recycle()
                resolution
            } else {
                debug.log(3) { "No cache for person $personId (tried original/large/medium)" }
                null
            }
        } catch (e: Exception) {
            debug.error("Error reading avatar resolution", e)
            null
        }
    }
    
    /**
     * Build person display name from PersonDisplay.
     */
    private fun buildPersonName(display: PersonDisplay): String {
        val first = display.currentFirstName
        val last = display.currentLastName
        val nick = display.currentNickname
        
        // Produces last name, then first name, then nickname in parentheses, e.g. "L F (N)"; when
        // every part is empty the fallback to first also yields an empty string.
        return buildString {
            if (last.isNotEmpty()) append(last)
            if (first.isNotEmpty()) {
                if (isNotEmpty()) append(" ")
                append(first)
            }
            if (!nick.isNullOrEmpty()) append(" ($nick)")
        }.ifEmpty { first }
    }
    
    /**
     * Generate warnings for low-quality avatars.
     */
    private fun generateWarnings(resolutions: List<AvatarResolution>): List<AvatarWarning> {
        // Only resolutions below THRESHOLD_GOOD become warnings, ordered worst first by shortest
        // side.
        return resolutions
            .filter { it.minDimension < THRESHOLD_GOOD }
            .sortedBy { it.minDimension }
            .map {
                AvatarWarning(
                    it.personId,
                    it.personName,
                    it.width,
                    it.height,
                    if (it.minDimension < THRESHOLD_ACCEPTABLE) {
                        WarningSeverity.POOR
                    } else {
                        WarningSeverity.ACCEPTABLE
                    }
                )
            }
    }
    
    /**
     * Calculate optimal export scale based on source resolution.
     * Formula: scale = median(minDimension) / avatarSize
     */
    fun calculateOptimalScale(
        photoResolutions: List<AvatarResolution>,
        avatarSize: Float
    ): Float {
        // With no measured photos or a non-positive avatar size, the result is 2, the lower bound
        // of the clamp below.
        if (photoResolutions.isEmpty() || avatarSize <= 0) {
            return 2f  // Default safe scale
        }
        
        // Median of source dimensions
        val sortedDims = photoResolutions.map { it.minDimension }.sorted()
        // For an even count this picks the upper of the two middle values, e.g. sides [100, 200,
        // 300, 400] give 300.
        val median = sortedDims[sortedDims.size / 2]
        
        // Int divided by Float yields a Float, e.g. 300 / 80 = 3.75 is kept, 100 / 80 = 1.25 is
        // raised to 2 and 600 / 80 = 7.5 is lowered to 5.
        val optimalScale = median / avatarSize
        return optimalScale.coerceIn(2f, 5f)
    }
    
    /**
     * Constrain scale to stay under file size limit.
     * Uses bytes-per-pixel estimation based on format/quality.
     */
    fun constrainScaleToFileSize(
        treeBounds: RectF,
        desiredScale: Float,
        maxSizeMB: Float,
        format: RenderFormat,
        quality: ImageQuality,
        margin: Int = 100
    ): Float {
        // Approximate bytes per pixel based on format
        val bytesPerPixel = getBytesPerPixel(format, quality)
        
        // Uses 1024-based megabytes, so 10 becomes 10485760 bytes.
        val maxBytes = (maxSizeMB * 1024 * 1024).toLong()
        // The margin is added on both sides in unscaled units.
        val effectiveWidth = treeBounds.width() + (margin * 2)
        val effectiveHeight = treeBounds.height() + (margin * 2)
        
        // Estimated bytes grow with the square of the scale, so the scale that hits the limit is a
        // square root; a 1000x800 tree with margin 100 is 1200x1000, and PNG at 10 MB gives
        // sqrt(10485760 / 1800000) ≈ 2.41.
        val maxScale = sqrt(maxBytes.toDouble() / (effectiveWidth * effectiveHeight * bytesPerPixel)).toFloat()
        // The clamp keeps the result at 1 or more even when the byte limit would need a smaller
        // scale.
        val constrainedScale = min(desiredScale, maxScale).coerceIn(1f, 5f)
        
        debug.log(2) { 
            "Scale constraint: desired=$desiredScale, max=$maxScale, constrained=$constrainedScale (limit: ${maxSizeMB}MB)" 
        }
        
        return constrainedScale
    }
    
    /**
     * Estimate bytes per pixel based on format and quality.
     * PNG: ~1.5 bytes/pixel (lossless, varies with content)
     * JPEG: ~0.12-0.3 bytes/pixel (depends on quality)
     */
    private fun getBytesPerPixel(format: RenderFormat, quality: ImageQuality): Float {
        // Quality only matters for JPG, e.g. jpegQuality 95 gives 0.3, 80 gives 0.2 and 60 gives
        // 0.12.
        return when (format) {
            RenderFormat.PNG -> 1.5f  // PNG is roughly constant
            RenderFormat.JPG -> {
                // JPEG: quality affects compression significantly
                when {
                    quality.jpegQuality >= 90 -> 0.3f   // High quality = larger files
                    quality.jpegQuality >= 75 -> 0.2f   // Normal quality
                    else -> 0.12f                       // Low quality = smaller files
                }
            }
        }
    }
}
