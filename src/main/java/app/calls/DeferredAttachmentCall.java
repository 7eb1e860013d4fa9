/*
 * Captures an attachment and an opcode now, and delays a call to one of six repository or
 * data-service helpers until the no-argument invoke runs. Invoke returns that helper's result
 * unchanged. Both fields are final, so the target and the argument stay fixed for the object's
 * lifetime.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;
import he.a_2;

/**
 * Deferred call that passes the captured attachment to the helper chosen by {@code opcode}.
 */
public final class DeferredAttachmentCall implements a_2 {
    public final PersonAttachment arg1;
    public final int opcode;

    public DeferredAttachmentCall(int opcode, PersonAttachment arg1) {
        
        this.opcode = opcode;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke() {
        // Opcodes 0 and 1 go to FamilyTreeCacheRepository and 2 to 4 go to FamilyTreeDataService.
        // Any other value, such as 5 or -1, takes the default branch.
        switch (opcode) {
            case 0: {
                PersonAttachment arg12 = this.arg1;
                return FamilyTreeCacheRepository.describeDocumentUpdate(arg12);
            }
            case 1: {
                PersonAttachment arg12 = this.arg1;
                return FamilyTreeCacheRepository.describeDocumentAddStart(arg12);
            }
            case 2: {
                PersonAttachment arg12 = this.arg1;
                return FamilyTreeDataService.createDocumentLog(arg12);
            }
            case 3: {
                PersonAttachment arg12 = this.arg1;
                return FamilyTreeDataService.createDocumentUrlLog(arg12);
            }
            case 4: {
                PersonAttachment arg12 = this.arg1;
                return FamilyTreeDataService.documentDetailLog(arg12);
            }
            default: {
                PersonAttachment arg12 = this.arg1;
                // This has the same method name as case 0, but it is called on
                // FamilyTreeDataService rather than the cache repository.
                return FamilyTreeDataService.describeDocumentUpdate(arg12);
            }
        }
    }
}
