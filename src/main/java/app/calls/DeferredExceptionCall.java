/*
 * Binds an int and an exception for later. On invoke it passes both to one of three helpers
 * selected by the opcode and returns whatever that helper returns.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;
import he.a_2;

/**
 * Deferred call that passes the captured int and exception to the helper chosen by {@code opcode}.
 */
public final class DeferredExceptionCall implements a_2 {
    public final int arg2;
    public final Exception arg1;
    public final int opcode;

    /**
     * The int payload and the opcode share a type. Passing them in the wrong order still compiles
     * and silently picks another helper.
     */
    public DeferredExceptionCall(int arg2, Exception arg1, int opcode) {
        
        this.opcode = opcode;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke() {
        switch (opcode) {
            case 0: {
                int arg22 = this.arg2;
                Exception arg12 = this.arg1;
                return FamilyTreeDataService.treeOperationErrorLog(arg22, arg12);
            }
            case 1: {
                int arg22 = this.arg2;
                Exception arg12 = this.arg1;
                return FamilyTreeDataService.loadTreeDataInternalErrorLog(arg22, arg12);
            }
            // Any opcode besides 0 and 1 reaches the import-preview helper.
            default: {
                int arg22 = this.arg2;
                Exception arg12 = this.arg1;
                return FamilyTreeImportPreviewHelper.avatarUploadFailedMessage(arg22, arg12);
            }
        }
    }
}
