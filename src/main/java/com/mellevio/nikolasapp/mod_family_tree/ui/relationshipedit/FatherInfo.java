/*
 * Immutable pair of a first name and a Language, both required to be non-null, with value-based
 * equals, hashCode and toString.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import com.mellevio.nikolasapp.mod_family_tree.model.Language;

import kotlin.jvm.internal.Intrinsics;

public final class FatherInfo {
    private final String firstName;
    private final Language motherTongue;

    public FatherInfo(String firstName, Language motherTongue) {
        // Intrinsics.checkNotNullParameter throws if either argument is null, so no instance ever
        // holds a null field.
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(motherTongue, "motherTongue");
        this.firstName = firstName;
        this.motherTongue = motherTongue;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FatherInfo)) {
            return false;
        }
        FatherInfo fatherInfo = (FatherInfo) other;
        // The name compares through Intrinsics.areEqual, while motherTongue compares by reference
        // with ==.
        return Intrinsics.areEqual(this.firstName, fatherInfo.firstName) && this.motherTongue == fatherInfo.motherTongue;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final Language getMotherTongue() {
        return this.motherTongue;
    }

    public int hashCode() {
        // Example: firstName "A" (hash 65) gives 65 * 31 = 2015, to which motherTongue.hashCode()
        // is added.
        return this.motherTongue.hashCode() + (this.firstName.hashCode() * 31);
    }

    public String toString() {
        return "FatherInfo(firstName=" + this.firstName + ", motherTongue=" + this.motherTongue + ")";
    }
}
