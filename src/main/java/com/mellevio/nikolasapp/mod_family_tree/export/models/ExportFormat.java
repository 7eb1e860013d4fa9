/*
 * Lists the available export formats, GEDCOM and JSON, in that order.
 */
package com.mellevio.nikolasapp.mod_family_tree.export.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExportFormat {
    GEDCOM,
    JSON;


    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
