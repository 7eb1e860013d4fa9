/*
 * Enumerates attachment kinds and converts them to and from plain names, GEDCOM tags and MIME
 * types. The media and document checks delegate to AttachmentTypes by constant name, which works
 * because each constant's name equals one of that class's string constants. fromMimeType likewise
 * gets a name from AttachmentTypes and resolves it through fromString. Each parser falls back to
 * OTHER for input it does not recognize.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import lombok.Getter;

import kotlin.text.StringsKt;

/**
 * Attachment categories mapping to GEDCOM tags:
 * - MEDIA: OBJE (photos, videos, audio)
 * - LINK: EXID (external identifier / links)
 * - SOURCE: SOUR (source references)
 * - DOCUMENT: OBJE (documents, certificates)
 */
public enum AttachmentType {
    LINK,
    PHOTO,
    VIDEO,
    AUDIO,
    DOCUMENT,
    SOURCE,
    CERTIFICATE,
    OTHER;

    @Getter
    private static final EnumEntries<AttachmentType> entries = EnumEntriesKt.enumEntries(values());

    public final boolean isMedia() {
        return AttachmentTypes.INSTANCE.isMedia(this.name());
    }

    public final boolean isDocument() {
        return AttachmentTypes.INSTANCE.isDocument(this.name());
    }



        public static AttachmentType fromString(String value) {
            Iterator<AttachmentType> iterator = AttachmentType.getEntries().iterator();
            while (iterator.hasNext()) {
                AttachmentType entry = iterator.next();
                // The comparison ignores case, so "photo" gives PHOTO; any value that matches no
                // constant ends at OTHER.
                if (StringsKt.equals(entry.name(), value, true)) {
                    return entry;
                }
            }
            return AttachmentType.OTHER;
        }

        public static String toGedcomTag(AttachmentType type) {
            // LINK and SOURCE have their own tags, and every other type is written as OBJE. A null
            // type throws NullPointerException here.
            if (Objects.requireNonNull(type) == AttachmentType.LINK) {
                return "EXID";
            } else if (type == AttachmentType.SOURCE) {
                return "SOUR";
            } else if (type == AttachmentType.PHOTO || type == AttachmentType.VIDEO || type == AttachmentType.AUDIO || type == AttachmentType.DOCUMENT) {
                return "OBJE";
            } else if (type == AttachmentType.CERTIFICATE || type == AttachmentType.OTHER) {
                return "OBJE";
            } else {
                throw new IllegalStateException();
            }
        }

        public static AttachmentType fromGedcomTag(String tag) {
            // Uppercased with Locale.ROOT so matching does not depend on the device locale. OBJE
            // always reads back as PHOTO, so a DOCUMENT or VIDEO written as OBJE comes back as
            // PHOTO.
            switch (tag.toUpperCase(Locale.ROOT)) {
                case "EXID" -> {
                    return AttachmentType.LINK;
                }
                case "WWW", "EMAIL" -> {
                    return AttachmentType.LINK;
                }
                case "OBJE" -> {
                    return AttachmentType.PHOTO;
                }
                case "SOUR" -> {
                    return AttachmentType.SOURCE;
                }
                default -> {
                    return AttachmentType.OTHER;
                }
            }
        }

        public static AttachmentType fromMimeType(String mimeType) {
            // Example: "image/png" yields the name "PHOTO", which fromString turns into PHOTO.
            return fromString(AttachmentTypes.INSTANCE.fromMimeType(mimeType));
        }

}
