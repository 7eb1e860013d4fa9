/*
 * Holds one tree that a parent relationship can come from as an immutable value: a tree id, a
 * non-empty-checked-by-caller name, a creator id, and the isOwn and isLinked flags. equals
 * compares all five fields, hashCode combines them in declaration order, and toString prints each
 * field as name=value inside TreeSource(...). Only the name, the creator id and the two flags have
 * getters; treeId is read only within this class.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs;

import app.calls.MiscUtils;

import formatting.TemplateFormatter;

import ie.m_2;

import logging.ErrorLog;

final class TreeSource {
    private final int creatorId;
    private final boolean isLinked;
    private final boolean isOwn;
    private final int treeId;

    private final String treeName;

    public TreeSource(int treeId, String treeName, int creatorId, boolean isOwn, boolean isLinked) {
        m_2.f(treeName, "treeName");
        this.treeId = treeId;
        this.treeName = treeName;
        this.creatorId = creatorId;
        this.isOwn = isOwn;
        this.isLinked = isLinked;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TreeSource)) {
            return false;
        }
        TreeSource treeSource = (TreeSource) obj;
        // A difference in any one of the five fields makes the sources unequal, which keeps equals
        // consistent with the hash below.
        if (this.treeId != treeSource.treeId || !m_2.b(this.treeName, treeSource.treeName) || this.creatorId != treeSource.creatorId || this.isOwn != treeSource.isOwn || this.isLinked != treeSource.isLinked) {
            return false;
        }
        return true;
    }

    public final int getCreatorId() {
        return this.creatorId;
    }

    public final String getTreeName() {
        return this.treeName;
    }

    // Combines all fields with multiplier 31, as a data class does.
    public final int hashCode() {
        // isLinked is added last without a further multiply, so it shifts the hash by its own
        // Boolean hash only.
        return Boolean.hashCode(this.isLinked) + MiscUtils.hashCombineBoolean(MiscUtils.hashCombineInt(this.creatorId, TemplateFormatter.hashString(Integer.hashCode(this.treeId) * 31, 31, this.treeName), 31), 31, this.isOwn);
    }

    public final boolean isLinked() {
        return this.isLinked;
    }

    public final boolean isOwn() {
        return this.isOwn;
    }

    public final String toString() {
        int treeId = this.treeId;
        String treeName = this.treeName;
        int creatorId = this.creatorId;
        boolean isOwn = this.isOwn;
        boolean isLinked = this.isLinked;
        // The builder already holds treeId and treeName when it is returned, so the appends below
        // continue from the creatorId label.
        StringBuilder builder = ErrorLog.newBuilder("TreeSource(treeId=", treeId, ", treeName=", treeName, ", creatorId=");
        builder.append(creatorId);
        builder.append(", isOwn=");
        builder.append(isOwn);
        builder.append(", isLinked=");
        // The helper appends the final flag and the closing parenthesis and returns the finished
        // string.
        return MiscUtils.appendBooleanString(builder, isLinked, ")");
    }
}
