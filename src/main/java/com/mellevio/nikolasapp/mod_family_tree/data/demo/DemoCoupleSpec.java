/*
 * Holds one immutable description of a couple for demo data: two partner ids, a RelationshipType,
 * start and end dates each split into a nullable years-ago count, a month, a day and a
 * DatePrecision, and a DemoNameChange. The main constructor rejects null for type, both precisions
 * and nameChange, but both years-ago counts may be null. The mask constructor fills in defaults
 * for selected arguments and then delegates to the main one, so defaulted instances pass the same
 * null checks. equals, hashCode and toString each cover the same thirteen fields in the same
 * order, so specs with equal fields behave as one value in hash-based collections.
 */
package com.mellevio.nikolasapp.mod_family_tree.data.demo;

import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


final class DemoCoupleSpec {
    private final int id;
    private final int partner1Id;
    private final int partner2Id;
    private final RelationshipType type;
    /**
     * Nullable. Null is also the value that mask bit 0x10 substitutes, and hashCode counts it as
     * 0.
     */
    private final Integer startYearsAgo;
    private final int startMonth;
    private final int startDay;
    private final DatePrecision startPrecision;
    /**
     * Nullable, like startYearsAgo. endMonth, endDay and endPrecision are stored and compared even
     * when this is null.
     */
    private final Integer endYearsAgo;
    private final int endMonth;
    private final int endDay;
    private final DatePrecision endPrecision;
    private final DemoNameChange nameChange;

    public DemoCoupleSpec(final int id, final int partner1Id, final int partner2Id, final RelationshipType type, final  Integer startYearsAgo, final int startMonth, final int startDay, final DatePrecision startPrecision,
                          final Integer endYearsAgo, final int endMonth, final int endDay, final DatePrecision endPrecision, final DemoNameChange nameChange) {
        super();
        // Intrinsics.checkNotNullParameter throws with the parameter name when the argument is
        // null, so a bad call fails here before any field is assigned. The two years-ago counts
        // are deliberately not checked.
        Intrinsics.checkNotNullParameter(type,"type");
        Intrinsics.checkNotNullParameter(startPrecision,"startPrecision");
        Intrinsics.checkNotNullParameter(endPrecision,"endPrecision");
        Intrinsics.checkNotNullParameter(nameChange,"nameChange");

        this.id = id;
        this.partner1Id = partner1Id;
        this.partner2Id = partner2Id;
        this.type = type;
        this.startYearsAgo = startYearsAgo;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.startPrecision = startPrecision;
        this.endYearsAgo = endYearsAgo;
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.endPrecision = endPrecision;
        this.nameChange = nameChange;
    }

    @Override
    public  boolean equals(final  Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DemoCoupleSpec)) {
            return false;
        }
        final DemoCoupleSpec other = (DemoCoupleSpec) o;
        if (this.id != other.id) {
            return false;
        }
        if (this.partner1Id != other.partner1Id) {
            return false;
        }
        if (this.partner2Id != other.partner2Id) {
            return false;
        }
        // type, the precisions and nameChange are compared by reference with !=. For the
        // DemoNameChange enum, reference identity is value equality.
        if (this.type != other.type) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls Integer.equals, so
        // null and 0 count as different years-ago values.
        if (!Intrinsics.areEqual(this.startYearsAgo, other.startYearsAgo)) {
            return false;
        }
        if (this.startMonth != other.startMonth) {
            return false;
        }
        if (this.startDay != other.startDay) {
            return false;
        }
        if (this.startPrecision != other.startPrecision) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endYearsAgo, other.endYearsAgo)) {
            return false;
        }
        if (this.endMonth != other.endMonth) {
            return false;
        }
        if (this.endDay != other.endDay) {
            return false;
        }
        if (this.endPrecision != other.endPrecision) {
            return false;
        }
        if (this.nameChange != other.nameChange) {
            return false;
        }
        return true;
    }

    public final int getEndDay() {
        return this.endDay;
    }

    public final int getEndMonth() {
        return this.endMonth;
    }

    public final DatePrecision getEndPrecision() {
        return this.endPrecision;
    }

    /**
     * Returns the stored Integer, which may be null; unboxing it to int without a check throws
     * NullPointerException.
     */
    public final Integer getEndYearsAgo() {
        return this.endYearsAgo;
    }

    public final int getId() {
        return this.id;
    }

    public final DemoNameChange getNameChange() {
        return this.nameChange;
    }

    public final int getPartner1Id() {
        return this.partner1Id;
    }

    public final int getPartner2Id() {
        return this.partner2Id;
    }

    public final int getStartDay() {
        return this.startDay;
    }

    public final int getStartMonth() {
        return this.startMonth;
    }

    public final DatePrecision getStartPrecision() {
        return this.startPrecision;
    }

    public final Integer getStartYearsAgo() {
        return this.startYearsAgo;
    }

    public final RelationshipType getType() {
        return this.type;
    }

    @Override
    public  int hashCode() {
        // Integer.hashCode(int) returns the int itself, and each later field is folded in as
        // result * 31 + hash. For example, id 1 and partner1Id 2 give 1 * 31 + 2 = 33 before
        // partner2Id is added. Overflow just wraps, which is harmless for a hash.
        int result = Integer.hashCode(this.id);
        result = result * 31 + Integer.hashCode(this.partner1Id);
        result = result * 31 + Integer.hashCode(this.partner2Id);
        result = result * 31 + this.type.hashCode();
        // A null count contributes 0. This agrees with equals, which treats two nulls as equal, so
        // equal specs always hash alike.
        result = result * 31 + (this.startYearsAgo == null ? 0 : this.startYearsAgo.hashCode());
        result = result * 31 + Integer.hashCode(this.startMonth);
        result = result * 31 + Integer.hashCode(this.startDay);
        result = result * 31 + this.startPrecision.hashCode();
        result = result * 31 + (this.endYearsAgo == null ? 0 : this.endYearsAgo.hashCode());
        result = result * 31 + Integer.hashCode(this.endMonth);
        result = result * 31 + Integer.hashCode(this.endDay);
        result = result * 31 + this.endPrecision.hashCode();
        result = result * 31 + this.nameChange.hashCode();
        return result;
    }

    @Override
    public  String toString() {
        // The label order here must match the append order below.
        final StringBuilder sb = new StringBuilder("DemoCoupleSpec(id=").append(this.id).append(", partner1Id=").append(this.partner1Id).append(", partner2Id=");
        sb.append(this.partner2Id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", startYearsAgo=");
        // StringBuilder.append(Object) writes the text null for a null Integer, so a missing start
        // count prints as startYearsAgo=null.
        sb.append(this.startYearsAgo);
        sb.append(", startMonth=");
        sb.append(this.startMonth);
        sb.append(", startDay=");
        sb.append(this.startDay);
        sb.append(", startPrecision=");
        sb.append(this.startPrecision);
        sb.append(", endYearsAgo=");
        sb.append(this.endYearsAgo);
        sb.append(", endMonth=");
        sb.append(this.endMonth);
        sb.append(", endDay=");
        sb.append(this.endDay);
        sb.append(", endPrecision=");
        sb.append(this.endPrecision);
        sb.append(", nameChange=");
        sb.append(this.nameChange);
        sb.append(")");
        return sb.toString();

    }

    // Substitutes the default value for every argument whose bit is set in defaultsMask.
    public DemoCoupleSpec(final int id, final int partner1Id, final int partner2Id, final RelationshipType type, final Integer startYearsAgo, final int startMonth, final int startDay, final DatePrecision startPrecision,
                          final Integer endYearsAgo, final int endMonth, final int endDay, final DatePrecision endPrecision, final DemoNameChange nameChange,
                          final int defaultsMask, final DefaultConstructorMarker marker) {
        // Each bit stands for the parameter at that position, counting from zero. 8 defaults type
        // to MARRIAGE, 0x10 startYearsAgo to null, 0x20 and 0x40 startMonth and startDay to 1, and
        // 0x80 startPrecision to DAY. 0x100 to 0x800 do the same for the end fields, and 0x1000
        // sets nameChange to NONE. Bits 1, 2 and 4 are never read, so the ids always come from the
        // caller. Example: mask 0x1060 sets startMonth 1, startDay 1 and nameChange NONE and keeps
        // the rest. A non-null default also replaces a null argument, so the main constructor's
        // checks then pass.
        this(id, partner1Id, partner2Id, (defaultsMask & 8) != 0 ? RelationshipType.MARRIAGE : type, (defaultsMask & 0x10) != 0 ? null : startYearsAgo,
                (defaultsMask & 0x20) != 0 ? 1 : startMonth, (defaultsMask & 0x40) != 0 ? 1 : startDay, (defaultsMask & 0x80) != 0 ? DatePrecision.DAY : startPrecision,
                (defaultsMask & 0x100) != 0 ? null : endYearsAgo, (defaultsMask & 0x200) != 0 ? 1 : endMonth, (defaultsMask & 0x400) != 0 ? 1 : endDay,
                (defaultsMask & 0x800) != 0 ? DatePrecision.DAY : endPrecision, (defaultsMask & 0x1000) != 0 ? DemoNameChange.NONE : nameChange);
    }
}
