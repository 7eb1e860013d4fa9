/*
 * Holds a life event and a case number, and invoke() forwards the event to one of three static
 * string builders, covering the create, update and import paths, and returns its String.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class LifeEventAction implements Function0 {
    public final int caseIndex;
    public final PersonLifeEvent lifeEvent;

    @Override
    public final Object invoke() {
        // 0 and 1 pick the create and update builders, and 2 and every other value fall to the
        // import-mode builder on the adapter class.
        switch (this.caseIndex) {
            case 0:
                var createdEvent = this.lifeEvent;
                String createMessage = FamilyTreeDBaseRepository$createLifeEvent$2.describeLifeEventStart(createdEvent);
                return createMessage;
            
            case 1:
                var updatedEvent = this.lifeEvent;
                String updateMessage = FamilyTreeDBaseRepository$updateLifeEvent$2.getUpdateStartMessage(updatedEvent);
                return updateMessage;
            
            default:
                var importedEvent = this.lifeEvent;
                String importMessage = FamilyTreeDataAdapter$createLifeEvent$2.getImportModeMessage(importedEvent);
                return importMessage;
            
        }
    }

    public LifeEventAction(int caseIndex, PersonLifeEvent lifeEvent) {
        this.caseIndex = caseIndex;
        this.lifeEvent = lifeEvent;
    }
}
