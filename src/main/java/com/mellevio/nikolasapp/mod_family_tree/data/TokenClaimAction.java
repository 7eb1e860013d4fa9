/*
 * Holds a tree id and a token string, and invoke() passes both to a share-token claim builder for
 * caseIndex 0 or to a transfer-token claim builder for any other value, returning its String.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class TokenClaimAction implements Function0 {
    public final int caseIndex;
    public final int treeId;
    public final String token;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                int shareTreeId = this.treeId;
                String shareToken = this.token;
                String shareMessage = FamilyTreeDBaseRepository$claimShareToken$2.shareTokenClaimMessage(shareTreeId, shareToken);
                return shareMessage;
            default:
                int transferTreeId = this.treeId;
                String transferToken = this.token;
                String transferMessage = FamilyTreeDBaseRepository$claimTransferToken$2.describeClaimAttempt(transferTreeId, transferToken);
                return transferMessage;
        }
    }

    /**
     * The order is tree id, token, then case number. The token reaches the builder as stored, with
     * no null or empty check in this class.
     */
    public TokenClaimAction(int treeId, String token, int caseIndex) {
        this.caseIndex = caseIndex;
        this.treeId = treeId;
        this.token = token;
    }
}
