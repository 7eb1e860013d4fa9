package app.familytree.dispatch;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;

import java.util.List;

import z2.x0_2;

/**
 * () -> Object for methods that capture a long and two lists, or a Context, a long and a state
 * holder. Variant selects which method to call (see the switch below).
 */
public final class FamilyTreeListThunk implements kotlin.jvm.functions.Function0 {
    /**
     * These fields are typed Object so they can hold two lists, or a Context and an x0_2 when
     * built by the second constructor.
     */
    public final Object firstList;
    public final Object secondList;
    public final long timestamp;
    public final int variant;

    public FamilyTreeListThunk(long timestamp, List firstList, List secondList, int variant) {
        this.variant = variant;
        this.timestamp = timestamp;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: return FamilyTreeDataLoadingHelper.loadTimingMessage(timestamp, (List) firstList, (List) secondList);
            case 1: return FamilyTreeDataLoadingHelper.loadSummaryMessage(timestamp, (List) firstList, (List) secondList);
            // This case is only valid for instances from the second constructor. A
            // first-constructor instance with variant 2 or above casts a List to Context and
            // throws ClassCastException.
            default: return AppFamilySectionKt.handleFamilySectionAction((Context) firstList, timestamp, (x0_2) secondList);
        }
    }

    /**
     * This constructor always sets variant 2 and stores creatorId in timestamp.
     */
    public FamilyTreeListThunk(Context context, long creatorId, x0_2 state) {
        this.variant = 2;
        this.firstList = context;
        this.timestamp = creatorId;
        this.secondList = state;
    }
}
