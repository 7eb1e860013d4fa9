/*
 * Lazily created process-wide singleton reached through getInstance, which uses double-checked
 * locking on the Companion over a volatile field; it also defines the MenuAction enum of person,
 * tree and context-mode actions.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MenuDefinitionManager {
    public static final Companion Companion = new Companion(null);
    /**
     * Volatile so a thread that reads a non-null reference also sees a fully constructed object
     * under double-checked locking.
     */
    private static volatile MenuDefinitionManager instance;

    public enum MenuAction {
        EDIT_PERSON,
        EDIT_RELATIONSHIPS,
        DELETE_PERSON,
        COPY_ID,
        ADD_PERSON,
        SHOW_FAMILY_TREES,
        ADD_FAMILY_TREE,
        TOGGLE_CONTEXT_MODE;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    /** Kotlin callers reach the companion's getInstance through the class. */
    public static MenuDefinitionManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        /**
         * Public constructor taking a marker that is ignored; it only delegates to the private
         * one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final MenuDefinitionManager getInstance() {
            // Fast path: one read of the volatile field avoids taking the lock once the instance
            // exists.
            MenuDefinitionManager existing = MenuDefinitionManager.instance;
            if (existing != null) {
                return existing;
            }
            // Re-check under the lock because another thread may have created the instance between
            // the first read and acquiring the monitor; without it two instances could be
            // published.
            synchronized (this) {
                MenuDefinitionManager existingUnderLock = MenuDefinitionManager.instance;
                if (existingUnderLock != null) {
                    return existingUnderLock;
                }
                MenuDefinitionManager created = new MenuDefinitionManager();
                MenuDefinitionManager.instance = created;
                return created;
            }
        }
    }
}
