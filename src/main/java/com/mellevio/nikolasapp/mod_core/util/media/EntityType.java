/*
 * Lists the kinds of owner an image can belong to. Each constant carries a short string from
 * getValue: PERSON maps to "pers", and the others map to their lowercase names.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum EntityType {
    PERSON("pers"),
    USER("user"),
    TREE("tree"),
    GROUP("group");

    /**
     * This string differs from name(), which would give "PERSON", so code that needs the stored
     * form must call getValue.
     */
    private final String value;
    public static final Companion Companion = new Companion(null);
    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<EntityType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    EntityType(String value) {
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
