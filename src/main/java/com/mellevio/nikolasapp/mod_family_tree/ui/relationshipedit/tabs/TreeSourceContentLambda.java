/*
 * Adapts a two-argument composable call into one of two label functions for a TreeSource and a
 * boolean, chosen by the id set at construction. Id 0 draws CurrentTreeLabel, and any other id
 * draws TreeSourceLabel. The composer and change flags are passed through unchanged.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs;

import z2.m_2;

// Shared composable body; $switch_field$id picks which label is drawn.
public final class TreeSourceContentLambda implements he.e_2 {
    public final int $switch_field$id;
    public final boolean flag;
    public final TreeSource source;

    public TreeSourceContentLambda(TreeSource source, boolean flag, int switchId) {
        this.$switch_field$id = switchId;
        this.source = source;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        m_2 composer = (m_2) composerObject;
        // The second argument must be a boxed Integer: another type fails at the cast, and a null
        // value throws when it is unboxed.
        int i = ((Integer) changedObject).intValue();
        TreeSource treeSource = this.source;
        boolean flag = this.flag;
        switch (this.$switch_field$id) {
            case 0:
                return ParentRelationshipTabContentKt.CurrentTreeLabel(treeSource, flag, composer, i);
            default:
                return ParentRelationshipTabContentKt.TreeSourceLabel(treeSource, flag, composer, i);
        }
    }
}
