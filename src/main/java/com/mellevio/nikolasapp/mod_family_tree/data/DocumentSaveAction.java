/*
 * Keeps an attachment and a case number so invoke() can later pass the attachment to either a
 * create-side or an update-side static string builder, returning its String.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class DocumentSaveAction implements Function0 {
    public final int caseIndex;
    public final PersonAttachment attachment;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                var createdAttachment = this.attachment;
                String createMessage = FamilyTreeDBaseRepository$createDocument$2.describeDocumentCreation(createdAttachment);
                return createMessage;
            
            default:
                var updatedAttachment = this.attachment;
                String updateMessage = FamilyTreeDBaseRepository$updateDocument$2.updatingDocumentMessage(updatedAttachment);
                return updateMessage;
            
        }
    }

    /**
     * Here the case number comes first and the attachment second. caseIndex 0 selects the create
     * builder, and any other value selects the update builder.
     */
    public DocumentSaveAction(int caseIndex, PersonAttachment attachment) {
        this.caseIndex = caseIndex;
        this.attachment = attachment;
    }
}
