/*
 * Holds a case index and two untyped arguments, and on invoke() calls one of three static methods,
 * casting both arguments to the types that method takes.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import java.util.LinkedHashMap;
import java.util.Map;

import functions.Function0;

import runtime.StateValue;

public final class RelationshipEditDialogAction implements Function0 {

    public final int caseIndex;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.mapsMessage((LinkedHashMap) this.first, (LinkedHashMap) this.second);
            case 1:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.mapStateMessage((Map) this.first, (StateValue) this.second);
            default:
                // Any caseIndex other than 0 or 1 lands here and expects a RelationshipSaveData
                // and an Integer; a value of another type throws ClassCastException at the cast.
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.partnerChangedMessage((RelationshipSaveData) this.first, (Integer) this.second);
        }
    }

    public RelationshipEditDialogAction(int i, Object first, Object second) {
        this.caseIndex = i;
        this.first = first;
        this.second = second;
    }
}
