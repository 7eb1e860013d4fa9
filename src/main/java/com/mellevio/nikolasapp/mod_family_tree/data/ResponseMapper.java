/*
 * Holds one object and, on invoke, casts it to the type its kind needs and hands it to a message
 * builder. Kinds 0 to 19 serve FamilyTreeDBaseRepository operations, mostly responseMessage for a
 * typed reply, plus some request, token, detail, event and list variants. Kind 20 takes a
 * Result.Success for getCurrentTree, and any other kind takes a Result.Error for
 * refreshDeathEventsInBackground. The cast happens only inside invoke.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_core.model.BulkDeleteResponse;
import com.mellevio.nikolasapp.mod_core.model.CreateDocumentResponse;
import com.mellevio.nikolasapp.mod_core.model.CreateExternalIdResponse;
import com.mellevio.nikolasapp.mod_core.model.CreateLifeEventResponse;
import com.mellevio.nikolasapp.mod_core.model.CreatePersonResponse;
import com.mellevio.nikolasapp.mod_core.model.CreateTreeGroupRequest;
import com.mellevio.nikolasapp.mod_core.model.DeathEventDto;
import com.mellevio.nikolasapp.mod_core.model.FamilyTreeDeleteResponse;
import com.mellevio.nikolasapp.mod_core.model.FamilyTreeListResponse;
import com.mellevio.nikolasapp.mod_core.model.ImportTreeRequest;
import com.mellevio.nikolasapp.mod_core.model.ImportTreeResponse;
import com.mellevio.nikolasapp.mod_core.model.RevokeShareResponse;
import com.mellevio.nikolasapp.mod_core.model.TrashListResponse;
import com.mellevio.nikolasapp.mod_core.util.Result;
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse;
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse;
import com.mellevio.nikolasapp.mod_family_tree.model.ShareToken;
import com.mellevio.nikolasapp.mod_family_tree.model.TransferToken;
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail;

import java.util.LinkedHashMap;
import java.util.List;

import he.Function0;

public final class ResponseMapper implements Function0 {

    /**
     * Its type must match the kind. A wrong pairing, such as kind 6 with anything other than a
     * ShareToken, throws ClassCastException when invoke runs, not when the mapper is built. A null
     * value passes any cast and reaches the builder as null.
     */
    public final Object from;
    public final int kind;

    /**
     * The kind comes first and the value second. For example, new ResponseMapper(5, response)
     * passes a CreatePersonResponse to createPerson's responseMessage.
     */
    public ResponseMapper(int kind, Object obj) {
        this.kind = kind;
        this.from = obj;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDBaseRepository$addExternalId$2.responseMessage((CreateExternalIdResponse) this.from);
            case 1:
                return FamilyTreeDBaseRepository$claimShareToken$2.responseMessage((ClaimShareResponse) this.from);
            case 2:
                return FamilyTreeDBaseRepository$claimTransferToken$2.responseMessage((ClaimTransferResponse) this.from);
            case 3:
                return FamilyTreeDBaseRepository$createDocument$2.responseMessage((CreateDocumentResponse) this.from);
            case 4:
                return FamilyTreeDBaseRepository$createLifeEvent$2.responseMessage((CreateLifeEventResponse) this.from);
            case 5:
                return FamilyTreeDBaseRepository$createPerson$2.responseMessage((CreatePersonResponse) this.from);
            // Kinds 6 and 7 carry tokens rather than responses.
            case 6:
                return FamilyTreeDBaseRepository$createShareToken$2.tokenMessage((ShareToken) this.from);
            case 7:
                return FamilyTreeDBaseRepository$createTransferToken$2.tokenMessage((TransferToken) this.from);
            case 8:
                return FamilyTreeDBaseRepository$createTreeGroup$2.requestMessage((CreateTreeGroupRequest) this.from);
            case 9:
                return FamilyTreeDBaseRepository$deleteAllRelationships$2.responseMessage((BulkDeleteResponse) this.from);
            // Kinds 10 and 11 both serve getDeathEventsForTree, one with a single DeathEventDto
            // and one with a LinkedHashMap. The map is cast raw, so its key and value types are
            // not checked.
            case 10:
                return FamilyTreeDBaseRepository$getDeathEventsForTree$2.eventMessage((DeathEventDto) this.from);
            case 11:
                return FamilyTreeDBaseRepository$getDeathEventsForTree$2.resultMessage((LinkedHashMap) this.from);
            case 12:
                return FamilyTreeDBaseRepository$getFamilyTreesByUserId$2.responseMessage((FamilyTreeListResponse) this.from);
            // Kinds 13 and 14 both serve getTrashTrees, one with a raw List and one with a
            // TrashListResponse.
            case 13:
                return FamilyTreeDBaseRepository$getTrashTrees$2.listMessage((List) this.from);
            case 14:
                return FamilyTreeDBaseRepository$getTrashTrees$2.responseMessage((TrashListResponse) this.from);
            case 15:
                return FamilyTreeDBaseRepository$getTreeGroupById$2.detailMessage((TreeGroupDetail) this.from);
            case 16:
                return FamilyTreeDBaseRepository$importTree$2.requestMessage((ImportTreeRequest) this.from);
            case 17:
                return FamilyTreeDBaseRepository$importTree$2.responseMessage((ImportTreeResponse) this.from);
            case 18:
                return FamilyTreeDBaseRepository$permanentDeleteTreeEntry$2.responseMessage((FamilyTreeDeleteResponse) this.from);
            case 19:
                return FamilyTreeDBaseRepository$revokeShare$2.responseMessage((RevokeShareResponse) this.from);
            case 20:
                return FamilyTreeDataService$getCurrentTree$2.successMessage((Result.Success) this.from);
            // Kind 21, and any negative or larger value, expects a Result.Error.
            default:
                return FamilyTreeDataService$refreshDeathEventsInBackground$1.errorMessage((Result.Error) this.from);
        }
    }
}
