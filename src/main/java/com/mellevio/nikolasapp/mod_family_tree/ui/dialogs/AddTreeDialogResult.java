/*
 * Represents five results. GroupCreated, GroupUpdated, TreeCreated and TreeUpdated each carry one
 * int id, and Cancelled carries none. Each id-carrying type bases equals on its type and id alone,
 * pairs it with a hashCode taken from the id, and builds its toString through
 * MiscUtils.concatIntStrings from the id and a type label. Callers tell the results apart by type,
 * so a GroupCreated and a TreeCreated with the same id stay distinct.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import ie.DefaultConstructorMarker;

import app.calls.MiscUtils;

public abstract class AddTreeDialogResult {
    /**
     * Ignores the marker and delegates to the private constructor; each nested result passes null
     * here.
     */
    public AddTreeDialogResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private AddTreeDialogResult() {
    }

    public static final class GroupUpdated extends AddTreeDialogResult {
        private final int groupId;

        public GroupUpdated(int i) {
            super(null);
            this.groupId = i;
        }

        public final int getGroupId() {
            return this.groupId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The instanceof test rejects other result types, so GroupUpdated(5) does not equal
            // GroupCreated(5) although both hold 5.
            return !(obj instanceof GroupUpdated) ? false : this.groupId == ((GroupUpdated) obj).groupId;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the id itself, so GroupUpdated(5) and TreeCreated(5) both
            // hash to 5, while equals still keeps them apart.
            return Integer.hashCode(this.groupId);
        }

        @Override
        public String toString() {
            return MiscUtils.concatIntStrings(this.groupId, "GroupUpdated(groupId=", ")");
        }
    }

    public static final class GroupCreated extends AddTreeDialogResult {
        private final int groupId;

        public GroupCreated(int i) {
            super(null);
            this.groupId = i;
        }

        public final int getGroupId() {
            return this.groupId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only the id is compared, so any two GroupCreated values with id 0 are equal.
            return !(obj instanceof GroupCreated) ? false : this.groupId == ((GroupCreated) obj).groupId;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.groupId);
        }

        @Override
        public String toString() {
            return MiscUtils.concatIntStrings(this.groupId, "GroupCreated(groupId=", ")");
        }
    }

    public static final class TreeUpdated extends AddTreeDialogResult {
        private final int treeId;

        public TreeUpdated(int i) {
            super(null);
            this.treeId = i;
        }

        public final int getTreeId() {
            return this.treeId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof TreeUpdated) ? false : this.treeId == ((TreeUpdated) obj).treeId;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.treeId);
        }

        @Override
        public String toString() {
            return MiscUtils.concatIntStrings(this.treeId, "TreeUpdated(treeId=", ")");
        }
    }

    public static final class TreeCreated extends AddTreeDialogResult {
        private final int treeId;

        public TreeCreated(int i) {
            super(null);
            this.treeId = i;
        }

        public final int getTreeId() {
            return this.treeId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof TreeCreated) ? false : this.treeId == ((TreeCreated) obj).treeId;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.treeId);
        }

        @Override
        public String toString() {
            return MiscUtils.concatIntStrings(this.treeId, "TreeCreated(treeId=", ")");
        }
    }

    public static final class Cancelled extends AddTreeDialogResult {
        /**
         * This is the only instance, because the constructor is private. Cancelled has no equals
         * override, so comparisons rely on identity, which works because every Cancelled is this
         * one object.
         */
        public static final AddTreeDialogResult.Cancelled INSTANCE = new AddTreeDialogResult.Cancelled();

        private Cancelled() {
            super(null);
        }
    }
}
