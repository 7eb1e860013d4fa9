/*
 * Holds a fixed set of counts gathered from a parse: generations, persons split by gender,
 * relationships split by kind and divorces. It also keeps a map of unsupported tag names to counts
 * and the detected format and vendor strings. All values are set once in the constructor and read
 * through getters. equals, hashCode and toString all cover the same fifteen fields, so two
 * instances compare equal only when every count, the tag map and both strings match.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import support.ErrorLog;

import app.calls.MiscUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import text.IntToStringBuilders;

/**
 * Statistics from a parse operation.
 */
public final class ImportStatistics {
    /**
     * Counts are stored exactly as passed. Nothing here checks that they are non-negative, that
     * the four gender counts add up to personCount, or that the relationship kinds add up to
     * relationshipCount.
     */
    private final int generationCount;
    private final int personCount;
    private final int maleCount;
    private final int femaleCount;
    private final int otherGenderCount;
    private final int unspecifiedGenderCount;
    private final int relationshipCount;
    private final int marriageCount;
    private final int partnershipCount;
    private final int engagementCount;
    private final int otherRelationshipCount;
    private final int divorcedCount;
    /**
     * Maps tag name to count. It is never null, since the constructor rejects null, but it may be
     * empty. The same map object is kept, so changes made to it after construction show through
     * the getter and alter equals and hashCode.
     */
    private final Map<String, Integer> unsupportedTags;
    /**
     * Either string may be null. equals treats two nulls as equal, and hashCode counts a null as
     * 0.
     */
    private final String detectedFormat;
    private final String detectedVendor;

    public ImportStatistics(int generationCount, int personCount, int maleCount, int femaleCount, int otherGenderCount, int unspecifiedGenderCount, int relationshipCount, int marriageCount, int partnershipCount, int engagementCount, int otherRelationshipCount, int divorcedCount, Map<String, Integer> unsupportedTags, String detectedFormat, String detectedVendor) {
        // Fails fast on a null tag map. hashCode depends on this, because it calls
        // unsupportedTags.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(unsupportedTags, "unsupportedTags");
        this.generationCount = generationCount;
        this.personCount = personCount;
        this.maleCount = maleCount;
        this.femaleCount = femaleCount;
        this.otherGenderCount = otherGenderCount;
        this.unspecifiedGenderCount = unspecifiedGenderCount;
        this.relationshipCount = relationshipCount;
        this.marriageCount = marriageCount;
        this.partnershipCount = partnershipCount;
        this.engagementCount = engagementCount;
        this.otherRelationshipCount = otherRelationshipCount;
        this.divorcedCount = divorcedCount;
        this.unsupportedTags = unsupportedTags;
        this.detectedFormat = detectedFormat;
        this.detectedVendor = detectedVendor;
    }

    public final int getGenerationCount() {
        return this.generationCount;
    }

    public final int getPersonCount() {
        return this.personCount;
    }

    public final int getMaleCount() {
        return this.maleCount;
    }

    public final int getFemaleCount() {
        return this.femaleCount;
    }

    public final int getOtherGenderCount() {
        return this.otherGenderCount;
    }

    public final int getUnspecifiedGenderCount() {
        return this.unspecifiedGenderCount;
    }

    public final int getRelationshipCount() {
        return this.relationshipCount;
    }

    public final int getMarriageCount() {
        return this.marriageCount;
    }

    public final int getPartnershipCount() {
        return this.partnershipCount;
    }

    public final int getEngagementCount() {
        return this.engagementCount;
    }

    public final int getOtherRelationshipCount() {
        return this.otherRelationshipCount;
    }

    public final int getDivorcedCount() {
        return this.divorcedCount;
    }

    public final Map<String, Integer> getUnsupportedTags() {
        return this.unsupportedTags;
    }

    public final String getDetectedFormat() {
        return this.detectedFormat;
    }

    public final String getDetectedVendor() {
        return this.detectedVendor;
    }

    /**
     * Checks identity first, then type, then the twelve int counts in declaration order. It
     * finishes with the map and the two strings, compared null-safely through Intrinsics.areEqual.
     * The first mismatch returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImportStatistics)) {
            return false;
        }
        ImportStatistics importStatistics = (ImportStatistics) other;
        if (this.generationCount != importStatistics.generationCount) {
            return false;
        }
        if (this.personCount != importStatistics.personCount) {
            return false;
        }
        if (this.maleCount != importStatistics.maleCount) {
            return false;
        }
        if (this.femaleCount != importStatistics.femaleCount) {
            return false;
        }
        if (this.otherGenderCount != importStatistics.otherGenderCount) {
            return false;
        }
        if (this.unspecifiedGenderCount != importStatistics.unspecifiedGenderCount) {
            return false;
        }
        if (this.relationshipCount != importStatistics.relationshipCount) {
            return false;
        }
        if (this.marriageCount != importStatistics.marriageCount) {
            return false;
        }
        if (this.partnershipCount != importStatistics.partnershipCount) {
            return false;
        }
        if (this.engagementCount != importStatistics.engagementCount) {
            return false;
        }
        if (this.otherRelationshipCount != importStatistics.otherRelationshipCount) {
            return false;
        }
        if (this.divorcedCount != importStatistics.divorcedCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unsupportedTags, importStatistics.unsupportedTags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detectedFormat, importStatistics.detectedFormat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detectedVendor, importStatistics.detectedVendor)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in declaration order. The hash of generationCount times 31 seeds the
        // chain, and each further count is combined in through MiscUtils.hashCombineInt with 31.
        // The map's hash is then added and the sum multiplied by 31.
        int result = (this.unsupportedTags.hashCode() + MiscUtils.hashCombineInt(this.divorcedCount, MiscUtils.hashCombineInt(this.otherRelationshipCount, MiscUtils.hashCombineInt(this.engagementCount, MiscUtils.hashCombineInt(this.partnershipCount, MiscUtils.hashCombineInt(this.marriageCount, MiscUtils.hashCombineInt(this.relationshipCount, MiscUtils.hashCombineInt(this.unspecifiedGenderCount, MiscUtils.hashCombineInt(this.otherGenderCount, MiscUtils.hashCombineInt(this.femaleCount, MiscUtils.hashCombineInt(this.maleCount, MiscUtils.hashCombineInt(this.personCount, Integer.hashCode(this.generationCount) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31)) * 31;
        // A null format or vendor adds 0 here, which stays consistent with equals treating two
        // nulls as equal.
        result = (result + (this.detectedFormat == null ? 0 : this.detectedFormat.hashCode())) * 31;
        return result + (this.detectedVendor == null ? 0 : this.detectedVendor.hashCode());
    }

    /**
     * Produces ImportStatistics(generationCount=…, personCount=…, …, detectedVendor=…) with the
     * fields in declaration order. Each helper call is handed the label of the field that follows
     * its values, so labels and values interleave.
     */
    public String toString() {
        int generationCount = this.generationCount;
        int personCount = this.personCount;
        int maleCount = this.maleCount;
        int femaleCount = this.femaleCount;
        int otherGenderCount = this.otherGenderCount;
        int unspecifiedGenderCount = this.unspecifiedGenderCount;
        int relationshipCount = this.relationshipCount;
        int marriageCount = this.marriageCount;
        int partnershipCount = this.partnershipCount;
        int engagementCount = this.engagementCount;
        int otherRelationshipCount = this.otherRelationshipCount;
        int divorcedCount = this.divorcedCount;
        Map<String, Integer> unsupportedTags = this.unsupportedTags;
        String detectedFormat = this.detectedFormat;
        String detectedVendor = this.detectedVendor;
        // The label strings are arranged so that, for generationCount 3 and personCount 12, the
        // text begins "ImportStatistics(generationCount=3, personCount=12, maleCount=". The next
        // call then supplies the male count.
        StringBuilder builder = IntToStringBuilders.startWithTwoInts(generationCount, personCount, "ImportStatistics(generationCount=", ", personCount=", ", maleCount=");
        ErrorLog.appendTwoInts(builder, maleCount, ", femaleCount=", femaleCount, ", otherGenderCount=");
        ErrorLog.appendTwoInts(builder, otherGenderCount, ", unspecifiedGenderCount=", unspecifiedGenderCount, ", relationshipCount=");
        ErrorLog.appendTwoInts(builder, relationshipCount, ", marriageCount=", marriageCount, ", partnershipCount=");
        ErrorLog.appendTwoInts(builder, partnershipCount, ", engagementCount=", engagementCount, ", otherRelationshipCount=");
        ErrorLog.appendTwoInts(builder, otherRelationshipCount, ", divorcedCount=", divorcedCount, ", unsupportedTags=");
        // The map goes through StringBuilder.append(Object), so it appears in the map's own
        // toString form.
        builder.append(unsupportedTags);
        builder.append(", detectedFormat=");
        // A null format is appended by StringBuilder as the text null.
        builder.append(detectedFormat);
        builder.append(", detectedVendor=");
        return ErrorLog.appendAndBuild(builder, detectedVendor, ")");
    }
}
