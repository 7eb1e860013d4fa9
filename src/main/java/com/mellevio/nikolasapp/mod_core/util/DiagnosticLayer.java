/*
 * Enumerates four diagnostic layers, each holding a short prefix, such as REP for REPOSITORY and
 * SRV for SERVICE.
 */
package com.mellevio.nikolasapp.mod_core.util;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DiagnosticLayer {
    API("API"),
    REPOSITORY("REP"),
    SERVICE("SRV"),
    UI("UI");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String prefix;

    DiagnosticLayer(String prefix) {
        this.prefix = prefix;
    }
}
