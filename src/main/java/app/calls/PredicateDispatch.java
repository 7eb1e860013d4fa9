/*
 * Adapts a captured c_2 function into a java.util.function.Predicate. Test passes the function and
 * the value to one of six repository helpers chosen by the opcode and returns their boolean
 * directly.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDemoRepository;
import app.callbacks.ValueDispatcher;
import he.c_2;

import java.util.function.Predicate;

/**
 * Predicate that tests a value with the captured function through the helper chosen by {@code opcode}.
 */
public final class PredicateDispatch implements Predicate {
    /**
     * Typed as c_2 but narrowed in test. Opcode 0 needs a ValueDispatcher and the rest need a
     * FunctionDispatch, so a mismatched pair throws ClassCastException on the first test.
     */
    public final c_2 arg;
    public final int opcode;

    /**
     * Nothing is checked here. A wrong function type shows up only when test runs.
     */
    public PredicateDispatch(c_2 arg, int opcode) {
        
        this.opcode = opcode;
        this.arg = arg;
    }

    @Override
    public final boolean test(Object arg2) {
        switch (opcode) {
            case 0: {
                c_2 arg1 = this.arg;
                return FamilyTreeCacheRepository.invokePersonPredicate((ValueDispatcher) arg1, arg2);
            }
            case 1: {
                c_2 arg1 = this.arg;
                return FamilyTreeCacheRepository.invokeExternalIdPredicate((FunctionDispatch) arg1, arg2);
            }
            case 2: {
                c_2 arg1 = this.arg;
                return FamilyTreeCacheRepository.invokePersonRemovalPredicate((FunctionDispatch) arg1, arg2);
            }
            case 3: {
                c_2 arg1 = this.arg;
                return FamilyTreeDemoRepository.invokeDemoRelationshipPredicate((FunctionDispatch) arg1, arg2);
            }
            case 4: {
                c_2 arg1 = this.arg;
                return FamilyTreeDemoRepository.invokeDemoRelationshipRemovalPredicate((FunctionDispatch) arg1, arg2);
            }
            default: {
                c_2 arg1 = this.arg;
                // Opcode 5 and any unlisted value use the demo-person predicate.
                return FamilyTreeDemoRepository.invokeDemoPersonPredicate((FunctionDispatch) arg1, arg2);
            }
        }
    }
}
