/*
 * Carries an integer id and a kind, and on invoke passes the id to one of thirty
 * FamilyTreeDBaseRepository message builders chosen by kind. Most kinds map one operation to its
 * idMessage. A few operations take two consecutive kinds, the first for the start message and the
 * second for the done message. Kinds 0 through 28 are listed explicitly, and every other value,
 * negatives included, reaches the permanentDeleteTreeEntry branch.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import he.Function0;

public final class FamilyTreeRepositoryCall implements Function0 {
    public final int kind;
    /**
     * Passed unchanged to whichever builder the kind selects.
     */
    public final int id;

    /**
     * The id comes first and the kind second, the reverse of the field order. For example, new
     * FamilyTreeRepositoryCall(7, 2) builds the deleteAllPersons start message for id 7.
     */
    public FamilyTreeRepositoryCall(int id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDBaseRepository$addExternalId$2.idMessage(this.id);
            case 1:
                return FamilyTreeDBaseRepository$createFamilyTree$2.idMessage(this.id);
            // Kinds 2 and 3 are the start and done pair for deleteAllPersons, just as 4 and 5 are
            // for deleteAllRelationships.
            case 2:
                return FamilyTreeDBaseRepository$deleteAllPersons$2.startMessage(this.id);
            case 3:
                return FamilyTreeDBaseRepository$deleteAllPersons$2.doneMessage(this.id);
            case 4:
                return FamilyTreeDBaseRepository$deleteAllRelationships$2.startMessage(this.id);
            case 5:
                return FamilyTreeDBaseRepository$deleteAllRelationships$2.doneMessage(this.id);
            case 6:
                return FamilyTreeDBaseRepository$deleteAvatar$2.idMessage(this.id);
            case 7:
                return FamilyTreeDBaseRepository$deleteDocument$2.idMessage(this.id);
            case 8:
                return FamilyTreeDBaseRepository$deleteExternalId$2.idMessage(this.id);
            case 9:
                return FamilyTreeDBaseRepository$deleteFamilyTree$2.idMessage(this.id);
            case 10:
                return FamilyTreeDBaseRepository$deleteLifeEvent$2.idMessage(this.id);
            // Kinds 11 and 12 form the same kind of pair for deleteTreeGroup.
            case 11:
                return FamilyTreeDBaseRepository$deleteTreeGroup$2.startMessage(this.id);
            case 12:
                return FamilyTreeDBaseRepository$deleteTreeGroup$2.doneMessage(this.id);
            // Kinds 13 through 27 each build the idMessage of a get operation.
            case 13:
                return FamilyTreeDBaseRepository$getAllRelationshipsByCreatorId$2.idMessage(this.id);
            case 14:
                return FamilyTreeDBaseRepository$getChildrenOfRelationship$2.idMessage(this.id);
            case 15:
                return FamilyTreeDBaseRepository$getDeathEventsForTree$2.idMessage(this.id);
            case 16:
                return FamilyTreeDBaseRepository$getDocuments$2.idMessage(this.id);
            case 17:
                return FamilyTreeDBaseRepository$getExternalIdById$2.idMessage(this.id);
            case 18:
                return FamilyTreeDBaseRepository$getExternalIds$2.idMessage(this.id);
            case 19:
                return FamilyTreeDBaseRepository$getFamilyTreesByUserId$2.idMessage(this.id);
            case 20:
                return FamilyTreeDBaseRepository$getLifeEvents$2.idMessage(this.id);
            case 21:
                return FamilyTreeDBaseRepository$getLifeEventsForTree$2.idMessage(this.id);
            case 22:
                return FamilyTreeDBaseRepository$getPersonById$2.idMessage(this.id);
            case 23:
                return FamilyTreeDBaseRepository$getRelationshipById$2.idMessage(this.id);
            case 24:
                return FamilyTreeDBaseRepository$getRelationshipsForPerson$2.idMessage(this.id);
            case 25:
                return FamilyTreeDBaseRepository$getShareRecipients$2.idMessage(this.id);
            case 26:
                return FamilyTreeDBaseRepository$getTreeGroupsByUserId$2.idMessage(this.id);
            case 27:
                return FamilyTreeDBaseRepository$getTreeHistory$2.idMessage(this.id);
            // Kind 28 and the default branch cover the two permanent-delete operations.
            case 28:
                return FamilyTreeDBaseRepository$permanentDeletePerson$2.idMessage(this.id);
            // Kind 29 is the first value to reach here, but any value not listed above lands here
            // too.
            default:
                return FamilyTreeDBaseRepository$permanentDeleteTreeEntry$2.idMessage(this.id);
        }
    }
}
