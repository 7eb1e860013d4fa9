package com.mellevio.nikolasapp.mod_core.util;

import be.EnumEntries;

import fg.d_2;

/**
 * Each layer carries a short prefix. For example, REPOSITORY uses REP.
 */
public enum DiagnosticLayer {
    API("API"),
    REPOSITORY("REP"),
    SERVICE("SRV"),
    UI("UI");

    private static final EnumEntries $ENTRIES = d_2.s(values());
    private final String prefix;

    DiagnosticLayer(String str) {
        this.prefix = str;
    }
}
