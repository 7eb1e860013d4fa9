/*
 * Holds the attachment type names as strings, groups them into a media list and a document list,
 * and maps MIME types to one of those names. All access goes through the INSTANCE singleton. The
 * string values match the constant names of AttachmentType, which that enum relies on when it
 * passes its own name in.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Constants for attachment types and categorization
 */
public final class AttachmentTypes {
    private AttachmentTypes() {}

    // Media attachments (OBJE)
    public static final String PHOTO = "PHOTO";
    public static final String VIDEO = "VIDEO";
    public static final String AUDIO = "AUDIO";

    // Document attachments
    public static final String DOCUMENT = "DOCUMENT";
    public static final String CERTIFICATE = "CERTIFICATE";

    // Link attachments
    public static final String LINK = "LINK";

    // Source attachments
    public static final String SOURCE = "SOURCE";

    // Other
    public static final String OTHER = "OTHER";

    private static final List<String> media = CollectionsKt.listOf(new String[]{PHOTO, VIDEO, AUDIO});

    /**
     * The document list holds LINK, DOCUMENT, SOURCE, CERTIFICATE and OTHER, so isDocument is true
     * for each of these names.
     */
    private static final List<String> document = CollectionsKt.listOf(new String[]{LINK, DOCUMENT, SOURCE, CERTIFICATE, OTHER});

    public final List<String> getMedia() {
        return media;
    }

    public final List<String> getDocument() {
        return document;
    }

    public final boolean isMedia(String type) {
        // Uppercasing lets "photo" match; a null type returns false instead of throwing.
        return type != null && media.contains(type.toUpperCase(Locale.ROOT));
    }

    public final boolean isDocument(String type) {
        return type != null && document.contains(type.toUpperCase(Locale.ROOT));
    }

    public final String fromMimeType(String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) return OTHER;
        // The prefix checks are case-sensitive, so "Image/PNG" matches none of them and ends at
        // OTHER; null or empty input also gives OTHER.
        if (StringsKt.startsWith(mimeType, "image/", false)) return PHOTO;
        if (StringsKt.startsWith(mimeType, "video/", false)) return VIDEO;
        if (StringsKt.startsWith(mimeType, "audio/", false)) return AUDIO;
        // Any application/ or text/ type, such as text/plain, is counted as a document.
        if (mimeType.equals("application/pdf") ||
            StringsKt.startsWith(mimeType, "application/", false) ||
            StringsKt.startsWith(mimeType, "text/", false)) {
            return DOCUMENT;
        }
        return OTHER;
    }

    public static final AttachmentTypes INSTANCE = new AttachmentTypes();
}
