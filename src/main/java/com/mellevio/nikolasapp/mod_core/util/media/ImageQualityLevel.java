/*
 * Ranks image quality from TOO_SMALL up to HIGH_QUALITY. SingleImageQualityResult.getQualityLevel
 * picks from these levels, checking from the top down.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImageQualityLevel {
    TOO_SMALL,
    SCREEN_ONLY,
    BASIC_PRINT,
    FINE_PRINT,
    HIGH_QUALITY;
    private static final EnumEntries<ImageQualityLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
