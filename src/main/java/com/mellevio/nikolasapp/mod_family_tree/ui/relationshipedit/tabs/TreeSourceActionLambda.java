/*
 * Binds one TreeSource and two state holders into a no-argument callback that runs one of three
 * ParentRelationshipTabContentKt actions, chosen by the id set at construction. Id 0 selects the
 * current tree and closes, id 1 selects the source, and other ids select another tree and close.
 * Each action returns the value that invoke returns.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs;

import he.a_2;

import z2.x0_2;

// Shared callback body; $switch_field$id picks which tree action runs.
public final class TreeSourceActionLambda implements a_2 {
    public final int $switch_field$id;
    public final x0_2 stateA;
    public final x0_2 stateB;
    public final TreeSource source;

    public TreeSourceActionLambda(TreeSource source, x0_2 stateA, x0_2 stateB, int switchId) {
        this.$switch_field$id = switchId;
        this.source = source;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke() {
        TreeSource treeSource = this.source;
        x0_2 stateA = this.stateA;
        x0_2 stateB = this.stateB;
        switch (this.$switch_field$id) {
            case 0:
                return ParentRelationshipTabContentKt.selectCurrentTreeAndClose(treeSource, stateA, stateB);
            case 1:
                return ParentRelationshipTabContentKt.selectTreeSource(treeSource, stateA, stateB);
            // This branch covers id 2 and also every other unmatched value, including negatives.
            default:
                return ParentRelationshipTabContentKt.selectOtherTreeAndClose(treeSource, stateA, stateB);
        }
    }
}
