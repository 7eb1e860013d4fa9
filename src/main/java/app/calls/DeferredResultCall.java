/*
 * Captures a Result.Success and delays passing it to one of two data-service helpers, picked by
 * the opcode, until invoke.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_core.util.Result;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import he.a_2;

/**
 * Deferred call that passes the captured success result to the helper chosen by {@code opcode}.
 */
public final class DeferredResultCall implements a_2 {
    /**
     * Typed as Result.Success, so other Result variants are rejected at compile time.
     */
    public final Result.Success arg1;
    public final int opcode;

    public DeferredResultCall(int opcode, Result.Success arg1) {
        
        this.opcode = opcode;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke() {
        switch (opcode) {
            case 0: {
                Result.Success arg12 = this.arg1;
                return FamilyTreeDataService.getAllRelationshipsOneLog(arg12);
            }
            // Any opcode other than 0 calls getFamilyTreesSuccessLog, for example 1 or -1.
            default: {
                Result.Success arg12 = this.arg1;
                return FamilyTreeDataService.getFamilyTreesSuccessLog(arg12);
            }
        }
    }
}
