/*
 * Wraps a stored callback and attachment in a no-argument function so the pair can be handed on
 * and run later; each call passes both, unchanged, to one of six static action functions picked by
 * kind.
 */
package calvorix;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.MediaTabContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Binds an attachment to a tab action; {@code kind} selects which action runs. */
public final class TabActionThunk implements Function0 {
    public final int kind;
    public final Function1 onAction;
    public final PersonAttachment attachment;

    public TabActionThunk(Function1 onAction, PersonAttachment attachment, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.attachment = attachment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 2 map to the documents click, edit and delete actions, and 3 and 4 to media
        // click and edit; every other value, such as 5 or 9, runs the media delete action, so an
        // out-of-range kind still calls an action.
        switch (this.kind) {
            case 0:
                PersonAttachment attachment = this.attachment;
                return DocumentsTabContentKt.documentClickAction(this.onAction, attachment);
            case 1:
                return DocumentsTabContentKt.documentEditAction(this.onAction, this.attachment);
            case 2:
                return DocumentsTabContentKt.documentDeleteAction(this.onAction, this.attachment);
            case 3:
                return MediaTabContentKt.mediaClickAction(this.onAction, this.attachment);
            case 4:
                return MediaTabContentKt.mediaEditAction(this.onAction, this.attachment);
            default:
                return MediaTabContentKt.mediaDeleteAction(this.onAction, this.attachment);
        }
    }
}
