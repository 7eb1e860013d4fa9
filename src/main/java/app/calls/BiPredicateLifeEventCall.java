/*
 * Holds one life event and, when invoked with another, returns the result of one of two repository
 * comparisons, chosen once at construction.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;
import he.c_2;

/**
 * Compares the captured life event with the argument through the check chosen by {@code opcode}.
 */
public final class BiPredicateLifeEventCall implements c_2 {
    public final PersonLifeEvent arg1;
    public final int opcode;

    public BiPredicateLifeEventCall(int opcode, PersonLifeEvent arg1) {
        
        this.opcode = opcode;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke(Object arg2) {
        
        switch (opcode) {
            default: {
                // Any opcode other than 0 lands here. An argument that is not a PersonLifeEvent
                // fails the cast with ClassCastException.
                return FamilyTreeCacheRepository.isSameLifeEventDetails(arg1, (PersonLifeEvent) arg2);
            }
            case 0: {
                return FamilyTreeCacheRepository.isSameLifeEvent(arg1, (PersonLifeEvent) arg2);
            }
        }
    }
}
