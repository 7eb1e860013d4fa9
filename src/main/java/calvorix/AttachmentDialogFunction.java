/*
 * Adapts a one-argument callback so that each call passes the stored context and dialog message,
 * plus the incoming item cast to PersonAttachment, to one of two static tab functions. The
 * constructor sets all three fields once, and invoke only reads them, so one instance always
 * routes to the same function.
 */
package calvorix;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.MediaTabContentKt;

import kotlin.jvm.functions.Function1;

/** Handles an attachment with a context and dialog message; {@code kind} selects the tab. */
public final class AttachmentDialogFunction implements Function1 {
    public final int kind;
    public final Context context;
    public final DialogMessage message;

    public AttachmentDialogFunction(Context context, DialogMessage message, int kind) {
        this.kind = kind;
        this.context = context;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object item) {
        // Only 0 picks the documents tab; any other kind, for example 1 or -5, takes the default
        // media branch.
        switch (this.kind) {
            case 0:
                DialogMessage dialogMessage = this.message;
                // The cast throws ClassCastException when item is not a PersonAttachment, while a
                // null item passes the cast unchanged.
                return DocumentsTabContentKt.openDocumentFile(this.context, dialogMessage, (PersonAttachment) item);
            default:
                DialogMessage mediaMessage = this.message;
                return MediaTabContentKt.openMediaFile(this.context, mediaMessage, (PersonAttachment) item);
        }
    }
}
