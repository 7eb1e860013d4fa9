/*
 * Immutable value record for an avatar warning about one person: the person id and name, the image
 * width and height, and a severity. Equality, hash and string form all use these five fields. Two
 * warnings for the same person with different sizes or severities are therefore distinct.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import java.util.Objects;

public final class AvatarWarning {
    private final int personId;
    private final String personName;
    private final int width;
    private final int height;
    private final WarningSeverity severity;

    public AvatarWarning(int personId, String personName, int width, int height, WarningSeverity severity) {
        this.personId = personId;
        this.personName = personName;
        this.width = width;
        this.height = height;
        this.severity = severity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AvatarWarning)) {
            return false;
        }
        AvatarWarning warning = (AvatarWarning) o;
        if (this.personId != warning.personId) {
            return false;
        }
        if (!Objects.equals(this.personName, warning.personName)) {
            return false;
        }
        if (this.width != warning.width) {
            return false;
        }
        if (this.height != warning.height) {
            return false;
        }
        // Identity comparison is enough here because severity values are enum constants.
        return this.severity == warning.severity;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getPersonName() {
        return this.personName;
    }

    public final WarningSeverity getSeverity() {
        return this.severity;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        // Mixes the fields with the multiply-by-31 scheme, in the same order that equals checks
        // them, so equal warnings hash equally. It expects personName and severity to be non-null;
        // a null in either throws NullPointerException here.
        int result = Integer.hashCode(this.personId);
        result = result * 31 + this.personName.hashCode();
        result = result * 31 + Integer.hashCode(this.width);
        result = result * 31 + Integer.hashCode(this.height);
        return result * 31 + this.severity.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AvatarWarning(personId=");
        builder.append(this.personId).append(", personName=").append(this.personName).append(", width=");
        builder.append(this.width).append(", height=").append(this.height).append(", severity=");
        return builder.append(this.severity).append(")").toString();
    }
}
