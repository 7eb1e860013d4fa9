package com.mellevio.nikolasapp.mod_family_tree.render.config

import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import java.io.File

/**
 * Configuration for "Save As Image" operations.
 */
data class SaveAsConfig(
    /** Output image format */
    val format: RenderFormat,
    
    /** Output file for the image */
    val outputFile: File,
    
    /** Quality preset, used for JPG */
    val quality: ImageQuality,
    
    /** Scale factor (0.1 to 5.0) */
    val scale: Float,
    
    /** Maximum width (must be positive if set) */
    val maxWidth: Int?,
    
    /** Maximum height (must be positive if set) */
    val maxHeight: Int?,
    
    /** Background color */
    val backgroundColor: Int,
    
    /** Whether to use transparent background */
    val transparentBackground: Boolean,
    
    // === Overlay Elements ===
    /** Include title in header */
    val includeTitle: Boolean,
    
    /** Title text */
    val titleText: String?,
    
    /** Include date in footer */
    val includeDate: Boolean,
    
    /** Include app name in footer */
    val includeAppName: Boolean,
    
    /** Include tree avatar in header */
    val includeTreeAvatar: Boolean,
    
    /** Include watermark overlay */
    val includeWatermark: Boolean,
    
    // === Quality Options ===
    /** Enable anti-aliasing */
    val antiAlias: Boolean,
    
    /** Maximum file size in MB */
    val maxFileSizeMB: Float?,
    
    /** Use original node colors */
    val useOriginalColors: Boolean,
    
    /** Draw shadows on nodes */
    val drawShadows: Boolean,
    
    // === Typography/Overlay Options ===
    val overlayAvatarSize: Float,
    val overlayTitleTextSize: Float,
    val overlayAvatarTextSpacing: Float,
    val overlayBorderWidth: Float,
    val overlayShowAvatarBorder: Boolean,
    val overlayFooterTextSize: Float,
    val overlayLevelHeight: Float,
    val overlayNodeHeight: Float,
    val overlayShadowRadius: Float,
    
    // === Padding Configuration ===
    /** Extra top padding */
    val extraTopSpace: Int,
    
    /** Extra bottom padding */
    val extraBottomSpace: Int,
    
    // === Metadata Options ===
    val embedMetadata: Boolean,
    val author: String?,
    val description: String?,
    val customMetadata: Map<String, String>
) {
    init {
        // The range is inclusive, so 0.1 and 5.0 are accepted. These checks also run on copy(),
        // and a failing value throws IllegalArgumentException.
        require(scale in 0.1f..5.0f) { "Scale must be between 0.1 and 5.0" }
        // Null means no limit. Zero and negative values are rejected.
        maxWidth?.let { require(it > 0) { "maxWidth must be positive" } }
        maxHeight?.let { require(it > 0) { "maxHeight must be positive" } }
    }
    
    /**
     * JPEG quality for JPG output, 100 for every other format.
     */
    val effectiveQuality: Int
        get() = when (format) {
            // For every other format the quality preset is ignored.
            RenderFormat.JPG -> quality.jpegQuality
            else -> 100
        }
    
    /**
     * Whether any header elements are included.
     */
    val hasHeader: Boolean
        get() = includeTreeAvatar || includeTitle
    
    /**
     * Whether footer elements are included.
     */
    val hasFooter: Boolean
        get() = includeDate || includeAppName
    
    /**
     * Whether any overlay elements are included.
     */
    val hasOverlayElements: Boolean
        get() = hasHeader || hasFooter || includeWatermark
    
    /**
     * The output location with the format extension appended if needed.
     * If the file already has the correct format extension, returns the file as-is.
     * Otherwise, appends the extension (e.g., "exported_tree" -> "exported_tree.png")
     */
    val fileWithExtension: File
        get() {
            // A new file is built from the absolute path, so a relative outputFile comes back
            // absolute only when a suffix is added. An unchanged file is returned as it was given.
            val path = outputFile.absolutePath
            val expectedSuffix = ".${format.extension}"
            // The match is case-sensitive and only appends, never replaces. With format extension
            // "png", "tree.PNG" becomes "tree.PNG.png" and "tree.jpg" becomes "tree.jpg.png".
            return if (path.endsWith(expectedSuffix)) {
                outputFile
            } else {
                File("$path${expectedSuffix}")
            }
        }
    
    companion object {
        fun computeOverlayDimensions(
            settings: FamTreeSettingsData,
            scale: Float
        ): OverlayDimensions {
            // Title and footer text both scale from nameTextSize. Shadow radius has no setting and
            // starts from a fixed 6, so scale 2.0 gives 12. The scale passed here is not
            // range-checked.
            return OverlayDimensions(
                settings.avatarSize * scale,
                settings.nameTextSize * scale,
                settings.avatarPadding * scale,
                settings.borderWidth * scale,
                settings.showAvatarBorder,
                settings.nameTextSize * scale,
                settings.levelHeight * scale,
                settings.nodeHeight * scale,
                6f * scale
            )
        }
    }
}
