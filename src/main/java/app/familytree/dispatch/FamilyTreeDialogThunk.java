/*
 * Holds two ints, two flags and an activity so that a Kotlin no-argument function can later pass
 * them to either describeOptionState or describeOptionChange.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;

/**
 * () -> Object for FamilyTreeActivity methods needing extra args. Variant selects which method
 * to call (see the switch below).
 */
public final class FamilyTreeDialogThunk implements kotlin.jvm.functions.Function0 {
    public final FamilyTreeActivity activity;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int firstInt;
    public final int secondInt;
    public final int variant;

    public FamilyTreeDialogThunk(int firstInt, int secondInt, boolean firstFlag, boolean secondFlag, FamilyTreeActivity activity, int variant) {
        this.variant = variant;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            // Both branches pass the five captured values in the same order (firstInt, secondInt,
            // firstFlag, secondFlag, activity), so the target is the only difference between
            // variants. Any variant other than 0 uses describeOptionChange.
            case 0: return FamilyTreeActivity.describeOptionState(firstInt, secondInt, firstFlag, secondFlag, activity);
            default: return FamilyTreeActivity.describeOptionChange(firstInt, secondInt, firstFlag, secondFlag, activity);
        }
    }
}
