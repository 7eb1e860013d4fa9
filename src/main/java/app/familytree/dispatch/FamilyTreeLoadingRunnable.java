/*
 * Defers handing a loaded list to the data loading helper so the work can go wherever a plain
 * Runnable is accepted. Variant 0 applies members, and any other variant applies relationships.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;

import java.util.List;

/** Runnable for void FamilyTreeDataLoadingHelper methods taking one List argument. */
public final class FamilyTreeLoadingRunnable implements java.lang.Runnable {
    public final FamilyTreeDataLoadingHelper helper;
    public final List items;
    public final int variant;

    public FamilyTreeLoadingRunnable(FamilyTreeDataLoadingHelper helper, List items, int variant) {
        this.variant = variant;
        this.helper = helper;
        this.items = items;
    }

    @Override
    public final void run() {
        // Both targets receive the same helper and list that were captured at construction.
        switch (variant) {
            case 0: FamilyTreeDataLoadingHelper.applyLoadedMembers(helper, items); return;
            default: FamilyTreeDataLoadingHelper.applyLoadedRelationships(helper, items); return;
        }
    }
}
