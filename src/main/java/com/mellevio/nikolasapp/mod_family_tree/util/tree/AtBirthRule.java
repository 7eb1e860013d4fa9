/*
 * Sorts a tree's members, relative to one given person, into those born after a cutoff date and
 * those whose birth can't be placed against it. evaluate drops repeated members and turns the
 * cutoff and each other member's birth date into a span via spanOf. compare then gives a Verdict
 * for each member. AFTER and UNKNOWN verdicts fill two id sets, DescentHelper spreads not-yet-born
 * to descendants, and an AtBirthState carries the result. No state is kept between calls.
 */
package com.mellevio.nikolasapp.mod_family_tree.util.tree;

import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlinx.datetime.LocalDate;
import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Decides which members were not yet born at a cutoff date.
 *
 * Each date is widened to a span by its precision (a day, a whole month or a
 * whole year) before comparing, so an imprecise date gives no firm answer it
 * can't support.
 *
 * Verdict for a member's birth against the cutoff:
 *  - {@link Verdict#BEFORE}   born no later than the start of the cutoff span.
 *  - {@link Verdict#AFTER}    born after the end of the cutoff span → not yet born.
 *  - {@link Verdict#UNKNOWN}  a date is missing or the spans overlap → uncertain.
 */
public final class AtBirthRule {
    public static final AtBirthRule INSTANCE = new AtBirthRule();

    private AtBirthRule() {
    }

    /**
     * Result of evaluate; evaluate never puts an id in both sets and never includes the given
     * person in either.
     */
    public static final class AtBirthState {
        private final Set<Integer> notYetBorn;
        private final Set<Integer> uncertain;

        public AtBirthState(Set<Integer> notYetBorn, Set<Integer> uncertain) {
            Intrinsics.checkNotNullParameter(notYetBorn, "notYetBorn");
            Intrinsics.checkNotNullParameter(uncertain, "uncertain");
            this.notYetBorn = notYetBorn;
            this.uncertain = uncertain;
        }

        public final Set<Integer> getNotYetBorn() {
            return this.notYetBorn;
        }

        public final Set<Integer> getUncertain() {
            return this.uncertain;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AtBirthState)) {
                return false;
            }
            AtBirthState state = (AtBirthState) obj;
            if (!Intrinsics.areEqual(this.notYetBorn, state.notYetBorn)) {
                return false;
            }
            return Intrinsics.areEqual(this.uncertain, state.uncertain);
        }

        @Override
        public String toString() {
            return "AtBirthState(notYetBorn=" + this.notYetBorn + ", uncertain=" + this.uncertain + ")";
        }

        @Override
        public int hashCode() {
            return (this.notYetBorn.hashCode() * 31) + this.uncertain.hashCode();
        }
    }

    public enum Verdict {
        BEFORE,
        AFTER,
        UNKNOWN;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    /**
     * cutoffDate may be null. compare then answers UNKNOWN for every other member, so all of them
     * land in uncertain except the given person's descendants, which go to notYetBorn.
     */
    public final AtBirthState evaluate(int personId, LocalDate cutoffDate, DatePrecision cutoffPrecision, List<PersonDisplay> members) {
        Intrinsics.checkNotNullParameter(cutoffPrecision, "cutoffPrecision");
        Intrinsics.checkNotNullParameter(members, "members");
        // A member listed more than once counts only once.
        HashSet<Integer> seenIds = new HashSet<>();
        ArrayList<PersonDisplay> distinctMembers = new ArrayList<>();
        for (PersonDisplay display : members) {
            // HashSet.add returns false for an id already seen, so the first occurrence of each id
            // is kept.
            if (seenIds.add(display.getPerson().getId())) {
                distinctMembers.add(display);
            }
        }
        ArrayList<Person> persons = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(distinctMembers, 10));
        for (PersonDisplay display : distinctMembers) {
            persons.add(display.getPerson());
        }
        ClosedRange<LocalDate> cutoffRange = spanOf(cutoffDate, cutoffPrecision);
        Set<Integer> notBorn = new LinkedHashSet<>();
        Set<Integer> uncertain = new LinkedHashSet<>();
        for (Person person : persons) {
            // The given person is never compared with the cutoff, so this loop never puts it in
            // either set.
            if (person.getId() != personId) {
                // With a YEAR cutoff of 1990 the span is 1990-01-01..1990-12-31. A MONTH birth in
                // March 1991 starts on 1991-03-01, after that span, so it is AFTER. A DAY birth on
                // 1990-06-15 lies inside it, so it is UNKNOWN.
                Verdict verdict = compare(spanOf(person.getBirthDate(), person.getBirthDatePrecision()), cutoffRange);
                // A BEFORE verdict adds the id to neither set, which is what marks the member as
                // already born.
                if (verdict == Verdict.AFTER) {
                    notBorn.add(person.getId());
                } else if (verdict == Verdict.UNKNOWN) {
                    uncertain.add(person.getId());
                }
            }
        }
        // Descendants of the given person and of everyone born after the cutoff are not yet born either.
        Set<Integer> seeds = SetsKt.plus(notBorn, (Integer) personId);
        // Because personId is a seed, its descendants count as not yet born whatever their own
        // dates. Removing personId keeps it out even when DescentHelper reaches it as a child of
        // another seed.
        Set<Integer> notYetBorn = SetsKt.minus(SetsKt.<Integer>plus(notBorn, (Iterable<Integer>) DescentHelper.INSTANCE.fromDisplays(seeds, members)), (Integer) personId);
        // Subtracting notYetBorn means a descendant whose own comparison was UNKNOWN is reported
        // only as not yet born.
        return new AtBirthState(notYetBorn, SetsKt.minus(SetsKt.<Integer>minus(uncertain, (Iterable<Integer>) notYetBorn), (Integer) personId));
    }

    private final Verdict compare(ClosedRange<LocalDate> birthSpan, ClosedRange<LocalDate> cutoffSpan) {
        if (birthSpan == null || cutoffSpan == null) {
            return Verdict.UNKNOWN;
        }
        // Strict comparison: a birth span starting on the cutoff span's last day still overlaps
        // it, so it is not AFTER.
        if (birthSpan.getStart().compareTo(cutoffSpan.getEndInclusive()) > 0) {
            return Verdict.AFTER;
        }
        // Non-strict comparison: a DAY birth on the same day as a DAY cutoff has its end equal to
        // the cutoff start, so it counts as BEFORE.
        if (birthSpan.getEndInclusive().compareTo(cutoffSpan.getStart()) <= 0) {
            return Verdict.BEFORE;
        }
        return Verdict.UNKNOWN;
    }

    /**
     * Returns null for a missing date or UNKNOWN precision, which compare turns into UNKNOWN.
     * Otherwise it returns a closed span of every day the date could mean.
     */
    private final ClosedRange<LocalDate> spanOf(LocalDate calendarDate, DatePrecision datePrecision) {
        if (calendarDate == null) {
            return null;
        }
        switch (datePrecision) {
            case DAY:
                return RangesKt.rangeTo(calendarDate, calendarDate);
            case MONTH:
                // A MONTH date of 2024-02-10 gives 2024-02-01..2024-02-29, with the end taken from
                // lastDayOfMonth.
                return RangesKt.rangeTo(new LocalDate(calendarDate.getYear(), calendarDate.getMonthNumber(), 1), lastDayOfMonth(calendarDate.getYear(), calendarDate.getMonthNumber()));
            case YEAR:
                return RangesKt.rangeTo(new LocalDate(calendarDate.getYear(), 1, 1), new LocalDate(calendarDate.getYear(), 12, 31));
            case UNKNOWN:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private final boolean isLeapYear(int year) {
        // 2000 is a leap year (divisible by 400), 1900 is not (divisible by 100 but not by 400),
        // and 2024 is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    private final LocalDate lastDayOfMonth(int year, int month) {
        int daysInMonth;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysInMonth = 30;
                break;
            // Only February reaches this branch, since spanOf passes a month number taken from a
            // LocalDate.
            default:
                daysInMonth = isLeapYear(year) ? 29 : 28;
                break;
        }
        return new LocalDate(year, month, daysInMonth);
    }
}
