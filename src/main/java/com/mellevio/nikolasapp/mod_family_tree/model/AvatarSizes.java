package com.mellevio.nikolasapp.mod_family_tree.model;

/**
 * Avatar size constants for different use cases.
 * Standard avatar for app display, larger sizes for print.
 */
public final class AvatarSizes {

    private AvatarSizes() {}

        // Standard avatar size for app display
        public static final int AVATAR_SIZE = 1200;

        // Minimum sizes for different output formats
        public static final int MIN_SIZE_SCREEN = 300;          // Small UI elements (thumbnails)
        public static final int MIN_SIZE_BASIC_PRINT = 600;     // Basic print quality
        public static final int MIN_SIZE_FINE_PRINT = 1200;        // Good print quality
        public static final int MIN_SIZE_HIGH_QUALITY = 2400; // High quality print

        // Maximum file size for image processing
        public static final long MAX_IMAGE_SIZE = 10 * 1024 * 1024; // 10MB

        // Singleton instance
        public static final AvatarSizes INSTANCE = new AvatarSizes();

}
