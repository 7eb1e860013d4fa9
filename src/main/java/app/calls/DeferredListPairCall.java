/*
 * Captures two lists and an int. On invoke it passes them as the int, the first list and then the
 * second list to one of two helpers chosen by the opcode.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;
import he.a_2;

import java.util.List;

/**
 * Deferred call that passes the captured int and two lists to the helper chosen by {@code opcode}.
 */
public final class DeferredListPairCall implements a_2 {
    public final List arg1;
    public final List arg2;
    public final int arg3;
    public final int opcode;

    /**
     * The parameter order is list, int, opcode, list, which differs from the order the helpers
     * receive. Follow this signature at call sites, not the helper's.
     */
    public DeferredListPairCall(List arg1, int arg3, int opcode, List arg2) {
        
        this.opcode = opcode;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke() {
        switch (opcode) {
            case 0: {
                List arg12 = this.arg1;
                int arg32 = this.arg3;
                List arg22 = this.arg2;
                return FamilyTreeDataService.loadTreeDataInternalListsLog(arg32, arg12, arg22);
            }
            // Any opcode but 0.
            default: {
                List arg12 = this.arg1;
                int arg32 = this.arg3;
                List arg22 = this.arg2;
                return PersonNodeRenderer.describeInstancesOfPerson(arg32, arg12, arg22);
            }
        }
    }
}
