/*
 * Holds two int ids and a case number, and invoke() hands both ids, in stored order, to one of
 * eight static repository builders, returning that builder's String. The builders cover share and
 * transfer tokens, relationship deletion, group loading, removal from a group, share revocation
 * and access updates. Only the chosen builder gives the two ids their meaning, so the same pair
 * can stand for different things in different cases.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class TreeShareAction implements Function0 {
    public final int caseIndex;
    /**
     * This is the first argument to every builder. The class never swaps firstId and secondId, so
     * callers must supply them in the order the chosen builder expects.
     */
    public final int firstId;
    public final int secondId;

    @Override
    public final Object invoke() {
        // Cases 4 and 5 both use the remove-from-group class, one for the start builder and one
        // for the result builder. 7 and every unmatched value reach the access-update builder.
        switch (this.caseIndex) {
            case 0:
                int shareFirst = this.firstId;
                int shareSecond = this.secondId;
                String shareMessage = FamilyTreeDBaseRepository$createShareToken$2.requestMessage(shareFirst, shareSecond);
                return shareMessage;
            
            case 1:
                int transferFirst = this.firstId;
                int transferSecond = this.secondId;
                String transferMessage = FamilyTreeDBaseRepository$createTransferToken$2.formatCreateTransferTokenLog(transferFirst, transferSecond);
                return transferMessage;
            
            case 2:
                int deleteFirst = this.firstId;
                int deleteSecond = this.secondId;
                String deleteMessage = FamilyTreeDBaseRepository$deleteRelationship$4.startMessage(deleteFirst, deleteSecond);
                return deleteMessage;
            
            case 3:
                int groupFirst = this.firstId;
                int groupSecond = this.secondId;
                String groupMessage = FamilyTreeDBaseRepository$getTreeGroupById$2.groupLoadMessage(groupFirst, groupSecond);
                return groupMessage;
            
            case 4:
                int removeStartFirst = this.firstId;
                int removeStartSecond = this.secondId;
                String removeStartMessage = FamilyTreeDBaseRepository$removeTreeFromGroup$2.removeStartMessage(removeStartFirst, removeStartSecond);
                return removeStartMessage;
            
            case 5:
                int removeResultFirst = this.firstId;
                int removeResultSecond = this.secondId;
                String removeResultMessage = FamilyTreeDBaseRepository$removeTreeFromGroup$2.removeResultMessage(removeResultFirst, removeResultSecond);
                return removeResultMessage;
            
            case 6:
                int revokeFirst = this.firstId;
                int revokeSecond = this.secondId;
                String revokeMessage = FamilyTreeDBaseRepository$revokeShare$2.revokingShareMessage(revokeFirst, revokeSecond);
                return revokeMessage;
            
            default:
                int accessFirst = this.firstId;
                int accessSecond = this.secondId;
                String accessMessage = FamilyTreeDBaseRepository$updateSharedTreeAccess$2.updatingAccessMessage(accessFirst, accessSecond);
                return accessMessage;
            
        }
    }

    /**
     * All three parameters are int, so a swapped argument still compiles: TreeShareAction(3, 8, 6)
     * sends 3 then 8 to the revoke builder, while TreeShareAction(8, 3, 6) sends 8 then 3.
     */
    public TreeShareAction(int firstId, int secondId, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstId = firstId;
        this.secondId = secondId;
    }
}
