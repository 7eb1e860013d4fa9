/*
 * Holds the avatar quality summary for a group of persons: the counts of persons with a photo or
 * with a default avatar, the default persons' names, one resolution per photo, a recommended
 * scale, an export size and a list of warnings. The count getters walk the stored lists on each
 * call rather than caching results. Warnings are counted by severity, and resolutions are counted
 * against the good threshold read from AvatarQualityAnalyzer.Companion. equals, hashCode and
 * toString cover all eight fields.
 */
package com.mellevio.nikolasapp.mod_core.util.media;


import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;



public final class AvatarQualityReport {
    private final List<String> defaultPersonNames;
    private final int exportAvatarSize;
    private final int personsWithDefault;
    private final int personsWithPhoto;
    private final List<AvatarResolution> photoResolutions;
    private final float recommendedScale;
    private final int totalPersons;
    private final List<AvatarWarning> warnings;

    /**
     * The lists are kept by reference, not copied. Null lists are rejected, but the counts are not
     * checked against each other or against the list sizes.
     */
    public AvatarQualityReport(int totalPersons, int personsWithPhoto, int personsWithDefault, List<String> defaultPersonNames, List<AvatarResolution> photoResolutions, float recommendedScale, int exportAvatarSize, List<AvatarWarning> warnings) {
        Intrinsics.checkNotNullParameter(defaultPersonNames, "defaultPersonNames");
        Intrinsics.checkNotNullParameter(photoResolutions, "photoResolutions");
        Intrinsics.checkNotNullParameter(warnings, "warnings");
        this.totalPersons = totalPersons;
        this.personsWithPhoto = personsWithPhoto;
        this.personsWithDefault = personsWithDefault;
        this.defaultPersonNames = defaultPersonNames;
        this.photoResolutions = photoResolutions;
        this.recommendedScale = recommendedScale;
        this.exportAvatarSize = exportAvatarSize;
        this.warnings = warnings;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvatarQualityReport)) {
            return false;
        }
        AvatarQualityReport avatarQualityReport = (AvatarQualityReport) obj;
        if (this.totalPersons != avatarQualityReport.totalPersons) {
            return false;
        }
        if (this.personsWithPhoto != avatarQualityReport.personsWithPhoto) {
            return false;
        }
        if (this.personsWithDefault != avatarQualityReport.personsWithDefault) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultPersonNames, avatarQualityReport.defaultPersonNames)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photoResolutions, avatarQualityReport.photoResolutions)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the Float hash used in hashCode.
        if (Float.compare(this.recommendedScale, avatarQualityReport.recommendedScale) != 0) {
            return false;
        }
        return this.exportAvatarSize == avatarQualityReport.exportAvatarSize && Intrinsics.areEqual(this.warnings, avatarQualityReport.warnings);
    }

    /**
     * Counts warnings whose severity is ACCEPTABLE; an empty list returns 0 at once. The check
     * after each increment throws if the count wraps past Integer.MAX_VALUE.
     */
    public final int getAcceptableCount() {
        List<AvatarWarning> warnings = this.warnings;
        int count = 0;
        if (warnings != null && warnings.isEmpty()) {
            return 0;
        }
        Iterator<AvatarWarning> iterator = warnings.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getSeverity() == WarningSeverity.ACCEPTABLE && (count = count + 1) < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        return count;
    }

    public final List<String> getDefaultPersonNames() {
        return this.defaultPersonNames;
    }

    /**
     * Counts resolutions whose smaller side is at least the good threshold, which is read again on
     * every call. Example: with threshold T, entries of T-1 and T give 1.
     */
    public final int getGoodCount() {
        List<AvatarResolution> photoResolutions = this.photoResolutions;
        int count = 0;
        if (photoResolutions != null && photoResolutions.isEmpty()) {
            return 0;
        }
        Iterator<AvatarResolution> it = photoResolutions.iterator();
        while (it.hasNext()) {
            if (it.next().getMinDimension() >= AvatarQualityAnalyzer.Companion.getTHRESHOLD_GOOD() && (count = count + 1) < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        return count;
    }

    /**
     * True when at least one person has a photo; it reads the counter, not photoResolutions.
     */
    public final boolean getHasPhotos() {
        return this.personsWithPhoto > 0;
    }

    public final int getPersonsWithDefault() {
        return this.personsWithDefault;
    }

    public final int getPersonsWithPhoto() {
        return this.personsWithPhoto;
    }

    public final List<AvatarResolution> getPhotoResolutions() {
        return this.photoResolutions;
    }

    /**
     * Counts warnings whose severity is POOR, with the same empty-list shortcut and overflow check
     * as getAcceptableCount.
     */
    public final int getPoorCount() {
        List<AvatarWarning> warnings = this.warnings;
        int count = 0;
        if (warnings != null && warnings.isEmpty()) {
            return 0;
        }
        Iterator<AvatarWarning> iterator = warnings.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getSeverity() == WarningSeverity.POOR && (count = count + 1) < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        return count;
    }

    public final float getRecommendedScale() {
        return this.recommendedScale;
    }

    public final int getTotalPersons() {
        return this.totalPersons;
    }

    public final List<AvatarWarning> getWarnings() {
        return this.warnings;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the same eight fields that equals compares, so equal reports hash
        // equally.
        return java.util.Objects.hash(this.totalPersons, this.personsWithPhoto, this.personsWithDefault, this.defaultPersonNames, this.photoResolutions, this.recommendedScale, this.exportAvatarSize, this.warnings);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AvatarQualityReport(totalPersons=" + this.totalPersons + ", personsWithPhoto=" + this.personsWithPhoto + ", personsWithDefault=");
        builder.append(this.personsWithDefault);
        builder.append(", defaultPersonNames=");
        builder.append(this.defaultPersonNames);
        builder.append(", photoResolutions=");
        builder.append(this.photoResolutions);
        builder.append(", recommendedScale=");
        builder.append(this.recommendedScale);
        builder.append(", exportAvatarSize=");
        builder.append(this.exportAvatarSize);
        builder.append(", warnings=");
        builder.append(this.warnings);
        builder.append(")");
        return builder.toString();
    }
}
