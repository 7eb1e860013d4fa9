/*
 * Actions offered on a family tree entry, passed with the target tree node to
 * TreeContextMenuProvider.onTreeAction.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TreeAction {
    SHOW,
    SET_ACTIVE,
    EDIT_DETAILS,
    EXPORT,
    SHARE,
    TRANSFER,
    MANAGE_LINKS,
    DELETE,
    VERSION_HISTORY,
    PERSON_BOOKMARKS,
    SHARE_END;

    /**
     * Entries list built once from values() in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
