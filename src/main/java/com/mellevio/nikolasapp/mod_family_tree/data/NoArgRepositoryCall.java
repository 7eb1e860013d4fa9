/*
 * Carries only a kind and, on invoke, returns one of thirty FamilyTreeDBaseRepository messages
 * that take no argument. Most are the failure message of a single operation. addExternalId,
 * checkForDuplicateTree, createFamilyTree, deleteAvatar, deleteExternalId, getExternalIds and
 * getTrashTrees each span several consecutive kinds for outcomes such as start, done, no-response,
 * no-duplicate or failure. Kinds 0 to 28 are listed explicitly, and 29 or any other value returns
 * the restorePerson failure message.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import he.Function0;

public final class NoArgRepositoryCall implements Function0 {
    public final int kind;

    public NoArgRepositoryCall(int kind) {
        this.kind = kind;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 give addExternalId's no-response and failure messages. Kinds that
            // belong to one operation always sit next to each other.
            case 0:
                return FamilyTreeDBaseRepository$addExternalId$2.noResponseMessage();
            case 1:
                return FamilyTreeDBaseRepository$addExternalId$2.failureMessage();
            // Kinds 2 to 4 step through checkForDuplicateTree's start, no-duplicate and failure
            // messages.
            case 2:
                return FamilyTreeDBaseRepository$checkForDuplicateTree$4.startMessage();
            case 3:
                return FamilyTreeDBaseRepository$checkForDuplicateTree$4.noDuplicateMessage();
            case 4:
                return FamilyTreeDBaseRepository$checkForDuplicateTree$4.failureMessage();
            case 5:
                return FamilyTreeDBaseRepository$createFamilyTree$2.startMessage();
            case 6:
                return FamilyTreeDBaseRepository$createFamilyTree$2.failureMessage();
            case 7:
                return FamilyTreeDBaseRepository$createPerson$2.failureMessage();
            case 8:
                return FamilyTreeDBaseRepository$createRelationship$2.failureMessage();
            case 9:
                return FamilyTreeDBaseRepository$deleteAllPersons$2.failureMessage();
            case 10:
                return FamilyTreeDBaseRepository$deleteAvatar$2.doneMessage();
            case 11:
                return FamilyTreeDBaseRepository$deleteAvatar$2.failureMessage();
            case 12:
                return FamilyTreeDBaseRepository$deleteDocument$2.failureMessage();
            // Kinds 13 to 15 are deleteExternalId's done, failure and no-response messages, in
            // that order.
            case 13:
                return FamilyTreeDBaseRepository$deleteExternalId$2.doneMessage();
            case 14:
                return FamilyTreeDBaseRepository$deleteExternalId$2.failureMessage();
            case 15:
                return FamilyTreeDBaseRepository$deleteExternalId$2.noResponseMessage();
            case 16:
                return FamilyTreeDBaseRepository$deleteFamilyTree$2.failureMessage();
            case 17:
                return FamilyTreeDBaseRepository$deleteLifeEvent$2.failureMessage();
            case 18:
                return FamilyTreeDBaseRepository$deleteRelationship$4.failureMessage();
            case 19:
                return FamilyTreeDBaseRepository$getExternalIdById$2.failureMessage();
            case 20:
                return FamilyTreeDBaseRepository$getExternalIds$2.failureMessage();
            case 21:
                return FamilyTreeDBaseRepository$getExternalIds$2.noResponseMessage();
            case 22:
                return FamilyTreeDBaseRepository$getPersonBookmarks$2.failureMessage();
            case 23:
                return FamilyTreeDBaseRepository$getPersonById$2.failureMessage();
            // Kinds 24 to 26 are getTrashTrees' start, failure and no-response messages.
            case 24:
                return FamilyTreeDBaseRepository$getTrashTrees$2.startMessage();
            case 25:
                return FamilyTreeDBaseRepository$getTrashTrees$2.failureMessage();
            case 26:
                return FamilyTreeDBaseRepository$getTrashTrees$2.noResponseMessage();
            case 27:
                return FamilyTreeDBaseRepository$permanentDeletePerson$2.failureMessage();
            case 28:
                return FamilyTreeDBaseRepository$permanentDeleteTreeEntry$2.failureMessage();
            default:
                return FamilyTreeDBaseRepository$restorePerson$2.failureMessage();
        }
    }
}
