/*
 * Holds one immutable description of a person for demo data: an id, a Gender, an optional
 * parentsRShipId, and birth and death dates each split into a nullable years-ago count, a month, a
 * day and a DatePrecision. The main constructor rejects null for gender and both precisions, but
 * parentsRShipId and both years-ago counts may be null. The mask constructor swaps in defaults for
 * selected arguments and then delegates, so defaulted instances pass the same checks. equals,
 * hashCode and toString each cover the same eleven fields in the same order.
 */
package com.mellevio.nikolasapp.mod_family_tree.data.demo;

import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;
import com.mellevio.nikolasapp.mod_family_tree.model.Gender;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class DemoPersonSpec {
    private final int id;
    private final Gender gender;
    /**
     * Nullable. Null is the value mask bit 4 substitutes, and hashCode counts it as 0.
     */
    private final Integer parentsRShipId;
    private final Integer birthYearsAgo;
    private final int birthMonth;
    private final int birthDay;
    private final DatePrecision birthPrecision;
    /**
     * Nullable. When it is null, deathMonth, deathDay and deathPrecision are still stored and
     * still take part in equals and hashCode.
     */
    private final Integer deathYearsAgo;
    private final int deathMonth;
    private final int deathDay;
    private final DatePrecision deathPrecision;

    public DemoPersonSpec(
            int id,
            final  Gender gender,
            final Integer parentsRShipId,
            final Integer birthYearsAgo,
            final int birthMonth,
            final int birthDay,
            final DatePrecision birthPrecision,
            final Integer deathYearsAgo,
            final int deathMonth,
            final int deathDay,
            final DatePrecision deathPrecision
    ) {
        super();

        // Each check throws with the parameter name on null before any field is set.
        // parentsRShipId and the years-ago counts are left unchecked because null is allowed for
        // them.
        Intrinsics.checkNotNullParameter(gender,"gender");
        Intrinsics.checkNotNullParameter(birthPrecision,"birthPrecision");
        Intrinsics.checkNotNullParameter(deathPrecision,"deathPrecision");

        this.id = id;
        this.gender = gender;
        this.parentsRShipId = parentsRShipId;
        this.birthYearsAgo = birthYearsAgo;
        this.birthMonth = birthMonth;
        this.birthDay = birthDay;
        this.birthPrecision = birthPrecision;
        this.deathYearsAgo = deathYearsAgo;
        this.deathMonth = deathMonth;
        this.deathDay = deathDay;
        this.deathPrecision = deathPrecision;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DemoPersonSpec)) {
            return false;
        }
        final DemoPersonSpec other = (DemoPersonSpec) o;
        if (this.id != other.id) {
            return false;
        }
        // gender and both precisions are compared by reference with !=, not by calling equals.
        if (this.gender != other.gender) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two people without a parents id match
        // on this field, but null and 0 do not.
        if (!Intrinsics.areEqual(this.parentsRShipId, other.parentsRShipId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.birthYearsAgo,other.birthYearsAgo)) {
            return false;
        }
        if (this.birthMonth != other.birthMonth) {
            return false;
        }
        if (this.birthDay != other.birthDay) {
            return false;
        }
        if(this.birthPrecision != other.birthPrecision) {
            return false;
        }
        if(!Intrinsics.areEqual(this.deathYearsAgo,other.deathYearsAgo)) {
            return false;
        }
        if (this.deathMonth != other.deathMonth) {
            return false;
        }
        if (this.deathDay != other.deathDay) {
            return false;
        }
        if (this.deathPrecision != other.deathPrecision) {
            return false;
        }
        return true;
    }

    public final int getBirthDay() {
        return this.birthDay;
    }

    public final int getBirthMonth() {
        return this.birthMonth;
    }

    public final DatePrecision getBirthPrecision() {
        return this.birthPrecision;
    }

    public final Integer getBirthYearsAgo() {
        return this.birthYearsAgo;
    }

    public final int getDeathDay() {
        return this.deathDay;
    }

    public final int getDeathMonth() {
        return this.deathMonth;
    }

    public final DatePrecision getDeathPrecision() {
        return this.deathPrecision;
    }

    public final Integer getDeathYearsAgo() {
        return this.deathYearsAgo;
    }

    public final Gender getGender() {
        return this.gender;
    }

    public final int getId() {
        return this.id;
    }

    public final Integer getParentsRShipId() {
        return this.parentsRShipId;
    }

    @Override
    public  int hashCode() {
        // Starts from the id itself, since Integer.hashCode(int) returns its argument, then folds
        // in each field as result * 31 + hash. For example, id 2 with a gender hash of 5 gives 2 *
        // 31 + 5 = 67 so far.
        int result = Integer.hashCode(this.id);
        result = result * 31 + this.gender.hashCode();
        // Null nullable fields contribute 0, which keeps hashCode consistent with equals treating
        // two nulls as equal.
        result = result * 31 + (this.parentsRShipId == null ? 0 : this.parentsRShipId.hashCode());
        result = result * 31 + (this.birthYearsAgo == null ? 0 : this.birthYearsAgo.hashCode());
        result = result * 31 + Integer.hashCode(this.birthMonth);
        result = result * 31 + Integer.hashCode(this.birthDay);
        result = result * 31 + this.birthPrecision.hashCode();
        result = result * 31 + (this.deathYearsAgo == null ? 0 : this.deathYearsAgo.hashCode());
        result = result * 31 + Integer.hashCode(this.deathMonth);
        result = result * 31 + Integer.hashCode(this.deathDay);
        result = result * 31 + this.deathPrecision.hashCode();
        return result;
    }

    @Override
    public  String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DemoPersonSpec(id=");
        sb.append(this.id);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", parentsRShipId=");
        // A null parents id prints as parentsRShipId=null, because StringBuilder.append(Object)
        // writes the text null.
        sb.append(this.parentsRShipId);
        sb.append(", birthYearsAgo=");
        sb.append(this.birthYearsAgo);
        sb.append(", birthMonth=");
        sb.append(this.birthMonth);
        sb.append(", birthDay=");
        sb.append(this.birthDay);
        sb.append(", birthPrecision=");
        sb.append(this.birthPrecision);
        sb.append(", deathYearsAgo=");
        sb.append(this.deathYearsAgo);
        sb.append(", deathMonth=");
        sb.append(this.deathMonth);
        sb.append(", deathDay=");
        sb.append(this.deathDay);
        sb.append(", deathPrecision=");
        sb.append(this.deathPrecision);
        sb.append(")");
        return sb.toString();
    }

    // Substitutes the default value for every argument whose bit is set in defaultsMask.
    public DemoPersonSpec(
            final int id,
            final Gender gender,
            final Integer parentsRShipId,
            final Integer birthYearsAgo,
            final int birthMonth,
            final int birthDay,
            final DatePrecision birthPrecision,
            final Integer deathYearsAgo,
            final int deathMonth,
            final int deathDay,
            final DatePrecision deathPrecision,
            final int defaultsMask,
            final DefaultConstructorMarker marker
    ) {
        // Each bit stands for the parameter at that position, counting from zero. 4 defaults
        // parentsRShipId to null, 8 birthYearsAgo to null, 0x10 and 0x20 birthMonth and birthDay
        // to 1, and 0x40 birthPrecision to DAY. 0x80 to 0x400 do the same for the death fields.
        // Bits 1 and 2 are never read, so id and gender always come from the caller, and gender
        // must be non-null. Example: mask 0x780 sets deathYearsAgo null, deathMonth 1, deathDay 1
        // and deathPrecision DAY, and keeps every birth argument.
        this(id, gender, (defaultsMask & 4) != 0 ? null : parentsRShipId, (defaultsMask & 8) != 0 ? null : birthYearsAgo,
                (defaultsMask & 0x10) != 0 ? 1 : birthMonth, (defaultsMask & 0x20) != 0 ? 1 : birthDay,
                (defaultsMask & 0x40) != 0 ? DatePrecision.DAY : birthPrecision,
                (defaultsMask & 0x80) != 0 ? null : deathYearsAgo, (defaultsMask & 0x100) != 0 ? 1 : deathMonth,
                (defaultsMask & 0x200) != 0 ? 1 : deathDay, (defaultsMask & 0x400) != 0 ? DatePrecision.DAY : deathPrecision);
    }
}
