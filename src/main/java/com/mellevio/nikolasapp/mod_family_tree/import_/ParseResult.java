/*
 * An immutable summary of one import parse. It holds the success flag, person and relationship
 * totals, a message, a map from export id strings to integers, and the avatar count. It also holds
 * tree metadata taken from the source, counters by gender and by kind of relationship, counts of
 * unsupported tags, the detected format and vendor, and a life event count. The full constructor
 * takes all 22 values. The second constructor takes a bitmask that replaces chosen trailing
 * arguments with defaults: null for references, 0 for counts, and vd.s_2.X for unsupportedTags.
 * equals, hashCode and toString all cover every field.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Parse result statistics
 */
public final class ParseResult {
    private final boolean success;
    private final int personCount;
    private final int relationshipCount;
    /**
     * Must not be null, because hashCode calls message.hashCode() without a check; the defaulting
     * constructor never replaces it.
     */
    private final String message;
    /**
     * May be null: hashCode checks it for null, and the defaulting constructor sets null when bit
     * 0x10 is set.
     */
    private final Map<String, Integer> exportIdMap;
    private final int avatarCount;
    // Source-format tree metadata
    private final String treeName;
    private final String treeUniqId;
    private final String languageTag;
    private final String treeAvatarPath;
    // Per-category counters
    private final int maleCount;
    private final int femaleCount;
    private final int otherGenderCount;
    private final int marriageCount;
    private final int partnershipCount;
    private final int engagementCount;
    private final int otherRelationshipCount;
    private final int divorcedCount;
    /**
     * Expected to be non-null, because hashCode dereferences it directly; when it is omitted
     * through the mask, its value comes from vd.s_2.X instead of null.
     */
    private final Map<String, Integer> unsupportedTags;
    private final String detectedFormat;
    private final String detectedVendor;
    private final int lifeEventCount;

    public ParseResult(boolean success, int personCount, int relationshipCount, String message, Map<String, Integer> exportIdMap, int avatarCount, String treeName, String treeUniqId, String languageTag, String treeAvatarPath, int maleCount, int femaleCount, int otherGenderCount, int marriageCount, int partnershipCount, int engagementCount, int otherRelationshipCount, int divorcedCount, Map<String, Integer> unsupportedTags, String detectedFormat, String detectedVendor, int lifeEventCount) {
        this.success = success;
        this.personCount = personCount;
        this.relationshipCount = relationshipCount;
        this.message = message;
        this.exportIdMap = exportIdMap;
        this.avatarCount = avatarCount;
        this.treeName = treeName;
        this.treeUniqId = treeUniqId;
        this.languageTag = languageTag;
        this.treeAvatarPath = treeAvatarPath;
        this.maleCount = maleCount;
        this.femaleCount = femaleCount;
        this.otherGenderCount = otherGenderCount;
        this.marriageCount = marriageCount;
        this.partnershipCount = partnershipCount;
        this.engagementCount = engagementCount;
        this.otherRelationshipCount = otherRelationshipCount;
        this.divorcedCount = divorcedCount;
        this.unsupportedTags = unsupportedTags;
        this.detectedFormat = detectedFormat;
        this.detectedVendor = detectedVendor;
        this.lifeEventCount = lifeEventCount;
    }

    public /* synthetic */ ParseResult(boolean success, int personCount, int relationshipCount, String message, Map exportIdMap, int avatarCount, String treeName, String treeUniqId, String languageTag, String treeAvatarPath, int maleCount, int femaleCount, int otherGenderCount, int marriageCount, int partnershipCount, int engagementCount, int otherRelationshipCount, int divorcedCount, Map unsupportedTags, String detectedFormat, String detectedVendor, int lifeEventCount, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask stands for parameter n, counting from zero. Bits 0x10 to 0x200000 cover
        // exportIdMap to lifeEventCount, and bits 0 to 3 are never read, so success, the two
        // totals and message always come from the arguments. For example, mask 0x30 turns only
        // exportIdMap into null and avatarCount into 0; everything else is passed through
        // unchanged.
        this(success, personCount, relationshipCount, message, (mask & 0x10) != 0 ? null : exportIdMap, (mask & 0x20) != 0 ? 0 : avatarCount, (mask & 0x40) != 0 ? null : treeName, (mask & 0x80) != 0 ? null : treeUniqId, (mask & 0x100) != 0 ? null : languageTag, (mask & 0x200) != 0 ? null : treeAvatarPath, (mask & 0x400) != 0 ? 0 : maleCount, (mask & 0x800) != 0 ? 0 : femaleCount, (mask & 0x1000) != 0 ? 0 : otherGenderCount, (mask & 0x2000) != 0 ? 0 : marriageCount, (mask & 0x4000) != 0 ? 0 : partnershipCount, (mask & 0x8000) != 0 ? 0 : engagementCount, (mask & 0x10000) != 0 ? 0 : otherRelationshipCount, (mask & 0x20000) != 0 ? 0 : divorcedCount, (mask & 0x40000) != 0 ? vd.s_2.X : unsupportedTags, (mask & 0x80000) != 0 ? null : detectedFormat, (mask & 0x100000) != 0 ? null : detectedVendor, (mask & 0x200000) != 0 ? 0 : lifeEventCount);
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final int getPersonCount() {
        return this.personCount;
    }

    public final int getRelationshipCount() {
        return this.relationshipCount;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Map<String, Integer> getExportIdMap() {
        // Returns null when the caller left the map out through the mask constructor.
        return this.exportIdMap;
    }

    public final int getAvatarCount() {
        return this.avatarCount;
    }

    public final String getDetectedFormat() {
        // Null when no format was given, which is the default.
        return this.detectedFormat;
    }

    public final Map<String, Integer> getUnsupportedTags() {
        // Holds the default from vd.s_2.X when omitted, never null from the mask constructor.
        return this.unsupportedTags;
    }

    public final String getTreeUniqId() {
        return this.treeUniqId;
    }

    public final String getDetectedVendor() {
        return this.detectedVendor;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ParseResult)) {
            return false;
        }
        ParseResult parseResult = (ParseResult) object;
        // Primitive fields are compared with ==, and reference fields with Intrinsics.areEqual,
        // which treats two nulls as equal and otherwise calls equals; the maps are therefore
        // compared by content.
        return this.success == parseResult.success && this.personCount == parseResult.personCount && this.relationshipCount == parseResult.relationshipCount && Intrinsics.areEqual(this.message, parseResult.message) && Intrinsics.areEqual(this.exportIdMap, parseResult.exportIdMap) && this.avatarCount == parseResult.avatarCount && Intrinsics.areEqual(this.treeName, parseResult.treeName) && Intrinsics.areEqual(this.treeUniqId, parseResult.treeUniqId) && Intrinsics.areEqual(this.languageTag, parseResult.languageTag) && Intrinsics.areEqual(this.treeAvatarPath, parseResult.treeAvatarPath) && this.maleCount == parseResult.maleCount && this.femaleCount == parseResult.femaleCount && this.otherGenderCount == parseResult.otherGenderCount && this.marriageCount == parseResult.marriageCount && this.partnershipCount == parseResult.partnershipCount && this.engagementCount == parseResult.engagementCount && this.otherRelationshipCount == parseResult.otherRelationshipCount && this.divorcedCount == parseResult.divorcedCount && Intrinsics.areEqual(this.unsupportedTags, parseResult.unsupportedTags) && Intrinsics.areEqual(this.detectedFormat, parseResult.detectedFormat) && Intrinsics.areEqual(this.detectedVendor, parseResult.detectedVendor) && this.lifeEventCount == parseResult.lifeEventCount;
    }

    public int hashCode() {
        // Folds each field into the result in declaration order using result = 31 * result +
        // fieldHash. For example, success=true gives 1231 (Boolean.hashCode), and then
        // personCount=2 gives 31 * 1231 + 2 = 38163. Nullable fields add 0 when they are null.
        int result = Boolean.hashCode(this.success);
        result = 31 * result + Integer.hashCode(this.personCount);
        result = 31 * result + Integer.hashCode(this.relationshipCount);
        // Dereferenced without a null check, unlike the nullable fields after it.
        result = 31 * result + this.message.hashCode();
        result = 31 * result + (this.exportIdMap == null ? 0 : this.exportIdMap.hashCode());
        result = 31 * result + Integer.hashCode(this.avatarCount);
        result = 31 * result + (this.treeName == null ? 0 : this.treeName.hashCode());
        result = 31 * result + (this.treeUniqId == null ? 0 : this.treeUniqId.hashCode());
        result = 31 * result + (this.languageTag == null ? 0 : this.languageTag.hashCode());
        result = 31 * result + (this.treeAvatarPath == null ? 0 : this.treeAvatarPath.hashCode());
        result = 31 * result + Integer.hashCode(this.maleCount);
        result = 31 * result + Integer.hashCode(this.femaleCount);
        result = 31 * result + Integer.hashCode(this.otherGenderCount);
        result = 31 * result + Integer.hashCode(this.marriageCount);
        result = 31 * result + Integer.hashCode(this.partnershipCount);
        result = 31 * result + Integer.hashCode(this.engagementCount);
        result = 31 * result + Integer.hashCode(this.otherRelationshipCount);
        result = 31 * result + Integer.hashCode(this.divorcedCount);
        // No null guard here either, so a null unsupportedTags would throw.
        result = 31 * result + this.unsupportedTags.hashCode();
        result = 31 * result + (this.detectedFormat == null ? 0 : this.detectedFormat.hashCode());
        result = 31 * result + (this.detectedVendor == null ? 0 : this.detectedVendor.hashCode());
        result = 31 * result + Integer.hashCode(this.lifeEventCount);
        return result;
    }

    public String toString() {
        // Lists all 22 fields in declaration order; each map is printed with its own toString, so
        // a large exportIdMap makes this string long.
        return "ParseResult(success=" + this.success + ", personCount=" + this.personCount + ", relationshipCount=" + this.relationshipCount + ", message=" + this.message + ", exportIdMap=" + this.exportIdMap + ", avatarCount=" + this.avatarCount + ", treeName=" + this.treeName + ", treeUniqId=" + this.treeUniqId + ", languageTag=" + this.languageTag + ", treeAvatarPath=" + this.treeAvatarPath + ", maleCount=" + this.maleCount + ", femaleCount=" + this.femaleCount + ", otherGenderCount=" + this.otherGenderCount + ", marriageCount=" + this.marriageCount + ", partnershipCount=" + this.partnershipCount + ", engagementCount=" + this.engagementCount + ", otherRelationshipCount=" + this.otherRelationshipCount + ", divorcedCount=" + this.divorcedCount + ", unsupportedTags=" + this.unsupportedTags + ", detectedFormat=" + this.detectedFormat + ", detectedVendor=" + this.detectedVendor + ", lifeEventCount=" + this.lifeEventCount + ")";
    }
}
