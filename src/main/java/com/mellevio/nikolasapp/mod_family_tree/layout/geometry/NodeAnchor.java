/*
 * Names four attachment points on a node: top centre, bottom centre, and both partner sides.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout.geometry;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NodeAnchor {
    TOP_CENTER,
    BOTTOM_CENTER,
    PARTNER_LEFT,
    PARTNER_RIGHT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
