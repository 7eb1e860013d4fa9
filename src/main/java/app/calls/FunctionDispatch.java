/*
 * A one-argument function holding an int. On invoke, opcodes 0 to 8 pass that int and the cast
 * argument to a repository or layout check, and opcode 9 returns the int. Any other value loops
 * over consecutive indices on a b1_2 argument and then returns w_2.a.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDemoRepository;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import app.flow.b1_2;
import he.c_2;
import l3.g_2;
import l3.r_2;
import ud.w_2;
import z1.s_2;

/**
 * One-argument function that applies the helper chosen by {@code opcode} to the captured int and its argument.
 */
public final class FunctionDispatch implements c_2 {
    public final int arg1;
    public final int opcode;

    /**
     * The opcode comes second, and both parameters are ints, so a swapped call compiles and
     * changes the target.
     */
    public FunctionDispatch(int arg1, int opcode) {
        
        this.opcode = opcode;
        this.arg1 = arg1;
    }

    /**
     * Fixes opcode 10, so invoke always takes the default branch with arg2 as the start index.
     */
    public FunctionDispatch(s_2 arg, int arg2) {
        
        this.opcode = 10;
        this.arg1 = arg2;
    }

    @Override
    public final Object invoke(Object arg2) {
        // Each of cases 0 to 8 casts the argument to the model type its helper expects. A
        // mismatched type throws ClassCastException before the helper runs.
        switch (opcode) {
            case 0: {
                int arg12 = this.arg1;
                return FamilyTreeCacheRepository.isSameLifeEventId(arg12, (PersonLifeEvent) arg2);
            }
            case 1: {
                int arg12 = this.arg1;
                return FamilyTreeCacheRepository.isSameLifeEventForRemoval(arg12, (PersonLifeEvent) arg2);
            }
            case 2: {
                int arg12 = this.arg1;
                return FamilyTreeCacheRepository.isSameExternalId(arg12, (PersonExternalId) arg2);
            }
            case 3: {
                int arg12 = this.arg1;
                return FamilyTreeCacheRepository.isSameDocumentId(arg12, (PersonAttachment) arg2);
            }
            case 4: {
                int arg12 = this.arg1;
                return FamilyTreeCacheRepository.isSamePersonId(arg12, (Person) arg2);
            }
            case 5: {
                int arg12 = this.arg1;
                return FamilyTreeDemoRepository.isDemoRelationshipWithId(arg12, (Relationship) arg2);
            }
            case 6: {
                int arg12 = this.arg1;
                return FamilyTreeDemoRepository.involvesDemoPerson(arg12, (Relationship) arg2);
            }
            case 7: {
                int arg12 = this.arg1;
                return FamilyTreeDemoRepository.isDemoPersonWithId(arg12, (Person) arg2);
            }
            case 8: {
                int arg12 = this.arg1;
                return FamilyTreeLayout.isInCycle(arg12, (PersonDisplay) arg2);
            }
            case 9: {
                // The argument is only unboxed; the captured value is returned.
                ((Integer) arg2).intValue();
                return this.arg1;
            }
            default: {
                // The default branch expects a b1_2, and its field a is read as the iteration
                // count.
                b1_2 counted = (b1_2) arg2;
                g_2 parent = r_2.e();
                c_2 listener = parent != null ? parent.e() : null;
                r_2.k(parent, r_2.h(parent), listener);
                // A count of -1 stands for two indices.
                int iterations = counted.a == -1 ? 2 : counted.a;
                int start = this.arg1;
                // Example: with arg1 = 3 and a count of -1, the loop calls a(3) and then a(4). A
                // count of 0, or any count below -1, runs no iterations.
                for (int j = 0; j < iterations; ++j) {
                    counted.a(start + j);
                }
                // Returns w_2.a however many indices were visited.
                return w_2.a;
            }
        }
    }
}
