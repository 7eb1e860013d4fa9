/*
 * Wraps a life event and two state holders into a no-argument callback. The callback forwards to
 * one of two static functions, chosen by an integer that is fixed at construction. The constructor
 * only stores its arguments, and invoke returns whatever the chosen function returns.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;

import z2.x0_2;

// Shared callback body; $switch_field$id picks which form callback runs.
public final class RelationshipEditFormLambda implements he.a_2 {
    public final int $switch_field$id;
    public final x0_2 stateA;
    public final x0_2 stateB;
    public final PersonLifeEvent event;

    public RelationshipEditFormLambda(PersonLifeEvent event, x0_2 stateA, x0_2 stateB, int switchId) {
        this.$switch_field$id = switchId;
        this.event = event;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke() {
        PersonLifeEvent event = this.event;
        x0_2 stateA = this.stateA;
        x0_2 stateB = this.stateB;
        switch (this.$switch_field$id) {
            case 0:
                // Id 0 is the only value that reaches the start-message loader.
                return RelationshipEditFormKt$RelationshipEditForm$2$1.loadStartLogMessage(event, stateA, stateB);
            // Every other id, including negatives and values above 1, falls through to the
            // end-message loader.
            default:
                return RelationshipEditFormKt$RelationshipEditForm$2$1.loadEndLogMessage(event, stateA, stateB);
        }
    }
}
