/*
 * Captures an int and an ArrayList and delays passing them to one of five cache, layout or
 * renderer helpers picked by the opcode. Each helper receives the int first.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyUnitsLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.TreeGroupLayout;
import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;
import he.a_2;

import java.util.ArrayList;

/**
 * Deferred call that passes the captured int and list to the helper chosen by {@code opcode}.
 */
public final class DeferredListIntCall implements a_2 {
    /**
     * A raw ArrayList, so nothing checks element types here. The list is held by reference, not
     * copied.
     */
    public final ArrayList arg1;
    public final int arg2;
    public final int opcode;

    /**
     * This constructor and the next store the same three values and differ only in parameter
     * order. Either one yields an identical object for the same inputs.
     */
    public DeferredListIntCall(int arg2, ArrayList arg1, int opcode) {
        this.opcode = opcode;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    public DeferredListIntCall(ArrayList arg1, int arg2, int opcode) {
        
        this.opcode = opcode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke() {
        // Whatever the constructor order, every helper receives the int first and the list second.
        switch (opcode) {
            case 0: {
                int arg22 = this.arg2;
                ArrayList arg12 = this.arg1;
                return FamilyTreeCacheRepository.describeRelationshipsForPersonHit(arg22, arg12);
            }
            case 1: {
                int arg22 = this.arg2;
                ArrayList arg12 = this.arg1;
                return FamilyTreeCacheRepository.describeChildrenFound(arg22, arg12);
            }
            case 2: {
                int arg22 = this.arg2;
                ArrayList arg12 = this.arg1;
                return ConnectionRenderer.levelPairMessage(arg22, arg12);
            }
            case 3: {
                int arg22 = this.arg2;
                ArrayList arg12 = this.arg1;
                return FamilyUnitsLayout.describeGenerationsAssigned(arg22, arg12);
            }
            default: {
                int arg22 = this.arg2;
                ArrayList arg12 = this.arg1;
                // Opcode 4 and any other unlisted value, such as -1, call
                // TreeGroupLayout.describePlacement.
                return TreeGroupLayout.describePlacement(arg22, arg12);
            }
        }
    }
}
