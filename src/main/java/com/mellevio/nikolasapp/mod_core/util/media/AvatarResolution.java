/*
 * Records one person's avatar photo size, tagged with the person's id and name.
 * AvatarQualityReport keeps a list of these and counts the entries whose minDimension reaches the
 * good threshold. minDimension is stored as passed: the constructor does not derive it from width
 * and height or check it against them.
 */
package com.mellevio.nikolasapp.mod_core.util.media;


import kotlin.jvm.internal.Intrinsics;




public final class AvatarResolution {
    private final int height;
    private final int minDimension;
    private final String personName;
    private final int personId;
    private final int width;

    /**
     * Only personName is checked for null; the sizes may be any int, including zero or negative.
     */
    public AvatarResolution(int personId, String personName, int width, int height, int minDimension) {
        Intrinsics.checkNotNullParameter(personName, "personName");
        this.personId = personId;
        this.personName = personName;
        this.width = width;
        this.height = height;
        this.minDimension = minDimension;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvatarResolution)) {
            return false;
        }
        // Compares the id first, then the name, then width, height and minDimension; any
        // difference makes the two unequal.
        AvatarResolution avatarResolution = (AvatarResolution) obj;
        if (this.personId != avatarResolution.personId) {
            return false;
        }
        if (Intrinsics.areEqual(this.personName, avatarResolution.personName)) {
            return this.width == avatarResolution.width && this.height == avatarResolution.height && this.minDimension == avatarResolution.minDimension;
        }
        return false;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getMinDimension() {
        return this.minDimension;
    }

    public final int getPersonId() {
        return this.personId;
    }

    public final String getPersonName() {
        return this.personName;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares, so equal resolutions give equal
        // hashes.
        return java.util.Objects.hash(this.personId, this.personName, this.width, this.height, this.minDimension);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AvatarResolution(personId=");
        sb.append(this.personId);
        sb.append(", personName=");
        sb.append(this.personName);
        sb.append(", width=");
        sb.append(this.width).append(", height=").append(this.height).append(", minDimension=");
        return sb.append(this.minDimension).append(")").toString();
    }
}
