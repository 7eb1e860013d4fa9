/*
 * Pairs an int with a v_2 reference and delays one of three helper calls, chosen by the opcode,
 * until invoke. The helper's result is returned as is.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import he.a_2;
import ie.v_2;

/**
 * Deferred call that passes the captured int and reference to the helper chosen by {@code opcode}.
 */
public final class DeferredIntObjectCall implements a_2 {
    public final int arg2;
    public final v_2 arg1;
    public final int opcode;

    /**
     * This two-argument form always sets opcode 2. Invoke therefore reaches the default branch and
     * calls FamilyTreeLayout.describeAlignmentAbort.
     */
    public DeferredIntObjectCall(int arg2, v_2 arg1) {
        this.opcode = 2;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Use this form to pick 0 for the data service or 1 for the JSON parser. Any other value also
     * ends in the layout helper.
     */
    public DeferredIntObjectCall(int arg2, v_2 arg1, int opcode) {
        
        this.opcode = opcode;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke() {
        switch (opcode) {
            case 0: {
                int arg22 = this.arg2;
                v_2 arg12 = this.arg1;
                return FamilyTreeDataService.describeLoadTreeDataCount(arg22, arg12);
            }
            case 1: {
                int arg22 = this.arg2;
                v_2 arg12 = this.arg1;
                return JsonImportParser.describeMaxExtractedId(arg22, arg12);
            }
            default: {
                int arg22 = this.arg2;
                v_2 arg12 = this.arg1;
                return FamilyTreeLayout.describeAlignmentAbort(arg22, arg12);
            }
        }
    }
}
