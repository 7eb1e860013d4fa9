/*
 * Routes a single incoming item, together with a stored list, a result callback and two x0_2
 * values, to one of three static selection functions. The kind value fixes both the target
 * function and the type the item is cast to, so a caller must pair each kind with the matching
 * item type.
 */
package calvorix;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.MediaTabContentKt;

import kotlin.jvm.functions.Function1;

import java.util.List;

import z2.x0_2;

/** Forwards one argument to a documents- or media-tab lambda chosen by {@code kind}. */
public final class AttachmentTabFunction implements Function1 {
    public final int kind;
    public final List attachments;
    public final Function1 onResult;
    /**
     * Every branch passes stateA before stateB, so swapping them at construction swaps them in
     * each call.
     */
    public final x0_2 stateA;
    public final x0_2 stateB;

    public AttachmentTabFunction(List attachments, Function1 onResult, x0_2 stateA, x0_2 stateB, int kind) {
        this.kind = kind;
        this.attachments = attachments;
        this.onResult = onResult;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object item) {
        int kind = this.kind;
        x0_2 stateB = this.stateB;
        // Kind 1 casts the item to PersonExternalId instead of PersonAttachment, so an attachment
        // sent with kind 1, or an external id with kind 0 or 2, throws ClassCastException. Any
        // kind other than 0 or 1 takes the media branch.
        switch (kind) {
            case 0:
                PersonAttachment personAttachment = (PersonAttachment) item;
                return DocumentsTabContentKt.selectDocumentAttachment(this.attachments, this.onResult, this.stateA, stateB, personAttachment);
            case 1:
                PersonExternalId personExternalId = (PersonExternalId) item;
                return DocumentsTabContentKt.selectExternalId(this.attachments, this.onResult, this.stateA, stateB, personExternalId);
            default:
                PersonAttachment mediaAttachment = (PersonAttachment) item;
                return MediaTabContentKt.selectMediaAttachment(this.attachments, this.onResult, this.stateA, stateB, mediaAttachment);
        }
    }
}
