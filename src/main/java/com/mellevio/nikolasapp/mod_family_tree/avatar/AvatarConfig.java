/*
 * Chooses a default avatar drawable from a person's age and gender. A fixed table of contiguous,
 * inclusive age bands maps each band to one male and one female drawable. getAvatarForAge scans
 * that table in order for the first band that holds the age, then picks the drawable for the
 * gender. OTHER and UNSPECIFIED skip the table and get one shared default, and ages outside every
 * band fall back to the 31–45 drawable for that gender.
 */
package com.mellevio.nikolasapp.mod_family_tree.avatar;

import kotlin.collections.CollectionsKt;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_family_tree.model.Gender;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class AvatarConfig {
    public static final int $stable = 8;
    public static final AvatarConfig INSTANCE = new AvatarConfig();

    /**
     * Bands run 0–2, 3–10, 11–17, 18–30, 31–45, 46–60, 61–75 and 76–500 with no gaps or overlaps,
     * so each age from 0 to 500 matches exactly one entry. Keep them that way when editing, since
     * the lookup stops at the first match.
     */
    private static final List<AgeRange> ageRanges = CollectionsKt.listOf(new AgeRange[]{new AgeRange(0, 2, R.drawable.def_avatar_m_01, R.drawable.def_avatar_w_01), new AgeRange(3, 10, R.drawable.def_avatar_m_02, R.drawable.def_avatar_w_02), new AgeRange(11, 17, R.drawable.def_avatar_m_03, R.drawable.def_avatar_w_03), new AgeRange(18, 30, R.drawable.def_avatar_m_04, R.drawable.def_avatar_w_04), new AgeRange(31, 45, R.drawable.def_avatar_m_05, R.drawable.def_avatar_w_05), new AgeRange(46, 60, R.drawable.def_avatar_m_06, R.drawable.def_avatar_w_06), new AgeRange(61, 75, R.drawable.def_avatar_m_07, R.drawable.def_avatar_w_07), new AgeRange(76, 500, R.drawable.def_avatar_m_08, R.drawable.def_avatar_w_08)});

    /**
     * Immutable row pairing an inclusive age band with two drawable resource ids; equals and
     * hashCode both use all four fields.
     */
    public static final class AgeRange {

        private final int minAge;

        private final int maxAge;

        private final int maleAvatar;

        private final int femaleAvatar;

        public AgeRange(int minAge, int maxAge, int maleAvatar, int femaleAvatar) {
            this.minAge = minAge;
            this.maxAge = maxAge;
            this.maleAvatar = maleAvatar;
            this.femaleAvatar = femaleAvatar;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AgeRange)) {
                return false;
            }
            AgeRange ageRange = (AgeRange) other;
            return this.minAge == ageRange.minAge && this.maxAge == ageRange.maxAge && this.maleAvatar == ageRange.maleAvatar && this.femaleAvatar == ageRange.femaleAvatar;
        }

        public final int getFemaleAvatar() {
            return this.femaleAvatar;
        }

        public final int getMaleAvatar() {
            return this.maleAvatar;
        }

        public final int getMaxAge() {
            return this.maxAge;
        }

        public final int getMinAge() {
            return this.minAge;
        }

        @Override
        public int hashCode() {
            return ((Integer.hashCode(this.minAge) * 31 + Integer.hashCode(this.maxAge)) * 31 + Integer.hashCode(this.maleAvatar)) * 31 + Integer.hashCode(this.femaleAvatar);
        }

        @Override
        public String toString() {
            return new StringBuilder("AgeRange(minAge=").append(this.minAge).append(", maxAge=").append(this.maxAge).append(", maleAvatar=").append(this.maleAvatar).append(", femaleAvatar=").append(this.femaleAvatar).append(")").toString();
        }
    }

    private AvatarConfig() {
    }

    /**
     * Throws if gender is null. For example, age 35 with MALE falls in the 31–45 band and returns
     * def_avatar_m_05, and age 80 with FEMALE reaches the last band and returns def_avatar_w_08.
     */
    public static int getAvatarForAge(int age, Gender gender) {
        Intrinsics.checkNotNullParameter(gender, "gender");
        switch (gender) {
            case MALE: {
                Iterator<AgeRange> it = ageRanges.iterator();
                AgeRange match;
                while (true) {
                    if (!it.hasNext()) {
                        // Running out of bands leaves match null, which selects the fallback
                        // below.
                        match = null;
                        break;
                    }
                    match = it.next();
                    // Both bounds are inclusive, so age 2 matches the first band and age 3 the
                    // second.
                    if (age >= match.getMinAge() && age <= match.getMaxAge()) {
                        break;
                    }
                }
                // A negative age or one above 500 matches no band, and the fallback is the same
                // drawable the 31–45 band uses.
                return match != null ? match.getMaleAvatar() : R.drawable.def_avatar_m_05;
            }
            case FEMALE: {
                Iterator<AgeRange> it = ageRanges.iterator();
                AgeRange match;
                while (true) {
                    if (!it.hasNext()) {
                        match = null;
                        break;
                    }
                    match = it.next();
                    if (age >= match.getMinAge() && age <= match.getMaxAge()) {
                        break;
                    }
                }
                // Mirrors the male branch, with the female drawable and the female fallback.
                return match != null ? match.getFemaleAvatar() : R.drawable.def_avatar_w_05;
            }
            // OTHER and UNSPECIFIED ignore age entirely.
            case OTHER:
                return R.drawable.default_avatar;
            case UNSPECIFIED:
                return R.drawable.default_avatar;
            default:
                // Reached only for a Gender constant not covered by the four cases above.
                throw new NoWhenBranchMatchedException();
        }
    }
}
