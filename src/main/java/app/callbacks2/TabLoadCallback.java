/*
 * Holds the inputs of one of two fixed zero-argument calls and runs that call on invoke; both
 * calls receive the same logger and x0_2 state. Mode 1 keeps seven more x0_2 values in first
 * through seventh and passes them in order to PersonEditDialogComposeKt.e. Mode 0 uses those same
 * slots for a relationship, callback, person, scope, two maps and a data service, and passes them
 * to ParentRelationshipTabContentKt.i. Each constructor fixes its own mode, so the type held in a
 * slot depends on which constructor built the object.
 */
package app.callbacks2;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ParentRelationshipTabContentKt;

import java.util.Map;

import ue.u_2;

import z2.x0_2;

public final class TabLoadCallback implements he.a_2 {
    public final int mode;
    public final DebugLogger logger;
    public final x0_2 state;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Mode 1 puts all seven extra states into first through seventh in parameter order, which
     * matches the argument order of the default branch.
     */
    public TabLoadCallback(DebugLogger logger, x0_2 state, x0_2 firstState, x0_2 secondState, x0_2 thirdState, x0_2 fourthState, x0_2 fifthState, x0_2 sixthState, x0_2 seventhState) {
        this.mode = 1;
        this.logger = logger;
        this.state = state;
        this.first = firstState;
        this.second = secondState;
        this.third = thirdState;
        this.fourth = fourthState;
        this.fifth = fifthState;
        this.sixth = sixthState;
        this.seventh = seventhState;
    }

    /**
     * Mode 0 stores service in seventh and secondMap in sixth, the reverse of their parameter
     * order. Case 0 of invoke casts those same slots, so both places must change together.
     */
    public TabLoadCallback(Relationship relationship, he.c_2 callback, Person person, u_2 scope, DebugLogger logger, Map firstMap, FamilyTreeDataService service, Map secondMap, x0_2 state) {
        this.mode = 0;
        this.first = relationship;
        this.second = callback;
        this.third = person;
        this.fourth = scope;
        this.logger = logger;
        this.fifth = firstMap;
        this.seventh = service;
        this.sixth = secondMap;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Relationship relationship = (Relationship) this.first;
                he.c_2 callback = (he.c_2) this.second;
                Person person = (Person) this.third;
                u_2 scope = (u_2) this.fourth;
                Map firstMap = (Map) this.fifth;
                // service is read from seventh and secondMap from sixth, matching the slots the
                // mode 0 constructor writes.
                FamilyTreeDataService service = (FamilyTreeDataService) this.seventh;
                Map secondMap = (Map) this.sixth;
                x0_2 state = this.state;
                return ParentRelationshipTabContentKt.i(relationship, callback, person, scope, this.logger, firstMap, service, secondMap, state);
            default:
                // The default branch handles mode 1. Every object slot is cast to x0_2, which
                // holds only for objects built by the mode 1 constructor.
                return PersonEditDialogComposeKt.e(this.logger, this.state, (x0_2) this.first, (x0_2) this.second, (x0_2) this.third, (x0_2) this.fourth, (x0_2) this.fifth, (x0_2) this.sixth, (x0_2) this.seventh);
        }
    }
}
