/*
 * Immutable value holder for five locale strings, with equality, hashing and toString over all
 * five. Only the language tag and language code have getters, so the country code, display name
 * and HTTP header are read only through those three methods.
 */
package com.mellevio.nikolasapp.mod_core.util;

import kotlin.jvm.internal.Intrinsics;

public final class UserLocale {
    private final String languageTag;
    private final String languageCode;
    private final String countryCode;
    private final String displayName;
    private final String httpHeader;

    /**
     * Each argument is checked before it is assigned, so a null throws and the object is never
     * built. That is why equals and hashCode can dereference every field without null checks.
     */
    public UserLocale(String languageTag, String languageCode, String countryCode, String displayName, String httpHeader) {
        Intrinsics.checkNotNullParameter(languageTag, "languageTag");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(httpHeader, "httpHeader");
        this.languageTag = languageTag;
        this.languageCode = languageCode;
        this.countryCode = countryCode;
        this.displayName = displayName;
        this.httpHeader = httpHeader;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserLocale)) {
            return false;
        }
        UserLocale that = (UserLocale) other;
        // Fields are compared in declaration order and the first mismatch returns false. Two
        // instances are equal only when all five strings match.
        if (!Intrinsics.areEqual(this.languageTag, that.languageTag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languageCode, that.languageCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, that.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, that.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.httpHeader, that.httpHeader)) {
            return false;
        }
        return true;
    }

    public final String getLanguageCode() {
        return this.languageCode;
    }

    public final String getLanguageTag() {
        return this.languageTag;
    }

    @Override
    public int hashCode() {
        // Folds the five field hashes with multiplier 31 in declaration order, wrapping on int
        // overflow. If the hashes were 1, 2, 3, 4 and 5, the result would be 986115.
        return (((((((this.languageTag.hashCode() * 31) + this.languageCode.hashCode()) * 31) + this.countryCode.hashCode()) * 31) + this.displayName.hashCode()) * 31) + this.httpHeader.hashCode();
    }

    @Override
    public String toString() {
        return "UserLocale(languageTag=" + this.languageTag + ", languageCode=" + this.languageCode + ", countryCode=" + this.countryCode + ", displayName=" + this.displayName + ", httpHeader=" + this.httpHeader + ")";
    }
}
