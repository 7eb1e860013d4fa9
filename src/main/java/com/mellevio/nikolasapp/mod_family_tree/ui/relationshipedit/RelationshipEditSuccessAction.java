/*
 * Pairs an int id with a payload whose type fixes the case: each constructor sets caseIndex
 * itself, so invoke() always casts the payload to the type that constructor accepted.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import com.mellevio.nikolasapp.mod_core.util.Result;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;

import functions.Function0;

public final class RelationshipEditSuccessAction implements Function0 {

    public final int caseIndex;
    public final int id;
    public final Object payload;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Index 0 comes only from the Result.Success constructor.
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.extractedRelationshipIdMessage(this.id, (Result.Success) this.payload);
            default:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.savingStartEventMessage(this.id, (PersonLifeEvent) this.payload);
        }
    }

    public RelationshipEditSuccessAction(int i, Result.Success success) {
        this.caseIndex = 0;
        this.id = i;
        this.payload = success;
    }

    /**
     * Overload resolution picks this constructor for a PersonLifeEvent and fixes caseIndex at 1,
     * routing invoke() to savingStartEventMessage.
     */
    public RelationshipEditSuccessAction(int i, PersonLifeEvent personLifeEvent) {
        this.caseIndex = 1;
        this.payload = personLifeEvent;
        this.id = i;
    }
}
