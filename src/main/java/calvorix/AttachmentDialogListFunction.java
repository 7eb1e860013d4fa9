/*
 * Adapts a one-argument callback that forwards the stored attachment list, the stored onSelect
 * callback and the dialog message, along with the incoming item, to a documents or media removal
 * function. Fields are set once by the constructor and only read in invoke, which returns whatever
 * the chosen function returns.
 */
package calvorix;

import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.MediaTabContentKt;

import kotlin.jvm.functions.Function1;

import java.util.List;

/** Handles an attachment against the list and a dialog message; {@code kind} selects the tab. */
public final class AttachmentDialogListFunction implements Function1 {
    public final int kind;
    public final List attachments;
    public final Function1 onSelect;
    public final DialogMessage message;

    public AttachmentDialogListFunction(List attachments, Function1 onSelect, DialogMessage message, int kind) {
        this.kind = kind;
        this.attachments = attachments;
        this.onSelect = onSelect;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object item) {
        // Kind and message are copied to locals before the switch; 0 selects documents, and every
        // other value falls to the media default.
        int kind = this.kind;
        DialogMessage dialogMessage = this.message;
        switch (kind) {
            case 0:
                return DocumentsTabContentKt.removeDocumentAttachment(this.attachments, this.onSelect, dialogMessage, (PersonAttachment) item);
            default:
                return MediaTabContentKt.removeMediaAttachment(this.attachments, this.onSelect, dialogMessage, (PersonAttachment) item);
        }
    }
}
