/*
 * Holds four values summarising a parsed import: the person and relationship counts, the file name
 * and an avatar count. equals, hashCode and toString each cover all four in the same order. The
 * class is package-private, so only code in this package can build it.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import app.calls.MiscUtils;

import kotlin.jvm.internal.Intrinsics;

import strings.StringHashes;

import text.IntToStringBuilders;

/**
 * Summary of a parsed import file.
 */
final class ParseResultData {

    /**
     * Counts are stored as given with no range check.
     */
    private final int personCount;
    private final int relationshipCount;
    /**
     * Never null, because the constructor rejects a null name, so hashCode can pass it on without
     * a null check.
     */
    private final String filename;
    private final int avatarCount;

    public ParseResultData(int personCount, int relationshipCount, String filename, int avatarCount) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.personCount = personCount;
        this.relationshipCount = relationshipCount;
        this.filename = filename;
        this.avatarCount = avatarCount;
    }

    public final int getPersonCount() {
        return this.personCount;
    }

    public final int getRelationshipCount() {
        return this.relationshipCount;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final int getAvatarCount() {
        return this.avatarCount;
    }

    /**
     * Compares the two counts, then the file name, then avatarCount; all four must match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParseResultData)) {
            return false;
        }
        ParseResultData that = (ParseResultData) other;
        if (this.personCount != that.personCount) {
            return false;
        }
        if (this.relationshipCount != that.relationshipCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filename, that.filename)) {
            return false;
        }
        return this.avatarCount == that.avatarCount;
    }

    public int hashCode() {
        // Chains personCount, relationshipCount and filename with factor 31 through the shared
        // hash helpers. It then adds avatarCount's hash last, without a further multiply.
        return Integer.hashCode(this.avatarCount) + StringHashes.hashCombineString(MiscUtils.hashCombineInt(this.relationshipCount, Integer.hashCode(this.personCount) * 31, 31), 31, this.filename);
    }

    /**
     * Gives ParseResultData(personCount=…, relationshipCount=…, filename=…, avatarCount=…). For
     * example, 5 people, 4 links, file tree.ged and 2 avatars end with "filename=tree.ged,
     * avatarCount=2)".
     */
    public String toString() {
        int personCount = this.personCount;
        int relationshipCount = this.relationshipCount;
        String filename = this.filename;
        int avatarCount = this.avatarCount;
        StringBuilder builder = IntToStringBuilders.startWithTwoInts(personCount, relationshipCount, "ParseResultData(personCount=", ", relationshipCount=", ", filename=");
        builder.append(filename);
        builder.append(", avatarCount=");
        builder.append(avatarCount);
        builder.append(")");
        return builder.toString();
    }
}
