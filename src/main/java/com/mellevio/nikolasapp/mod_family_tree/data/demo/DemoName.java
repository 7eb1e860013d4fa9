/*
 * Holds an immutable person name for demo data: a required first and last name plus an optional
 * nickname. The main constructor rejects a null firstName or lastName. The mask constructor can
 * only default the nickname, to null, before delegating. equals, hashCode and toString use all
 * three fields, and a null nickname equals only another null and hashes as 0.
 */
package com.mellevio.nikolasapp.mod_family_tree.data.demo;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


final class DemoName {
    private final String firstName;
    private final String lastName;
    private final String nickname;

    public DemoName(String firstName, final String lastName, final String nickname) {
        super();
        Intrinsics.checkNotNullParameter(firstName,"firstName");
        Intrinsics.checkNotNullParameter(lastName,"lastName");

        this.firstName = firstName;
        this.lastName = lastName;
        this.nickname = nickname;
    }

    @Override
    public  boolean equals( final  Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DemoName)) {
            return false;
        }
        final DemoName other = (DemoName) o;
        // Names are compared by string content, so any difference in case or spacing makes two
        // names unequal.
        if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.nickname, other.nickname)) {
            return false;
        }
        return true;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getNickname() {
        return this.nickname;
    }

    @Override
    public  int hashCode() {
        int result = this.firstName.hashCode();
        result = result * 31 + this.lastName.hashCode();
        result = result * 31 + (this.nickname == null ? 0 : this.nickname.hashCode());
        return result;
    }

    @Override
    public  String toString() {
        final StringBuilder sb =
                new StringBuilder("DemoName(firstName=").append(this.firstName).append(", lastName=").append(this.lastName).append(", nickname=");
        return sb.append(this.nickname).append(")").toString();
    }

    // Substitutes the default value for every argument whose bit is set in defaultsMask.
    public DemoName(final String firstName, final String lastName, final String nickname, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Only bit 4, the third parameter, is read. Mask 4 yields a null nickname whatever was
        // passed, while firstName and lastName always come from the caller and must be non-null.
        this(firstName, lastName, (defaultsMask & 4) != 0 ? null : nickname);
    }
}
