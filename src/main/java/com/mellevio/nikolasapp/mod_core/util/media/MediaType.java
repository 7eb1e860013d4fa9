/*
 * Lists the kinds of media stored for an entity. Each constant has a lowercase string from
 * getValue. These strings match the legacy keys "avatar", "portrait" and "app_icon", but
 * ATTACHMENT's "attachment" differs from the legacy "document".
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MediaType {
    AVATAR("avatar"),
    PORTRAIT("portrait"),
    ATTACHMENT("attachment"),
    APP_ICON("app_icon");

    /**
     * Fixed per constant. Use getValue, not name(), to get the lowercase form.
     */
    private final String value;
    public static final Companion Companion = new Companion(null);
    private static final EnumEntries<MediaType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    MediaType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
