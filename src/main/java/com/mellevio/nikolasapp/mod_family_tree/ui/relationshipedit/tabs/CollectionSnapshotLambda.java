/*
 * Defers describing a collection to a no-argument callback. Id 0 treats the stored collection as a
 * LinkedHashSet of linked creator ids, and any other id treats it as an ArrayList of tree sources.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs;

import he.a_2;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class CollectionSnapshotLambda implements a_2 {
    public final int $switch_field$id;
    public final AbstractCollection collection;

    public CollectionSnapshotLambda(AbstractCollection collection, int switchId) {
        this.$switch_field$id = switchId;
        this.collection = collection;
    }

    @Override
    public final Object invoke() {
        AbstractCollection abstractCollection = this.collection;
        switch (this.$switch_field$id) {
            case 0:
                // The cast throws ClassCastException unless the stored collection really is a
                // LinkedHashSet, so each id must be constructed with the matching collection type.
                return ParentRelationshipTabContentKt$ParentRelationshipTabContent$1$1.describeLinkedCreatorIds((LinkedHashSet) abstractCollection);
            default:
                return ParentRelationshipTabContentKt$ParentRelationshipTabContent$2$1.describeTreeSources((ArrayList) abstractCollection);
        }
    }
}
