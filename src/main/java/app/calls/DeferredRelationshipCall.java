/*
 * Holds a relationship and an int. On invoke it hands them to one of two cache-repository helpers
 * chosen by the opcode.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import he.a_2;

/**
 * Deferred call that passes the captured int and relationship to the helper chosen by {@code opcode}.
 */
public final class DeferredRelationshipCall implements a_2 {
    public final Relationship arg1;
    public final int arg2;
    public final int opcode;

    /**
     * The opcode and arg2 are both ints, so swapping them compiles and changes the target.
     */
    public DeferredRelationshipCall(Relationship arg1, int arg2, int opcode) {
        
        this.opcode = opcode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke() {
        switch (opcode) {
            case 0: {
                Relationship arg12 = this.arg1;
                int arg22 = this.arg2;
                // The int goes first here, although the constructor takes the relationship first.
                return FamilyTreeCacheRepository.describeRelationshipRemovedFromPerson1(arg22, arg12);
            }
            default: {
                Relationship arg12 = this.arg1;
                int arg22 = this.arg2;
                // Any opcode other than 0 reaches this second helper.
                return FamilyTreeCacheRepository.describeRelationshipRemovedFromPerson2(arg22, arg12);
            }
        }
    }
}
