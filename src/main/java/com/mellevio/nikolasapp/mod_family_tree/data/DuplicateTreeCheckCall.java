/*
 * Wraps one argument and a boolean flag and, on invoke, builds one of five repository messages
 * chosen by kind, casting the argument to the type that message needs. Kinds 0 and 1 cover
 * checkForDuplicateTree matches on a tree or on a person, 2 covers createFamilyTree's name, and 3
 * and 4 cover getAllPersons.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_core.model.FamilyTreeByUniqIdData;
import com.mellevio.nikolasapp.mod_core.model.PersonByUniqIdData;

import java.util.ArrayList;

import he.Function0;

public final class DuplicateTreeCheckCall implements Function0 {

    /**
     * Its runtime type must suit the kind: FamilyTreeByUniqIdData for 0, PersonByUniqIdData for 1,
     * String for 2, Integer for 3, and ArrayList for 4 or any other value. A mismatch throws
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object argument;

    public final int kind;

    public final boolean creatorId;

    public DuplicateTreeCheckCall(Object obj, boolean creatorId, int kind) {
        this.kind = kind;
        this.argument = obj;
        this.creatorId = creatorId;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDBaseRepository$checkForDuplicateTree$4.treeMatchMessage((FamilyTreeByUniqIdData) this.argument, this.creatorId);
            case 1:
                return FamilyTreeDBaseRepository$checkForDuplicateTree$4.personMatchMessage((PersonByUniqIdData) this.argument, this.creatorId);
            case 2:
                return FamilyTreeDBaseRepository$createFamilyTree$2.nameMessage((String) this.argument, this.creatorId);
            case 3:
                return FamilyTreeDBaseRepository$getAllPersons$3.startMessage((Integer) this.argument, this.creatorId);
            default:
                return FamilyTreeDBaseRepository$getAllPersons$3.resultMessage((ArrayList) this.argument, this.creatorId);
        }
    }

    /**
     * Fixes kind 2, so a String argument needs no explicit kind.
     */
    public DuplicateTreeCheckCall(String str, boolean creatorId) {
        this.kind = 2;
        this.creatorId = creatorId;
        this.argument = str;
    }
}
