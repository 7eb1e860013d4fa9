/*
 * Holds media constants: a table from app icon size labels to pixel sizes, and a translation from
 * legacy image type strings to an entity and media type pair.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MediaConstants {
    public static final MediaConstants INSTANCE = new MediaConstants();
    /**
     * Each key is a square size written as text and maps to its pixel edge, for example "96x96" to
     * 96. mapOf keeps the entries in insertion order.
     */
    private static final Map<String, Integer> APP_ICON_SIZES = MapsKt.mapOf(new Pair<>("48x48", 48), new Pair<>("72x72", 72), new Pair<>("96x96", 96), new Pair<>("144x144", 144), new Pair<>("192x192", 192));
    public static final int $stable = 8;

    private MediaConstants() {
    }

    // Maps an old image type key to its entity and media type; unknown keys fall back to a person avatar.
    public static Pair<EntityType, MediaType> mapLegacyType(String imageType) {
        // A switch on a String throws NullPointerException when imageType is null, so callers must
        // pass a non-null key. Matching is exact and case-sensitive, so "Avatar" falls through to
        // the default.
        switch (imageType) {
            case "avatar":
                return new Pair<>(EntityType.PERSON, MediaType.AVATAR);
            case "portrait":
                return new Pair<>(EntityType.USER, MediaType.PORTRAIT);
            case "tree_avatar":
                return new Pair<>(EntityType.TREE, MediaType.AVATAR);
            case "group_avatar":
                return new Pair<>(EntityType.GROUP, MediaType.AVATAR);
            // The "document" key maps to a person attachment, so the legacy key and the MediaType
            // value differ.
            case "document":
                return new Pair<>(EntityType.PERSON, MediaType.ATTACHMENT);
            case "app_icon":
                return new Pair<>(EntityType.USER, MediaType.APP_ICON);
            default:
                return new Pair<>(EntityType.PERSON, MediaType.AVATAR);
        }
    }
}
