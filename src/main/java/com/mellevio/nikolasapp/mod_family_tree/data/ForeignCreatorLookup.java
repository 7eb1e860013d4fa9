/*
 * Pairs an integer with either an Integer or a Person and, on invoke, builds a creator message.
 * The Integer form goes to getCurrentTree and the Person form goes to loadTreeDataInternal's
 * findNewForeignCreatorIds. The constructor that runs sets the kind.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_family_tree.model.Person;

import he.Function0;

public final class ForeignCreatorLookup implements Function0 {

    public final int argument;

    public final int kind;

    /**
     * Holds an Integer when kind is 0 and a Person when kind is 1; invoke casts it back to match.
     */
    public final Object creatorId;

    public ForeignCreatorLookup(int argument, Person person) {
        this.kind = 1;
        this.creatorId = person;
        this.argument = argument;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDataService$getCurrentTree$2.creatorMessage(this.argument, (Integer) this.creatorId);
            default:
                return FamilyTreeDataService$loadTreeDataInternal$findNewForeignCreatorIds$1.creatorMessage(this.argument, (Person) this.creatorId);
        }
    }

    public ForeignCreatorLookup(int argument, Integer num) {
        this.kind = 0;
        this.argument = argument;
        this.creatorId = num;
    }
}
