/*
 * Carries the data for one attachment row and, when called with a scope, a Composer and a changed
 * value, passes them on to a documents or media row-content function. The scope is cast to u_2 and
 * the composer to Composer, so a call with other types throws ClassCastException.
 */
package calvorix;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.MediaTabContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import x1.u_2;

/** Scoped composable content lambda for one attachment row, selected by {@code kind}. */
public final class TabThreeArgFunction implements Function3 {
    public final int kind;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final PersonAttachment attachment;
    public final boolean enabled;
    public final int index;

    /**
     * Index comes first and kind last; invoke forwards index, enabled, onClick, onLongClick and
     * the attachment in this constructor order, followed by the three call arguments.
     */
    public TabThreeArgFunction(int index, boolean enabled, Function0 onClick, Function0 onLongClick, PersonAttachment attachment, int kind) {
        this.kind = kind;
        this.index = index;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.attachment = attachment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        int kind = this.kind;
        int index = this.index;
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        Function0 onLongClick = this.onLongClick;
        PersonAttachment personAttachment = this.attachment;
        // Any kind other than 0 falls to the media row, and a null changed fails when unboxed.
        switch (kind) {
            case 0:
                return DocumentsTabContentKt.documentRowContent(index, enabled, onClick, onLongClick, personAttachment, (u_2) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return MediaTabContentKt.mediaRowContent(index, enabled, onClick, onLongClick, personAttachment, (u_2) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
